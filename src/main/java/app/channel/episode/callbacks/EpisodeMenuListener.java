/*
 * Handles the episode detail popup menu. One item toggles the episode's status between 3 and 0,
 * resets its play time and saves the change. When the status becomes 3 it also marks the eid read
 * in the subscribed store, and it then refreshes the episode view. Another item removes the
 * episode's download when the root store lists it as downloaded. Any other item id goes straight
 * to the return.
 */
package app.channel.episode.callbacks;

import android.text.TextUtils;
import android.view.MenuItem;

import android.widget.PopupMenu;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.recommend.channel.SubscribedChannelAction;
import app.store.reducers.RootStore;
import app.toast.ToastUtils;
import app.live.room.setup.broadcaster.CollectionUtils;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final EpisodeDetailBottomFragment fragment;
    public final Episode episode;

    public EpisodeMenuListener(EpisodeDetailBottomFragment fragment, Episode episode) {
        this.fragment = fragment;
        this.episode = episode;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkExpressionValueIsNotNull(item, "item");
        switch(item.getItemId()) {
            case R.id.a3z:
                boolean markedPlayed;
                // Status 3 returns to 0 and any other status becomes 3. Play time is reset to 0
                // either way, so toggling never keeps a resume position.
                if(episode.getEpisodeStatus() == 3) {
                    episode.setEpisodeStatus(0);
                    episode.setPlayTime(0L);
                    ToastUtils.showToastResource(R.string.wv);
                    markedPlayed = false;
                } else {
                    episode.setEpisodeStatus(3);
                    episode.setPlayTime(0L);
                    markedPlayed = true;
                    ToastUtils.showToastResource(R.string.wu);
                }

                // The local database field is set after construction. Using the menu before then
                // throws, after the episode object has already been changed above.
                SyncStore localDatabase = this.fragment.localDatabase;
                if(localDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLocalDatabase");
                    throw null;
                }

                localDatabase.removeEpisode(this.episode);
                if(markedPlayed) {
                    Channel channel = this.fragment.channel;
                    // The fragment's channel cid is used first and the episode's own cid is the
                    // fallback. An empty or null cid skips marking the eid read, but not the view
                    // update.
                    String cid = channel != null?channel.getCid():this.episode.getCid();
                    if(!TextUtils.isEmpty(cid)) {
                        SubscribedChannelAction.SubscribedStatusHelper settingsStore = this.fragment.storeHelper.subscribedStore();
                        Intrinsics.checkExpressionValueIsNotNull(cid, "cid");
                        // Only this episode's eid is passed, wrapped in a one-item list.
                        settingsStore.markNewEidsAsRead(CollectionUtils.listOf(this.episode.getEid()));
                    }
                }

                this.fragment.updateEpisodeView();
                break;
            case R.id.o6:
                RootStore rootStore = this.fragment.rootStore;
                if(rootStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                    throw null;
                }

                DownloadEpisodes downloadEpisodes = rootStore.getDownloadEpisodes();
                String eid = this.episode.getEid();
                Intrinsics.checkExpressionValueIsNotNull(eid, "episode.eid");
                // A download is removed only when the download store lists this eid as downloaded;
                // otherwise the item does nothing.
                if(downloadEpisodes.isDownloaded(eid)) {
                    EpisodeDownloadController downloadManager = this.fragment.downloadManager;
                    if(downloadManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mDownloadManager");
                        throw null;
                    }

                    downloadManager.removeDownload(this.episode.getEid());
                }
        }

        // Returns false for both items, whether or not anything was changed.
        return false;
    }
}
