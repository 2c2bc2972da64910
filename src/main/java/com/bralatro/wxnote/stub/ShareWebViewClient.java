/*
 * Keeps navigation inside the WebView: every requested URL is logged and loaded into the same
 * view. Returning true stops the WebView from loading the URL itself.
 */
package com.bralatro.wxnote.stub;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.youxu.util.Logger;

class ShareWebViewClient extends WebViewClient {

  final ShareFragment owner;

  ShareWebViewClient(ShareFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Logger.debug(ShareFragment.TAG, "WebViewClientBase.shouldOverrideUrlLoading(): url is " + url);
    view.loadUrl(url);
    return true;
  }

}
