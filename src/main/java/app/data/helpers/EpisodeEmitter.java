/*
 * Subscription body for an Rx Maybe: on each subscribe it asks the captured EpisodeHelper to load
 * the episode with the stored eid, passing the emitter so the helper decides whether to emit a
 * value or just complete.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class EpisodeEmitter implements MaybeOnSubscribe {
    private final EpisodeHelper helper;
    private final String eid;

    public EpisodeEmitter(EpisodeHelper episodeHelper, String eid) {
        this.helper = episodeHelper;
        this.eid = eid;
    }

    @Override // io.reactivex.MaybeOnSubscribe
    public final void subscribe(MaybeEmitter emitter) throws Exception {
        this.helper.loadEpisodeOrComplete(this.eid, emitter);
    }
}
