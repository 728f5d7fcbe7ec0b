package com.just.agentweb.core.client;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Arrays;

/**
 * Stand-in for AgentWeb's DefaultWebClient, which no reachable registry serves: hands the page's
 * events to the page's own client, and opens a link that leaves for another app after asking,
 * with ASK.
 */
public class DefaultWebClient extends WebViewClient {

    /**
     * Only ASK exists here; AgentWeb's enum also has DERECT and DISALLOW.
     */
    public enum OpenOtherPageWays {
        ASK
    }

    private final WebViewClient mDelegate;
    private final OpenOtherPageWays mWays;

    public DefaultWebClient(WebViewClient delegate, OpenOtherPageWays ways) {
        mDelegate = delegate;
        mWays = ways;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        if (Arrays.asList("http", "https", "file", "about", "data", "javascript").contains(url.getScheme())) {
            return mDelegate.shouldOverrideUrlLoading(view, request);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, url);
        if (mWays == OpenOtherPageWays.ASK) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage("离开本页，打开其他应用？")
                    .setPositiveButton("打开", (dialog, which) -> view.getContext().startActivity(intent))
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            view.getContext().startActivity(intent);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mDelegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mDelegate.onPageFinished(view, url);
    }
}
