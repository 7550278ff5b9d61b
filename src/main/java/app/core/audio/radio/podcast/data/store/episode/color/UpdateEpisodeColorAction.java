package app.core.audio.radio.podcast.data.store.episode.color;

/**
 * The colour the episode player chose for an episode's screen, sent to the store under the episode's id: the
 * store's episode-colour action (PlaybackState2.EpisodeProgress, which ConfigReducer takes into the ListItemStyle
 * that the player fragment and the mini player read).
 */
public final class UpdateEpisodeColorAction extends k.a.a.a.a.b.a.player.PlaybackState2.EpisodeProgress {

    public UpdateEpisodeColorAction(String eid, int color) {
        super(eid, color);
    }
}
