/*
 * Wraps a MainSubscribedFragmentNew so its static refresh can be handed around as a Runnable; each
 * run calls MainSubscribedFragmentNew.refresh with the held fragment.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;

public final class MainSubscribedRefreshRunnable implements Runnable {
    public final MainSubscribedFragmentNew fragment;

    public MainSubscribedRefreshRunnable(MainSubscribedFragmentNew mainSubscribedFragmentNew) {
        fragment = mainSubscribedFragmentNew;
    }

    @Override
    public final void run() {
        MainSubscribedFragmentNew.refresh(fragment);
    }
}
