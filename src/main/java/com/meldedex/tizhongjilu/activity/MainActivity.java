/*
 * Hosts one page fragment in the content view and gives it the first chance at key presses.
 * onCreate copies the launch extras, takes out the page name, turns that name into a class in the
 * tip list's package and adds the fragment with the remaining extras as its arguments. onKeyDown
 * passes each key to an XPageFragment page and falls back to the activity's own handling only when
 * the page does not consume it.
 */
package com.meldedex.tizhongjilu.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;

import com.meldedex.tizhongjilu.fragment.weight.XueTangTiplistFragment;
import com.xuexiang.xpage.base.XPageFragment;

/**
 * The container that shows the pages. It opens the page that the launching Intent names in the
 * extra "page" (the class's simple name), with the Intent's other extras as the page's arguments;
 * with no page named, the 血糖贴士 list.
 */
public class MainActivity extends Activity {

    /**
     * Extra key for the page's simple class name. It is removed before the fragment is built, so
     * the page never sees it among its arguments.
     */
    public static final String KEY_PAGE = "page";

    /**
     * All page names are resolved in this package, so every page class must sit beside
     * XueTangTiplistFragment.
     */
    private static final String PAGE_PACKAGE = XueTangTiplistFragment.class.getPackage().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is re-created, the fragment manager restores the page it already held,
        // so adding one here would stack a second page.
        if (savedInstanceState != null) {
            return;
        }
        Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        String page = arguments.getString(KEY_PAGE, XueTangTiplistFragment.class.getSimpleName());
        arguments.remove(KEY_PAGE);
        // Example: page "WeightEditFragment" gives PAGE_PACKAGE + ".WeightEditFragment". A name
        // with no such class makes instantiate throw.
        Fragment fragment = Fragment.instantiate(this, PAGE_PACKAGE + "." + page, arguments);
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = getFragmentManager().findFragmentById(android.R.id.content);
        if (page instanceof XPageFragment && ((XPageFragment) page).handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
