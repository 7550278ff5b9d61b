/*
 * Runnable carrying one Throwable fixed at construction. When run, it calls showError on the
 * captured fragment, so the error is shown on whatever thread executes the runnable.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;

public final class FeaturedErrorRunnable implements Runnable {

    private final FeaturedFragment fragment;
    private final Throwable error;

    public FeaturedErrorRunnable(FeaturedFragment fragment, Throwable error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void run() {
        fragment.showError(error);
    }
}
