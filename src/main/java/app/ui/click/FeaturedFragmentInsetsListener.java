/*
 * Delegates window-inset handling to the captured fragment's applyInsets. Whatever WindowInsets
 * that method returns is handed back to the view system as the result of this dispatch.
 */
package app.ui.click;

import android.view.View;
import android.view.WindowInsets;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedFragmentInsetsListener implements View.OnApplyWindowInsetsListener {

    private final FeaturedFragment fragment;

    public FeaturedFragmentInsetsListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return fragment.applyInsets(view, insets);
    }
}
