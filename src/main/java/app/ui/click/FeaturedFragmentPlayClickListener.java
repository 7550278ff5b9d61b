/*
 * On click, this forwards the clicked view to the captured fragment's onPlayAction. The listener
 * holds no state besides the fragment reference.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedFragmentPlayClickListener implements View.OnClickListener {

    private final FeaturedFragment fragment;

    public FeaturedFragmentPlayClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onPlayAction(view);
    }
}
