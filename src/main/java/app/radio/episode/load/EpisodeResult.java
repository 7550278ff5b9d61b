package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.store.reducers.ThrowableState;

/**
 * Holds either an Episode or a Throwable. Each constructor that takes an argument passes it to
 * super before checking it.
 */
public final class EpisodeResult extends ThrowableState<Episode> {

    public EpisodeResult() {
    }

    public EpisodeResult(Episode data) {
        super(data);
        p3.u.b.p.d(data, "data");
    }

    public EpisodeResult(Throwable throwable) {
        super(throwable);
        p3.u.b.p.d(throwable, "throwable");
    }

    public EpisodeResult(ThrowableState<Episode> data) {
        super(data);
        p3.u.b.p.d(data, "data");
    }
}
