/*
 * Shows a web page in a WebView, with the title and URL taken from the arguments extra_title and
 * extra_link_url. Back presses first step through the WebView's own history and leave the fragment
 * only when there is none.
 */
package com.bralatro.wxnote.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bralatro.youxu.R;
import com.bralatro.youxu.util.Logger;

public class WXNoteViewHtmlFragment extends WXNoteBaseFragment {
	private WebView webView;

	@Override
	public String getTitle() {
		return getArguments().getString("extra_title");
	}

	@Override
	protected boolean isTitleHidden() {
		return false;
	}

	private void configureWebView(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setBlockNetworkImage(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		webView = (WebView) inflater.inflate(R.layout.wxnote_webview_fragment, null);

		configureWebView(webView);
		String linkUrl = getArguments().getString("extra_link_url");
		Logger.debug(TAG,
				(new StringBuilder())
						.append("onCreateView(): linkUrl is ").append(linkUrl)
						.toString());
		// With an empty URL the WebView stays blank and no client is set.
		if (!TextUtils.isEmpty(linkUrl)) {
			webView.loadUrl(linkUrl);
			webView.setWebViewClient(new HtmlWebViewClient(this));
		}
		return webView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// TAG is reassigned here so the log line in onCreateView, which runs after onCreate, uses
		// this class's name.
		TAG = WXNoteViewHtmlFragment.class.getName();
	}

	@Override
	protected void goBack() {
		if (webView.canGoBack())
			webView.goBack();
		else
			super.goBack();
	}

	@Override
	public boolean isBackHandled() {
		if (webView.canGoBack()) {
			webView.goBack();
			// Returning true after stepping back in history stops the caller from also leaving the
			// screen.
			return true;
		}
		return super.isBackHandled();
	}
}
