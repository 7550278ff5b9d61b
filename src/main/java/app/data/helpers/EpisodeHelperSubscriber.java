/*
 * Starts a Maybe by passing the captured string and its emitter to
 * EpisodeHelper.loadBundleOrComplete, which is left to emit a value, complete or fail; the call
 * repeats on every subscription.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeHelperSubscriber implements io.reactivex.MaybeOnSubscribe {
    private final EpisodeHelper episodeHelper;

    private final String str;

    public EpisodeHelperSubscriber(EpisodeHelper episodeHelper, String str) {
        this.episodeHelper = episodeHelper;
        this.str = str;
    }

    @Override
    public final void subscribe(io.reactivex.MaybeEmitter emitter) throws Exception {
        episodeHelper.loadBundleOrComplete(this.str, emitter);
    }
}
