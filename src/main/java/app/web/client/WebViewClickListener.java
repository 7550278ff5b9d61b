/*
 * Forwards every click on the attached view to the WebViewActivity click handler it was built
 * with, adding no logic of its own.
 */
package app.web.client;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.web.WebViewActivity;

public final class WebViewClickListener implements View.OnClickListener {
    private final WebViewActivity.ClickHandler listener;

    public WebViewClickListener(WebViewActivity.ClickHandler clickHandler) {
        this.listener = clickHandler;
    }

    @Override
    public final void onClick(View view) {
        this.listener.handleClick(view);
    }
}
