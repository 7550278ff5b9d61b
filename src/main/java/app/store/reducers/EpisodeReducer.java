/*
 * Holds the currently playing episode under this object's lock. One action swaps in a new episode,
 * and another patches status and duration into the held one.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import k.a.a.a.a.b.a.player.PlayingEpisodeReducer;
import app.data.helpers.EpisodeUtils;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeReducer extends Subject<Episode, PlayingEpisodeReducer> {

    public EpisodeReducer(Episode episode, PlayingEpisodeReducer playingEpisodeReducer) {
        super(episode, playingEpisodeReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            Episode episode = null;
            if (PlayingEpisodeReducer.UpdateCurrentPlayingEpisodeAction.class.isAssignableFrom(event.getClass())) {
                // A null episode in the action becomes an empty Episode, so this branch always
                // replaces the value.
                episode = ((PlayingEpisodeReducer.UpdateCurrentPlayingEpisodeAction) event).episode;
                if (episode == null) {
                    episode = new Episode();
                }
            }
            if (PlayingEpisodeReducer.OnEpisodeInfoChangedAction.class.isAssignableFrom(event.getClass())) {
                PlayingEpisodeReducer.OnEpisodeInfoChangedAction action = (PlayingEpisodeReducer.OnEpisodeInfoChangedAction) event;
                episode = this.value;
                // Intrinsics.areEqual is null-safe equality, so the patch applies only when the
                // action's eid matches the held episode's; on a mismatch the held episode is
                // passed to setValue unchanged.
                if (episode != null && Intrinsics.areEqual(action.eid, episode.getEid())) {
                    episode.setEpisodeStatusInfo(action.statusInfo);
                    // fill in a missing duration from the status update
                    if (episode.getDuration() <= 0L) {
                        long duration = action.timestamp;
                        if (duration > 0L) {
                            episode.setDuration(duration);
                            // Example: a held duration of 0 and an action timestamp of 240000 set
                            // the duration to 240000. The episode reaches the key's cache only if
                            // EpisodeUtils.isValidEpisode accepts it, but the in-place change
                            // stands either way.
                            if (EpisodeUtils.isValidEpisode(episode)) {
                                this.key.mCache.putEpisode(episode);
                            }
                        }
                    }
                }
            }
            if (episode != null) {
                setValue(episode);
            }
        }
    }
}
