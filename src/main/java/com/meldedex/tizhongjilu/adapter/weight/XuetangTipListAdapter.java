/*
 * Turns each tip into a list row that shows its id, title and subtitle, and forwards taps on the
 * title, subtitle or app icon to a callback as the tip's id. getView writes the tip id onto the
 * row view, and the click listener reads it back from there, so the id stays with the view rather
 * than with the position. The callback sits in a field set by setCallback and is read only when a
 * click happens, so it must be set before the first tap.
 */
package com.meldedex.tizhongjilu.adapter.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.model.weight.XuetangTip;
import com.meldedex.tizhongjilu.model.weight.XuetangTipCallback;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class XuetangTipListAdapter extends ArrayAdapter<XuetangTip> {

    private int layoutId;
    private XuetangTipCallback callback;

    public XuetangTipListAdapter(@NonNull Context context, int layoutId, @NonNull List<XuetangTip> objects) {
        super(context, layoutId, objects);
        this.layoutId = layoutId;
    }

    public void setCallback(XuetangTipCallback callback){
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XuetangTip tip = getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        // The row's view id carries the tip id passed to the click callback
        view.setId(tip.getId());
        TextView textViewOrder = view.findViewById(R.id.textview_tip_id);
        // Appending "" turns the int into a String; passing the int alone would pick the setText
        // overload that treats it as a string resource id.
        textViewOrder.setText(tip.getId() + "");
        TextView textViewTitle = view.findViewById(R.id.textview_tip_title);
        textViewTitle.setText(tip.getTitle());
        TextView textViewSubtitle = view.findViewById(R.id.textview_tip_subtitle);
        textViewSubtitle.setText(tip.getSubtitle());
        // One listener is shared by three views, so tapping any of them reports the same id; for a
        // tip with id 3, onTip(3) is called.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTip(view.getId());
            }
        };
        textViewTitle.setOnClickListener(clickListener);
        textViewSubtitle.setOnClickListener(clickListener);
        RadiusImageView appIcon = view.findViewById(R.id.image_app_icon);
        appIcon.setOnClickListener(clickListener);
        return view;
    }
}
