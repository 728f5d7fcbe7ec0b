/*
 * Shows one blood-glucose tip as a local HTML page chosen by tipId. XRouter injection fills tipId
 * from the fragment arguments. initViews then takes the binding's container and loads the matching
 * asset page into it through a new AgentWeb, which asks before opening other apps. tipId must be
 * injected before initViews runs, as that is where it is read.
 */
package com.meldedex.tizhongjilu.fragment.weight;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.just.agentweb.core.AgentWeb;
import com.just.agentweb.core.client.DefaultWebClient;
import com.meldedex.tizhongjilu.core.BaseFragment;
import com.meldedex.tizhongjilu.core.webview.MiddlewareWebViewClient;
import com.meldedex.tizhongjilu.databinding.FragmentWeightTipdetailBinding;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xrouter.annotation.AutoWired;
import com.xuexiang.xrouter.launcher.XRouter;

/**
 * @Description 血糖小贴士详情
 *
 */
@Page(name = "小贴士详情")
public class XuetangTipDetailFragment extends BaseFragment<FragmentWeightTipdetailBinding> {

    /**
     * Filled from the "tipId" argument in injectRouteParams through the generated syringe. A missing
     * key yields 0.
     */
    @AutoWired
    int tipId;

    FrameLayout webContainer;

    /**
     * 创建AgentWeb
     *
     * @param fragment    Fragment
     * @param webContainer  FrameLayout
     * @param url
     * @return
     */
    public static AgentWeb createAgentWeb(Fragment fragment, ViewGroup webContainer, String url) {
        // Same setup as the chart screen: a full-size web view in webContainer,
        // MiddlewareWebViewClient, and a prompt before leaving for other apps, then ready and load
        // url.
        AgentWeb.CommonBuilder builder = AgentWeb.with(fragment)
                .setAgentWebParent(webContainer,
                        -1,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3);

        // 设置webViewClient
        builder.setWebViewClient(new MiddlewareWebViewClient());

        // 询问打开外链
        builder.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK);   //打开其他应用时，弹窗咨询用户是否前往其他应用

        // 根据url，创建AgentWeb
        AgentWeb.PreAgentWeb preAgentWeb = builder.createAgentWeb();
        preAgentWeb.ready();
        return preAgentWeb.go(url);
    }

    protected AgentWeb loadTipPage(int tipId){
        return createAgentWeb(this, webContainer, "file:///android_asset/xuetang/tip"+tipId+".html");
    }


    @Override
    @NonNull
    protected FragmentWeightTipdetailBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return FragmentWeightTipdetailBinding.inflate(inflater, container, false);
    }

    @Override
    protected void injectRouteParams() {
        // Runs the generated XuetangTipDetailFragment$$XRouter$$AutoWired syringe, which reads
        // tipId from the arguments.
        XRouter.getInstance().inject(this);
    }


    @Override
    protected void initViews() {
        webContainer = mViewBinding.flContainer;
        loadTipPage(tipId);
    }
}
