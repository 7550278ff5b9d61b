/*
 * Carries out the batch actions chosen while episodes are selected on the channel episode screen.
 * Adding to a playlist opens a bottom-sheet dialog with the selected episodes. Marking as played
 * is delegated to the fragment. The download action either queues the episodes not yet downloaded,
 * after a permission check, or deletes the downloaded ones. These actions read state owned by the
 * fragment, namely its activity, root store and download controller, so they need the fragment
 * attached and initialised.
 */
package app.channel.episode.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.data.EpisodeDownloadController;
import app.store.reducers.RootStore;
import app.toast.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * 频道详情页面中剧集选择回调
 */
public final class ChannelEpisodeSelectionListener implements EpisodeAdapter.ActionModeHandler {
    public final ChannelEpisodeFragment fragment;

    public ChannelEpisodeSelectionListener(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 批量模式下添加到指定歌单的回调
     *
     * @param episodes 操作的需要添加到歌单的剧集
     */
    @Override
    public void onAddToPlaylistClick(List<Episode> episodes, boolean isAddTo) {
        Intrinsics.checkParameterIsNotNull(episodes, "episodes");
        if (fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity!!.supportFragmentManager");
            // The episodes are copied into an ArrayList because the bundle stores a Parcelable
            // ArrayList. An empty selection opens no dialog.
            ArrayList<Episode> list = new ArrayList<>(episodes);
            if (list.size() > 0) {
                ArrayList<Episode> eps = new ArrayList<>(list);
                AddToPlaylistBottomDialogFragment dialog = new AddToPlaylistBottomDialogFragment();
                Bundle bundle = new Bundle();
                // The dialog receives the selected episodes and an origin tag under these argument
                // keys.
                bundle.putParcelableArrayList("episodes", eps);
                bundle.putString("from", "channel");
                dialog.setArguments(bundle);
                try {
                    // DialogFragment.show can throw IllegalStateException once the activity has
                    // saved its state. The catch then adds the same dialog under the same tag.
                    dialog.show(supportFragmentManager, "add to playlist");
                } catch (Exception e) {
                    // Falls back to a commit that tolerates a saved state
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
                    transaction.add(dialog, "add to playlist");
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onMarkAsPlayedClick(List<Episode> episodes, boolean isPlayed) {
        Intrinsics.checkParameterIsNotNull(episodes, "episodes");
        // Passes the selection and the isPlayed flag unchanged to the fragment's static helper.
        ChannelEpisodeFragment.handleBatchAction(fragment, episodes, isPlayed);
    }

    @Override
    public void onDownloadClick(List<Episode> episodes, boolean isDownload) {
        Intrinsics.checkParameterIsNotNull(episodes, "episodes");
        RootStore rootStore = fragment.mRootStore;
        // The root store must be set before this action, or Kotlin's uninitialized-property
        // exception is thrown.
        if (rootStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
            throw null;
        }
        DownloadEpisodes de = rootStore.getDownloadEpisodes();

        if (isDownload) {
            // The permission check is called with a null episode. When it returns false, nothing
            // is queued and no toast appears.
            if (ChannelEpisodeFragment.checkDownloadPermission(fragment, (Episode) null)) {
                List<Episode> downloadList = new ArrayList<>();
                for (Episode episode : episodes) {
                    String eid = episode.getEid();
                    Intrinsics.checkExpressionValueIsNotNull(eid, "it.eid");
                    // Episodes already downloaded are skipped, so only missing ones are sent. For
                    // example, selecting three where one is downloaded sends two.
                    if (!de.isDownloaded(eid)) {
                        downloadList.add(episode);
                    }
                }
                // If every selected episode was already downloaded, neither the download request
                // nor the toast happens.
                if (!downloadList.isEmpty()) {
                    EpisodeDownloadController controller = fragment.getDownloadController();
                    FragmentActivity activity = fragment.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    controller.downloadEpisodesOnNetwork(activity, downloadList, "detail");
                    ToastUtils.showToastResource(R.string.l8);
                }
            }
        } else {
            // The delete path works on ids. It collects every selected eid, then keeps only those
            // the download store reports as downloaded.
            final List<String> eids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(episodes, 10));
            for (Episode episode : episodes) {
                eids.add(episode.getEid());
            }
            final List<String> downloadEids = new ArrayList<>();
            for (String it : eids) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                if (de.isDownloaded(it)) {
                    downloadEids.add(it);
                }
            }
            // deleteEpisodes is called even when the filtered id list is empty.
            fragment.getDownloadController().deleteEpisodes(downloadEids);
        }
    }
}
