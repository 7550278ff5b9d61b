package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Collection;
import java.util.List;

import app.store.reducers.RootStore;
import app.playlist.restore.PlaylistReducer.PlaylistStore;
import app.toast.ToastUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;

@Metadata(d1 = "\0#\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u001e\u0010\t\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\n\u001a\u00020\bH\u0016J\u001e\u0010\u000b\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\f\u001a\u00020\bH\u0016\u00a8\u0006\r", d2 = {"fm/welvilin/audio/radio/podcast/ui/personal/playlist/PlaylistActivity$initUI$5", "Lfm/welvilin/audio/radio/podcast/ui/base/episode/EpisodeAdapter$ActionModeHandler;", "handleAddToPlaylistAction", "", "episodes", "", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "addToPlaylist", "", "handleDownloadAction", "downloadFile", "handleMarkAsPlayedAction", "markAsPlayed", "app_gpRelease"}, mv = {1, 1, 16})
public final class PlaylistActionHandler implements EpisodeAdapter.ActionModeHandler {
	public final PlaylistActivity activity;
	
	public PlaylistActionHandler(PlaylistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleAddToPlaylistAction(List<Episode> episodes, boolean addToPlaylist) {
		Intrinsics.checkParameterIsNotNull(episodes, "episodes");
		if (!addToPlaylist && episodes.size() != 0) {
			ToastUtils.showToastResource(R.string.a9v);
			final PlaylistStore playlistStore = PlaylistActivity.getStoreHelper(this.activity).getPlaylistStore();
			PlaylistActivity playlistActivity = this.activity;
			final String playlistName = playlistActivity.playlistName;
			Object eids = Observable.fromIterable(episodes).map(EpisodeIdMapper.INSTANCE).toList().blockingGet();
			Intrinsics.checkExpressionValueIsNotNull(eids, "Observable.fromIterable(\u2026  .toList().blockingGet()");
			playlistStore.removeEpisodes(playlistName, (Collection)eids);
			this.activity.analyticsLogger.analytics.logEvent("user_action", "playlist_del", "playlist");
		}
	}
	
	@Override
	public void handleMarkAsPlayedAction(List<Episode> episodes, boolean markAsPlayed) {
		Intrinsics.checkParameterIsNotNull(episodes, "episodes");
		PlaylistActivity.markEpisodesPlayedStatus(this.activity, episodes, markAsPlayed);
	}
	
	@Override
	public void handleDownloadAction(final List<Episode> episodes, final boolean downloadFile) {
		Intrinsics.checkParameterIsNotNull(episodes, "episodes");
		final RootStore mRootStore = PlaylistActivity.getRootStore(this.activity);
		Intrinsics.checkExpressionValueIsNotNull(mRootStore, "mRootStore");
		final DownloadEpisodes downloadEpisodes = mRootStore.getDownloadEpisodes();
		if (downloadFile) {
			if (this.activity.requestWritePermission()) {
				final List list = (List)Observable.fromIterable(episodes).filter(new DownloadableEpisodeFilter(downloadEpisodes)).toList().blockingGet();
				Intrinsics.checkExpressionValueIsNotNull(list, "downloadEpisodes");
				if (!list.isEmpty()) {
					BaseActivity baseActivity = this.activity;
					baseActivity.episodeManager.downloadEpisodesOnNetwork(baseActivity, list, "custom_playlist");
				}
			}
		}
		else {
			for (final Episode episode : episodes) {
				final DownloadEpisodes downloadEpisodes2 = downloadEpisodes;
				final String eid = episode.getEid();
				Intrinsics.checkExpressionValueIsNotNull((Object)eid, "episode.eid");
				if (downloadEpisodes2.isDownloaded(eid)) {
					this.activity.episodeManager.removeDownload(episode.getEid());
				}
			}
		}
	}
}
