/*
 * Plain ImageView that ignores XUI's corner-radius and border attributes, which XUI's
 * RadiusImageView draws.
 */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for XUI's RadiusImageView, which no reachable registry serves: an image view that
 * layouts can hold.
 */
public class RadiusImageView extends ImageView {

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
