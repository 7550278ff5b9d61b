package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

@kotlin.Metadata(d1 = "\0#\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010!\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001e\u0010\u0002\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016J\u001e\u0010\t\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\n\u001a\u00020\bH\u0016J\u001e\u0010\u000b\u001a\u00020\u00032\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00060\u00052\u0006\u0010\f\u001a\u00020\bH\u0016\u00a8\u0006\r", d2 = {"fm/welvilin/audio/radio/podcast/ui/personal/release/NewReleaseTagFragment$initView$7",
        "Lfm/welvilin/audio/radio/podcast/ui/base/episode/EpisodeAdapter$ActionModeHandler;",
        "handleAddToPlaylistAction", "", "episodes", "", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;",
        "addToPlaylist", "", "handleDownloadAction", "downloadFile", "handleMarkAsPlayedAction", "markAsPlayed",
        "app_gpRelease"}, mv = {1, 1, 16})
public final class EpisodeActionHandler implements EpisodeAdapter.ActionModeHandler {

    public final  NewReleaseTagFragment  fragment;

    public EpisodeActionHandler(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
        @Override
        public void handleAddToPlaylistAction(List<Episode> episodes, boolean addToPlaylist)
        {
            Intrinsics.checkParameterIsNotNull(episodes, "episodes");

            FragmentActivity activity =  fragment.getActivity();
            FragmentManager fragmentManager =  null;


            if (activity != null )
                fragmentManager = activity.getSupportFragmentManager();

            if (fragmentManager != null)
            {
                List<Episode> episodeList = new ArrayList<>(episodes);
                Intrinsics.checkParameterIsNotNull(fragmentManager, "supportFragmentManager");
                Intrinsics.checkParameterIsNotNull(episodeList, "episodes");
                Intrinsics.checkParameterIsNotNull("new_releases", "category");

                if (episodeList.size() > 0)
                {
                    ArrayList eps      = new ArrayList(episodeList);
                    AddToPlaylistBottomDialogFragment dialogFragment =   new AddToPlaylistBottomDialogFragment();

                    Intrinsics.checkParameterIsNotNull(eps, "eps");
                    Intrinsics.checkParameterIsNotNull("new_releases", "f");


                    Bundle args = new Bundle();
                            args.putParcelableArrayList("episodes", eps);
                            args.putString("from", "new_releases");
                            dialogFragment.setArguments(args);

                    try {
                            dialogFragment.show(fragmentManager, "add to playlist");

                    }catch (Exception e){
                             FragmentTransaction  ft   =  fragmentManager.beginTransaction();
                             Intrinsics.checkExpressionValueIsNotNull(ft, "supportFragmentManager.beginTransaction()");

                             ft.add(dialogFragment, "add to playlist");
                             ft.commitAllowingStateLoss();
                    }
                }
            }
        }

        @Override
        public void handleMarkAsPlayedAction(List<Episode> episodes, boolean markAsPlayed)
        {
            Intrinsics.checkParameterIsNotNull(episodes, "episodes");
            NewReleaseTagFragment.markEpisodesPlayedStatus(fragment, episodes, markAsPlayed);
        }

        @Override
        public void handleDownloadAction(final List<Episode> episodes, boolean downloadFile)
        {
            Intrinsics.checkParameterIsNotNull(episodes, "episodes");

            if (downloadFile)
            {
                FragmentActivity activity = fragment.getActivity();
                BaseActivity mActivity = (BaseActivity) (activity instanceof BaseActivity ? activity : null);
                if (mActivity != null)
                {
                    if (mActivity.requestWritePermission())
                    {
                        List<Episode> downloadEpisodes = (List<Episode>) io.reactivex.Observable.fromIterable(episodes).filter(new io.reactivex.functions.Predicate<Episode>() {
                            @Override
                            public boolean test(Episode it)
                            {
                                Intrinsics.checkParameterIsNotNull(it, "it");
                                boolean isPaused = fragment.downloadEpisodes.isDownloadPaused(it.getEid());
                                return isPaused || fragment.downloadEpisodes.isNotDownloaded(it.getEid());
                            }
                        }).toList().blockingGet();

                        Intrinsics.checkExpressionValueIsNotNull(downloadEpisodes, "downloadEpisodes");

                        if (!downloadEpisodes.isEmpty())
                            fragment.getDownloadManager().downloadAll(mActivity,downloadEpisodes, "custom_playlist");
                    }
                }
            }
            else {
                    for (Episode episode : episodes)
                    {
                        if (fragment.downloadEpisodes .isDownloaded(episode.getEid())) {

                            fragment.getDownloadManager().deleteDownload(episode.getEid());
                        }
                    }
            }
        }
}
