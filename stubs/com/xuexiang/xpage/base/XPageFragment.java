package com.xuexiang.xpage.base;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.annotation.Page;

/**
 * Stand-in for XPage's page base class, which no reachable registry serves: a page whose title is
 * its @Page name, shown in the activity's fragment container, that opens other pages on top of
 * itself and goes back to the one below.
 */
public abstract class XPageFragment extends Fragment {

    /** Makes the page's views. */
    protected abstract View inflateView(LayoutInflater inflater, ViewGroup container);

    /** Sets the page's views up, once they exist. */
    protected abstract void initViews();

    /** Runs once the page's views exist; a subclass may do more around initViews(). */
    protected void initPage() {
        initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    public String getPageTitle() {
        Page page = getClass().getAnnotation(Page.class);
        return page == null ? "" : page.name();
    }

    public View getRootView() {
        return getView();
    }

    public View $(int id) {
        return getView().findViewById(id);
    }

    /** Back to the previous page; on the first page, closes the activity. */
    public void popToBack() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /** Shows that page with that one argument, keeping this page to come back to. */
    public void openPage(Class<? extends XPageFragment> page, String key, int value) {
        Bundle arguments = new Bundle();
        arguments.putInt(key, value);
        XPageFragment fragment = (XPageFragment) instantiate(getActivity(), page.getName(), arguments);
        getFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(page.getName())
                .commit();
    }

    /** Whether the page used the key press; false unless a page overrides it. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
