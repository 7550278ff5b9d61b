/*
 * Forwards key events from the attached view to the WebViewActivity, whose return value decides
 * whether the key is consumed.
 */
package app.web.client;

import android.view.KeyEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.web.WebViewActivity;

public final class WebViewKeyListener implements View.OnKeyListener {
    private final WebViewActivity activity;

    public WebViewKeyListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Returning true consumes the key, so the view's default handling does not run.
        return this.activity.handleKeyEvent(view, i, keyEvent);
    }
}
