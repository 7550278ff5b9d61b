/*
 * Adapts TextClickListener to the fragment's logFragmentClick, forwarding the view, name, id and
 * channel unchanged. The fragment is the only state the listener keeps.
 */
package app.ui.click;

import android.view.View;

import app.tracking.TextClickListener;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedFragmentItemListener implements TextClickListener {

    private final FeaturedFragment fragment;

    public FeaturedFragmentItemListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTextClick(View view, String name, String id, String channel) {
        fragment.logFragmentClick(view, name, id, channel);
    }
}
