package fm.welvilin.audio.radio.podcast.ui.personal.release;

import javax.inject.Inject;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle;

/**
 * The new episodes of the subscriptions: each row shows its channel's title, in the list style the
 * page picked.
 */
public class NewReleaseAdapter extends EpisodeAdapter {
    public EpisodesListUIStyle uiStyle = EpisodesListUIStyle.LIST;

    @Inject
    public NewReleaseAdapter() {
        super();
    }

    @Override
    public boolean showChannelTitle() {
        return true;
    }
}
