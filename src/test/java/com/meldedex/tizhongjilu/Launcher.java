/*
 * Runs as a JUnit test to show one page from the command line. System properties choose the page
 * and its int arguments, and Pages.launch starts MainActivity with them. The shown page's title,
 * every non-empty text on screen, and the web view's last URL, if there is one, are then printed.
 */
package com.meldedex.tizhongjilu;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.xuexiang.xpage.base.XPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app under Robolectric, as the README says: -Dpage names the page and -DdbId and
 * -DtipId its arguments. Prints the page's title, the texts on the screen and the web view's URL.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() {
        List<Object> arguments = new ArrayList<>();
        for (String key : new String[] {"dbId", "tipId"}) {
            // Integer.getInteger gives null when the property is unset or not an int, so only the
            // given arguments are passed. For example, -DtipId=2 adds "tipId" and then 2.
            if (Integer.getInteger(key) != null) {
                arguments.add(key);
                arguments.add(Integer.getInteger(key));
            }
        }
        // With no -Dpage, the page extra is left out and the tip list opens.
        XPageFragment page = Pages.shown(Pages.launch(System.getProperty("page"), arguments.toArray()));
        System.out.println("page: " + page.getPageTitle());
        for (String text : Pages.texts(page.getRootView())) {
            System.out.println("text: " + text);
        }
        WebView webView = Pages.webView(page.getRootView());
        // Only pages that hold a web view print a URL.
        if (webView != null) {
            System.out.println("web: " + shadowOf(webView).getLastLoadedUrl());
        }
    }
}
