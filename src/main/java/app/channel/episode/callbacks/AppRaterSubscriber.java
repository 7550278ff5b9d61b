package app.channel.episode.callbacks;

import app.rater.AppRater;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

import p3.u.b.p;

public final class AppRaterSubscriber<T> implements o3.a.i0.g<Long> {
    public final EpisodeDetailBottomFragment fragment;

    public AppRaterSubscriber(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long delay) {
        AppRater appRater = fragment.appRater;
        if (appRater == null) {
            p.b("mAppRater");
            throw null;
        }
        appRater.showRatingPrompt(fragment.getActivity());
    }
}
