/*
 * Wraps a MainSubscribedFragment so the static MainSubscribedFragment.refresh can be deferred as a
 * Runnable; run passes the held fragment to it.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;

public final class MainRefreshRunnable implements Runnable {
    public final MainSubscribedFragment fragment;

    public MainRefreshRunnable(MainSubscribedFragment mainSubscribedFragment) {
        fragment = mainSubscribedFragment;
    }

    @Override
    public final void run() {
        MainSubscribedFragment.refresh(fragment);
    }
}
