package com.just.agentweb.core;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.just.agentweb.core.client.DefaultWebClient;

import org.json.JSONObject;

/**
 * Stand-in for AgentWeb, which no reachable registry serves: puts a WebView with JavaScript on,
 * and a thin progress line over it, into a parent view, loads a url in it, calls the page's
 * JavaScript and hands the web view's back, pause, resume and end on.
 */
public class AgentWeb {

    private final WebView mWebView;
    private final ProgressBar mIndicator;

    private AgentWeb(WebView webView, ProgressBar indicator) {
        mWebView = webView;
        mIndicator = indicator;
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.getActivity());
    }

    /** Calls the page's JavaScript. */
    public JsAccess getJsAccessEntrace() {
        return new JsAccess();
    }

    /** Adds JavaScript interfaces. */
    public JsInterfaces getJsInterfaceHolder() {
        return new JsInterfaces();
    }

    /** Goes back in the web view on the back key when it can, and says whether it did. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    /** Takes the web view out of its parent and destroys it. */
    public void destroy() {
        ViewGroup parent = (ViewGroup) mWebView.getParent();
        if (parent != null) {
            parent.removeView(mIndicator);
            parent.removeView(mWebView);
        }
        mWebView.destroy();
    }

    /** Pauses and resumes the web view. */
    public LifeCycle getWebLifeCycle() {
        return new LifeCycle();
    }

    public class JsAccess {
        /** Calls the function with the params as string arguments. */
        public void quickCallJs(String function, String... params) {
            StringBuilder call = new StringBuilder(function).append('(');
            for (int i = 0; i < params.length; i++) {
                call.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
            }
            mWebView.evaluateJavascript(call.append(')').toString(), null);
        }
    }

    public class JsInterfaces {
        public JsInterfaces addJavaObject(String name, Object object) {
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    /**
     * Only pause and resume exist here; AgentWeb's web life cycle also offers onDestroy.
     */
    public class LifeCycle {
        public void onPause() {
            mWebView.onPause();
        }

        public void onResume() {
            mWebView.onResume();
        }
    }

    public static class CommonBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private int mIndex;
        private ViewGroup.LayoutParams mParams;
        private int mIndicatorColor;
        private int mIndicatorHeightDp;
        private WebViewClient mClient = new WebViewClient();
        private DefaultWebClient.OpenOtherPageWays mWays;

        CommonBuilder(Activity activity) {
            mActivity = activity;
        }

        /** The web view goes into parent at index (-1: last) with these params. */
        public CommonBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
            mParent = parent;
            mIndex = index;
            mParams = params;
            return this;
        }

        /** A progress line in this colour (-1: the theme's) and height in dp. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        /** The page's own WebViewClient. */
        public CommonBuilder setWebViewClient(WebViewClient client) {
            mClient = client;
            return this;
        }

        /** How links that leave for other apps open. */
        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mWays = ways;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(mActivity);
            webView.setWebViewClient(new DefaultWebClient(mClient, mWays));
            ProgressBar indicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            if (mIndicatorColor != -1) {
                indicator.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
            }
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    indicator.setProgress(progress);
                    indicator.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                }
            });
            mParent.addView(webView, mIndex, mParams);
            int height = (int) (mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density);
            mParent.addView(indicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new PreAgentWeb(new AgentWeb(webView, indicator));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        /** Turns JavaScript on. */
        public PreAgentWeb ready() {
            mAgentWeb.mWebView.getSettings().setJavaScriptEnabled(true);
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
