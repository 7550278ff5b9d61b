/*
 * Carries out the batch actions of the adapter's action mode on the checked episodes: adding them
 * to a playlist through a bottom dialog, marking them played or unplayed through the fragment's
 * static helper, and downloading them or removing their downloads. It reads the fragment's
 * rootStore, downloadController, adapter and syncStore fields directly. It must therefore only run
 * after the fragment's injectComponent has filled them, and while the fragment has an activity for
 * the dialog.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.quaberia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtils;

import io.reactivex.Observable;

public class EpisodeMenuListener implements EpisodeAdapter.ActionModeHandler {
    public final QuaberiaChannelEpisodeFragment fragment;

    public EpisodeMenuListener(final QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToPlaylistClick(final List<Episode> checkedEpisodes, final boolean hasUnplayedEpisode) {
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        ArrayList<Episode> episodes = new ArrayList<>(checkedEpisodes);
        String category = "channel";
        // An empty selection does nothing. The selection is copied into an ArrayList because
        // putParcelableArrayList accepts only that type, so the dialog's arguments hold their own
        // list.
        if (episodes.size() > 0) {
            ArrayList<Episode> eps = new ArrayList<>(episodes);
            AddToPlaylistBottomDialogFragment addToPlaylistBottomDialogFragment = new AddToPlaylistBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("episodes", eps);
            // The "from" argument tells the dialog the episodes came from a channel page.
            bundle.putString("from", category);
            addToPlaylistBottomDialogFragment.setArguments(bundle);
            try {
                addToPlaylistBottomDialogFragment.show(manager, "add to playlist");
            } catch (Exception e) {
                // Fall back to a state-loss commit when the state is already saved
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(addToPlaylistBottomDialogFragment, "add to playlist");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onMarkAsPlayedClick(final List<Episode> episodes, final boolean allUnPlayed) {
        QuaberiaChannelEpisodeFragment.markEpisodesPlayed(fragment, episodes, allUnPlayed);
    }

    @Override
    public void onDownloadClick(final List<Episode> checkedEpisodes, final boolean hasUndownloadedEpisode) {
        // hasUndownloadedEpisode picks the branch. True queues every checked episode that still
        // needs downloading. False removes the download of every checked episode already
        // downloaded, and leaves the others alone.
        DownloadEpisodes downloadEpisodes = fragment.rootStore.getDownloadEpisodes();
        if (hasUndownloadedEpisode) {
            Fragment host = fragment;
            boolean bool;
            // Before any download, the host activity (cast to ChannelDetailActivity) gets its
            // pending episode cleared, its play source set to "detail", and is asked for write
            // permission. With no activity, or when requestWritePermission returns false, nothing
            // is queued and no toast shows.
            if (host.getActivity() != null) {
                BaseActivity activity = (ChannelDetailActivity) host.getActivity();
                activity.pendingEpisode = null;
                activity.pendingPlaySource = "detail";
                bool = activity.requestWritePermission();
            } else {
                bool = false;
            }
            if (bool) {
                // Keeps only episodes whose download is paused or never started, so finished
                // downloads are not queued again. blockingGet runs synchronously on the calling
                // thread. Example: checked A (downloaded), B (paused), C (none) gives [B, C].
                List<Episode> result = (List<Episode>) io.reactivex.Observable.fromIterable(checkedEpisodes)
                        .filter(episode -> isPausedOrNotDownloaded(downloadEpisodes, (Episode) episode))
                        .toList()
                        .blockingGet();
                if (!result.isEmpty()) {
                    fragment.downloadController.downloadEpisodesOnNetwork(fragment.getActivity(), result, "detail");
                }
                // The toast shows whenever permission was granted, even when every checked episode
                // was already downloaded and nothing was queued.
                ToastUtils.showToastResource(R.string.l8);
            }
        } else {
            for (Episode episode : checkedEpisodes) {
                if (downloadEpisodes.isDownloaded(episode.getEid())) {
                    fragment.downloadController.removeDownload(episode.getEid());
                }
            }
        }
        // Runs on every path so each row redraws with the changed download or permission state.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Filter predicate for the download branch: true for a paused download or one never started.
     */
    public static boolean isPausedOrNotDownloaded(DownloadEpisodes downloadEpisodes, Episode episode) throws Exception {
        return downloadEpisodes.isDownloadPaused(episode.getEid()) || downloadEpisodes.isNotDownloaded(episode.getEid());
    }
}
