/*
 * On click, this forwards the clicked view to the captured fragment's onFragmentClick. The
 * listener holds no other state.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedFragmentClickListener implements View.OnClickListener {

    private final FeaturedFragment fragment;

    public FeaturedFragmentClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onFragmentClick(view);
    }
}
