/*
 * Shows short toasts on the application context. error and success look identical, since both pass
 * straight to toast.
 */
package com.meldedex.tizhongjilu.utils;

import android.widget.Toast;

import com.meldedex.tizhongjilu.MyApp;

/**
 * Shows messages as toasts.
 */
public final class XToastUtils {

    private XToastUtils() {
    }

    public static void toast(String message) {
        Toast.makeText(MyApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void error(String message) {
        toast(message);
    }

    public static void success(String message) {
        toast(message);
    }
}
