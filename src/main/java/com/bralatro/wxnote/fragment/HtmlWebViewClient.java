package com.bralatro.wxnote.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HtmlWebViewClient extends WebViewClient {

	final WXNoteViewHtmlFragment fragment;

	HtmlWebViewClient(WXNoteViewHtmlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
