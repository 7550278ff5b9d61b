package app.core.audio.radio.podcast.data.store.episode.color;

/** The colour the episode player chose for an episode's screen, sent to the store under the episode's id. */
public final class UpdateEpisodeColorAction implements n3.rx.flow.Event {
    public final String eid;
    public final int color;

    public UpdateEpisodeColorAction(String eid, int color) {
        this.eid = eid;
        this.color = color;
    }
}
