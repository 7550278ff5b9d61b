package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.main.BrandActivity;

/**
 * Forwards every click on its view to the brand screen's fallback policy handler (the notice without its link).
 */
public final class BrandSecondClickListener implements View.OnClickListener {
    private final BrandActivity activity;

    public BrandSecondClickListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPolicyFallbackClick(view);
    }
}
