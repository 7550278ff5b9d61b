/*
 * Click handler that takes a batch of episodes back off the fragment's pending delete collection,
 * marks the snackbar dismissed and rebuilds the episode list from the fragment's cached episodes
 * and channels.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Takes the episodes off the delete list and refreshes the list
 */
public final class DeleteEpisodesClickListener implements View.OnClickListener {
    public final List episodes;
    public final DownloadedTagFragment fragment;

    public DeleteEpisodesClickListener(DownloadedTagFragment fragment, List episodes) {
        this.fragment = fragment;
        this.episodes = episodes;
    }

    @Override
    public final void onClick(View it) {
        Iterator iter = episodes.iterator();
        // Removal uses each episode's eid, so the pending collection is looked up by eid, not by
        // Episode object.
        while (iter.hasNext())
            fragment.mDeleteEpisodes.remove(((Episode) iter.next()).getEid());

        // The flag is set before the rebuild, so it is already true when updateEpisodeList runs.
        fragment.mSnackBarDismissed = true;
        fragment.updateEpisodeList(fragment.mAllEpisodeList,
            fragment.mChannelMap);
    }
}
