/*
 * Feeds a list of strings to the XUI flow layout, showing each string as one tag view.
 */
package com.meldedex.tizhongjilu.adapter.base.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldedex.tizhongjilu.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

/**
 * Shows each tag as a text view.
 */
public class FlowTagAdapter extends BaseTagAdapter<String> {

    public FlowTagAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh view for every position and never reuses convertView. Passing parent
        // with attachToRoot false gives the tag the parent's layout params.
        TextView tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.adapter_item_tag, parent, false);
        tag.setText(getItem(position));
        return tag;
    }
}
