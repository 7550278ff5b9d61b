/*
 * Forwards every click on its view, together with that view, to the brand activity's onPolicyClick
 * handler.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.main.BrandActivity;

public final class BrandFirstClickListener implements View.OnClickListener {
    private final BrandActivity activity;

    public BrandFirstClickListener(BrandActivity brandActivity) {
        this.activity = brandActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPolicyClick(view);
    }
}
