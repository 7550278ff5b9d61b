/*
 * Singleton RxJava Function that converts each Episode2 through TracklistActivity.asEpisode. Its
 * private constructor keeps INSTANCE as the only instance callers share.
 */
package k.a.a.a.a.a.n.tracklist;

import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

import io.reactivex.functions.Function;

public final class TracklistMapper implements Function {
    public static final TracklistMapper INSTANCE = new TracklistMapper();

    private TracklistMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return TracklistActivity.asEpisode((Episode2) obj);
    }
}
