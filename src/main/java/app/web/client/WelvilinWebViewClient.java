package app.web.client;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.web.WebViewActivity;

/**
 * The web page's client (WebViewActivity.webViewClient): the link and SSL handling of
 * LinkHandlingWebViewClient, and the error page's retry button, which calls onRetryClick.
 */
public abstract class WelvilinWebViewClient extends LinkHandlingWebViewClient implements WebViewActivity.ClickHandler {

    public abstract void onRetryClick(View view);

    @Override
    public void handleClick(View view) {
        onRetryClick(view);
    }
}
