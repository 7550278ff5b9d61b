/*
 * Builds a TrackListSnapshot from a track-list action or a radio action and puts it, wrapped in a
 * TrackListState, into the content cache. Both methods write to the same fixed key. A standard
 * list copies the episodes and stores the action's position as count. A radio list holds only the
 * one radio episode, so its episodes stay null and count stays 0.
 */
package k.a.a.a.a.b.a.player;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.cache.ContentCache;

@n3.rx.flow.annotations.Monitored
public class TrackListReducer {

    public final ContentCache cache;

    public TrackListReducer(ContentCache cache) {
        this.cache = cache;
    }

    public TrackListSnapshot createTrackList(TrackListAction trackListAction) {
        TrackListSnapshot trackList = new TrackListSnapshot();
        trackList.episodes = new ArrayList<>(trackListAction.episodes);
        // count stores the position, not the list size; five episodes at position 2 give a count
        // of 2.
        trackList.count = trackListAction.position;
        List<Episode> episodes = trackListAction.episodes;
        trackList.episodes = new ArrayList<>(episodes);
        // The format string has no arguments, so the key is the literal text, the same key the
        // radio method uses.
        cache.put(String.format(Locale.ENGLISH, "_player_track_list_"), new TrackListState(trackList));
        return trackList;
    }

    public TrackListSnapshot createRadioTrackList(RadioTrackAction action) {
        TrackListSnapshot trackList = new TrackListSnapshot();
        // The single-element list is copied into an ArrayList below, so the snapshot's list can be
        // changed later.
        List<RadioEpisode> episodes = Collections.singletonList(action.radioEpisode);

        trackList.radioEpisodes = new ArrayList<>(episodes);

        cache.put(String.format(Locale.ENGLISH, "_player_track_list_"), new TrackListState(trackList));
        return trackList;
    }

    public static class RadioTrackAction implements n3.rx.flow.Action {
        public RadioEpisode radioEpisode;

        public RadioTrackAction(RadioEpisode radioEpisode) {
            this.radioEpisode = radioEpisode;
        }
    }

    public static class TrackListAction implements n3.rx.flow.Action {
        public List<Episode> episodes;
        public int position;

        public TrackListAction(List<Episode> episodes, int position) {
            this.episodes = episodes;
            this.position = position;
        }

    }


    public static class PlayerBinding implements n3.rx.flow.Action {

        public PlayerBinding(WelviLinPlayer player) {
        }
    }
}
