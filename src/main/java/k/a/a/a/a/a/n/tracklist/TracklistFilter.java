/*
 * Singleton RxJava Predicate that keeps only the Episode2 values for which
 * TracklistActivity.isEpisode returns true. Each test is delegated to that static method.
 */
package k.a.a.a.a.a.n.tracklist;

import app.playback.player.Episode2;

import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

import io.reactivex.functions.Predicate;

public final class TracklistFilter implements Predicate {
    public static final TracklistFilter INSTANCE = new TracklistFilter();

    private TracklistFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return TracklistActivity.isEpisode((Episode2) obj);
    }
}
