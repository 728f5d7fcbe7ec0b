/*
 * Helpers shared by the Robolectric tests. launch builds the Intent the way a launcher would and
 * takes MainActivity through setup. shown reads the fragment in the content view, and titleBar,
 * texts and webView walk the view tree below it. Launches and clicks that post work must be
 * followed by idle, so the page switch has happened before anything is read.
 */
package com.meldedex.tizhongjilu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldedex.tizhongjilu.activity.MainActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher does, and reads what it shows. */
final class Pages {

    private Pages() {
    }

    /** Launches the activity with page (or none) and int arguments given as key, value, ... */
    static ActivityController<MainActivity> launch(String page, Object... intArguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (page != null) {
            intent.putExtra(MainActivity.KEY_PAGE, page);
        }
        // Arguments alternate key and value, so ("dbId", 4) puts the extra dbId = 4. A value that
        // is not an Integer throws ClassCastException, and an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < intArguments.length; i += 2) {
            intent.putExtra((String) intArguments[i], (Integer) intArguments[i + 1]);
        }
        // setup takes the activity through create, start, resume and visible, so onCreate has
        // added the page.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs the queued main-looper tasks, such as the fragment commit, before the caller reads
        // the page.
        idle();
        return controller;
    }

    /** The page's title bar, or null when it has none. */
    static TitleBar titleBar(XPageFragment page) {
        // Looks only at the root's first child, so a page whose first child is anything else
        // counts as having no title bar.
        View first = ((ViewGroup) page.getRootView()).getChildAt(0);
        return first instanceof TitleBar ? (TitleBar) first : null;
    }

    /** The weight pages' title bar: their title, in app_color_theme_3. */
    static void assertThemedTitleBar(XPageFragment page, String title) {
        TitleBar titleBar = titleBar(page);
        // The title is the bar's second non-empty text.
        assertEquals(title, texts(titleBar).get(1));
        // Compares the background with the theme colour resource. The cast fails unless the
        // background is a plain ColorDrawable.
        assertEquals(page.getResources().getColor(R.color.app_color_theme_3),
                ((ColorDrawable) titleBar.getBackground()).getColor());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends XPageFragment> T shown(ActivityController<MainActivity> controller) {
        // Unchecked: the caller's T decides the type, and a wrong T fails with ClassCastException
        // where the result is assigned.
        return (T) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The texts of the text views under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Empty texts are skipped. A view's own text comes before its children's, in a depth-first
        // walk.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static WebView webView(View view) {
        // Depth-first search that returns the first web view found, or null when there is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
