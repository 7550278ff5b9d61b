/*
 * Shows the rating prompt over the detail fragment's activity each time a Long arrives, using the
 * fragment's rater; the emitted value is ignored.
 */
package app.channel.episode.callbacks;

import app.rater.AppRater;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppRaterSubscriber<T> implements io.reactivex.functions.Consumer<Long> {
    public final EpisodeDetailBottomFragment fragment;

    public AppRaterSubscriber(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long delay) {
        AppRater appRater = fragment.appRater;
        // The rater field is set after construction; reaching this point before it is set throws
        // an uninitialized-property error and no prompt appears.
        if (appRater == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAppRater");
            throw null;
        }
        appRater.showRatingPrompt(fragment.getActivity());
    }
}
