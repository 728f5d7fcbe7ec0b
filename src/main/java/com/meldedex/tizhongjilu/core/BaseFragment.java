/*
 * Gives XPage pages a view-binding root and a fixed setup order. inflateView fills mViewBinding
 * from the subclass's inflateBinding and returns its root. initPage then runs injectRouteParams,
 * initTitleBar and initViews in that order, so parameters are in place before the title bar and
 * views use them.
 */
package com.meldedex.tizhongjilu.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

/**
 * The base of every page: the page's views come from its binding, kept in mViewBinding. Once they
 * exist, the page gets its route parameters, its title bar and then sets its views up.
 */
public abstract class BaseFragment<Binding extends ViewBinding> extends XPageFragment {

    /**
     * Null until inflateView has run.
     */
    protected Binding mViewBinding;

    /**
     * 数据绑定机制
     */
    @NonNull
    protected abstract Binding inflateBinding(LayoutInflater inflater, ViewGroup container);

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Stored before the root is returned, so every later setup step can reach the bound views.
        mViewBinding = inflateBinding(inflater, container);
        return mViewBinding.getRoot();
    }

    @Override
    protected void initPage() {
        injectRouteParams();
        initTitleBar();
        initViews();
    }

    /**
     * 注入路由参数
     */
    protected void injectRouteParams() {
    }

    /**
     * 初始化标题栏：页面标题，返回至上一页；返回null的页面没有标题栏
     */
    protected TitleBar initTitleBar() {
        // Adds a title bar showing getPageTitle() to the root view, and its back action calls
        // popToBack. The cast needs the root to be a ViewGroup.
        return TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> popToBack());
    }
}
