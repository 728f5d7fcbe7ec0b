/*
 * Shows one tip page from the app's assets in a web view placed inside the layout's frame
 * container. XRouter first fills tipId from the page arguments. initViews then stores the
 * container and calls loadTip, which builds the asset path from tipId. loadWebPage does the
 * AgentWeb setup and starts the load.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.tizhongjilu.R;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.core.webview.MiddlewareWebViewClient;
import com.meldedex.tizhongjilu.databinding.FragmentWeightTipdetailBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.actionbar.TitleUtils;

@Page(name = "小贴士详情")
public class WeightTipDetailFragment extends BaseFragment<FragmentWeightTipdetailBinding> {

    /**
     * The tip number is set by the AutoWired injector. When the argument is absent it is 0, and
     * the path then ends in tip0.html.
     */
    @AutoWired
    int tipId; // 由上级传递至此

    /**
     * This must be assigned, as initViews does, before loadTip runs, because loadWebPage attaches
     * the web view to it.
     */
    FrameLayout webContainer;

    /**
     * 返回
     */
    private void onBackClick(View view) {
        popToBack();
    }

    /**
     * Attaches a web view that fills targetContainer and starts loading url.
     */
    public static AgentWeb loadWebPage(Fragment fragment, ViewGroup targetContainer, String url){
        // The web view is added to targetContainer with match-parent width and height, and
        // AgentWeb's default progress indicator is turned on.
        AgentWeb.CommonBuilder agentWebBuilder = AgentWeb.with(fragment).setAgentWebParent(targetContainer, -1,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)).useDefaultIndicator(-1, 3);
        agentWebBuilder.setWebViewClient(new MiddlewareWebViewClient());
        // With ASK, the user is asked before a link opens in another app.
        agentWebBuilder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);
        AgentWeb.PreAgentWeb preAgentWeb = agentWebBuilder.createAgentWeb();
        // ready() is called on the prepared instance before go(url) starts loading it. go returns
        // the AgentWeb that is then loading the page.
        preAgentWeb.ready();
        return preAgentWeb.go(url);
    }

    /**
     * 初始化标题栏
     */
    @Override
    protected TitleBar initTitleBar() {
        TitleBar titleBar = TitleUtils.addTitleBarDynamic((ViewGroup) getRootView(), getPageTitle(), v -> onBackClick(v));

        /* 设置背景色 */
        titleBar.setBackgroundColor(getResources().getColor(R.color.app_color_theme_3));

        return titleBar;
    }


    /**
     * The path is built from the tip number. For example, tipId 3 gives the asset file
     * weight/tip3.html.
     */
    protected AgentWeb loadTip(int tipId)
    {
        // 加载网页
        String url="file:///android_asset/weight/tip" + tipId + ".html";
        return loadWebPage(this, webContainer, url);
    }

    /**
     * 数据绑定机制
     */
    @NonNull
    @Override
    protected FragmentWeightTipdetailBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightTipdetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected void injectRouteParams() {
        XRouter.getInstance().inject(this);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // The container is stored first so that loadTip has a parent view for the web view.
        webContainer= mViewBinding.flContainer;
        // 加载网页
        loadTip(tipId);
    }
}
