/*
 * RxJava Consumer that forwards each received value, cast to Episode, to the activity's
 * updateEpisode; a value of another type fails the cast.
 */
package k.a.a.a.a.a.n.tracklist;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

import io.reactivex.functions.Consumer;

// Episode -> Unit
public final class TracklistEpisodeConsumer implements Consumer {
    private final TracklistActivity activity;

    public TracklistEpisodeConsumer(TracklistActivity tracklistActivity) {
        this.activity = tracklistActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.updateEpisode((Episode) obj);
    }
}
