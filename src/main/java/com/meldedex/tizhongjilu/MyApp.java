/*
 * Holds the running Application in a static field that static helpers read as their Context.
 */
package com.meldedex.tizhongjilu;

import android.app.Application;
import android.content.Context;

/**
 * The application: gives the utils the context that they store values and show toasts with.
 */
public class MyApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        // Null until onCreate has run.
        return sContext;
    }
}
