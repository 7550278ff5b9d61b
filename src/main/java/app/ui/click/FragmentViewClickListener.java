/*
 * Stateless singleton click listener that passes every clicked view to the static
 * FeaturedFragment.handleViewClick. It holds no fragment reference.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FragmentViewClickListener implements View.OnClickListener {
    public static final FragmentViewClickListener INSTANCE = new FragmentViewClickListener();

    private FragmentViewClickListener() {
    }

    @Override
    public final void onClick(View view) {
        FeaturedFragment.handleViewClick(view);
    }
}
