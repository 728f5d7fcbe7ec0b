package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for XUI's TitleUtils, which no reachable registry serves.
 */
public final class TitleUtils {

    private TitleUtils() {
    }

    /** Puts a TitleBar showing the title, whose back calls the listener, at the top of the group. */
    public static TitleBar addTitleBarDynamic(ViewGroup group, String title, View.OnClickListener backListener) {
        TitleBar titleBar = new TitleBar(group.getContext());
        titleBar.setTitle(title);
        titleBar.setBackListener(backListener);
        group.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return titleBar;
    }
}
