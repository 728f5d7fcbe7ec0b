/*
 * Plain FrameLayout that ignores XUI's radius, border and shadow attributes, which XUI's
 * XUIFrameLayout draws.
 */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for XUI's XUIFrameLayout, which no reachable registry serves: a frame layout that
 * layouts can hold.
 */
public class XUIFrameLayout extends FrameLayout {

    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
