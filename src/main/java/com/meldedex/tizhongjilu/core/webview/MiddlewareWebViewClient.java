package com.meldedex.tizhongjilu.core.webview;

import android.webkit.WebViewClient;

/**
 * The WebViewClient that the pages hand to AgentWeb: pages load as the web view loads them.
 */
public class MiddlewareWebViewClient extends WebViewClient {
}
