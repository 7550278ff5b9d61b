package app.newrelease.episodes;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.data.EpisodeDownloadController;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0#\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u001e\u0010\t\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\n\u001a\u00020\bH\u0016J\u001e\u0010\u000b\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\f\u001a\u00020\bH\u0016\u00a8\u0006\r"}, d2 = {"fm/welvilin/audio/radio/podcast/ui/personal/release/NewReleaseChannelEpisodesActivity$initUi$6", "Lfm/welvilin/audio/radio/podcast/ui/base/episode/EpisodeAdapter$ActionModeHandler;", "handleAddToPlaylistAction", "", "episodes", "", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "addToPlaylist", "", "handleDownloadAction", "downloadFile", "handleMarkAsPlayedAction", "markAsPlayed", "app_gpRelease"}, mv = {1, 1, 16})
public final class NewReleaseActionModeHandler implements EpisodeAdapter.ActionModeHandler {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseActionModeHandler(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public void handleAddToPlaylistAction(List<Episode> episodes, boolean addToPlaylist) {
        Intrinsics.checkParameterIsNotNull((Object) episodes, "episodes");
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
        ArrayList playlistEpisodes = new ArrayList<>(episodes);
        Intrinsics.checkParameterIsNotNull((Object) supportFragmentManager, "supportFragmentManager");
        Intrinsics.checkParameterIsNotNull((Object) playlistEpisodes, "episodes");
        Intrinsics.checkParameterIsNotNull((Object) "new_releases", "category");
        if (playlistEpisodes.size() > 0) {
            ArrayList eps = new ArrayList<>(playlistEpisodes);
            Intrinsics.checkParameterIsNotNull((Object) eps, "eps");
            Intrinsics.checkParameterIsNotNull((Object) "new_releases", "f");
            AddToPlaylistBottomDialogFragment fragment = new AddToPlaylistBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("episodes", eps);
            bundle.putString("from", "new_releases");
            fragment.setArguments(bundle);
            try {
                fragment.show(supportFragmentManager, "add to playlist");
            } catch (Exception e) {
                // Fall back to adding the dialog with a state-loss tolerant commit
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull((Object) transaction, "supportFragmentManager.beginTransaction()");
                transaction.add(fragment, "add to playlist");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void handleMarkAsPlayedAction(List<Episode> episodes, boolean markAsPlayed) {
        Intrinsics.checkParameterIsNotNull((Object) episodes, "episodes");
        NewReleaseChannelEpisodesActivity.markEpisodesPlayedStatus(this.activity, episodes, markAsPlayed);
    }

    @Override
    public void handleDownloadAction(List<Episode> episodes, boolean downloadFile) {
        Intrinsics.checkParameterIsNotNull((Object) episodes, "episodes");
        if (downloadFile) {
            if (this.activity.requestWritePermission()) {
                // Keep only episodes whose download is paused or not started
                List downloadEpisodes = (List) io.reactivex.Observable.fromIterable(episodes).filter(new io.reactivex.functions.Predicate() {
                    @Override
                    public boolean test(Object o) {
                        Episode episode = (Episode) o;
                        Intrinsics.checkParameterIsNotNull((Object) episode, "it");
                        DownloadEpisodes status = NewReleaseActionModeHandler.this.activity.downloadEpisodes;
                        String eid = episode.getEid();
                        Intrinsics.checkExpressionValueIsNotNull((Object) eid, "it.eid");
                        if (!status.isDownloadPaused(eid)) {
                            DownloadEpisodes status1 = NewReleaseActionModeHandler.this.activity.downloadEpisodes;
                            String eid1 = episode.getEid();
                            Intrinsics.checkExpressionValueIsNotNull((Object) eid1, "it.eid");
                            if (!status1.isNotDownloaded(eid1)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }).toList().blockingGet();
                Intrinsics.checkExpressionValueIsNotNull((Object) downloadEpisodes, "downloadEpisodes");
                if (!downloadEpisodes.isEmpty()) {
                    BaseActivity baseActivity = this.activity;
                    EpisodeDownloadController episodeDownloadController = baseActivity.episodeManager;
                    if (episodeDownloadController != null) {
                        episodeDownloadController.downloadEpisodesOnNetwork(baseActivity, downloadEpisodes, "new_releases");
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else {
            for (Episode episode : episodes) {
                DownloadEpisodes downloadEpisodes = this.activity.downloadEpisodes;
                String eid = episode.getEid();
                Intrinsics.checkExpressionValueIsNotNull((Object) eid, "episode.eid");
                if (downloadEpisodes.isDownloaded(eid)) {
                    EpisodeDownloadController episodeDownloadController2 = this.activity.episodeManager;
                    if (episodeDownloadController2 != null) {
                        episodeDownloadController2.removeDownload(episode.getEid());
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
    }
}
