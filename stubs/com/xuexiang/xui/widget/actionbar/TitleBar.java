package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for XUI's TitleBar, which no reachable registry serves: a bar with a back control and
 * the page's title.
 */
public class TitleBar extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        backView = new TextView(context);
        backView.setText("< 返回");
        backView.setTextColor(Color.WHITE);
        addView(backView);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Package-private here, whereas XUI's TitleBar has a public setTitle.
     */
    void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }
}
