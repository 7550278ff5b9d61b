package app.download.callbacks;

import android.view.View;

import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.rater.AppRater;
import app.tracking.EpisodeListListener;
import com.trello.rxlifecycle3.android.FragmentEvent;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;
import fm.welvilin.player.WelviLinPlayer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Metadata(d1 = "\0$\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u00032*\u0010\u0005\u001a&\u0012\f\u0012\n \u0004*\u0004\u0018\u00010\u00070\u0007 \u0004*\u0012\u0012\f\u0012\n \u0004*\u0004\u0018\u00010\u00070\u0007\u0018\u00010\b0\u00062\u0006\u0010\t\u001a\u00020\nH\n\u00a2\u0006\u0002\b\u000b", d2 = {"<anonymous>", "", "<anonymous parameter 0>", "Landroid/view/View;", "kotlin.jvm.PlatformType", "episodes", "", "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "", "position", "", "onClickEpisode"}, mv = {1, 1, 16})
public final class DownloadedTagClickListener implements EpisodeListListener {
    public final DownloadedTagFragment fragment;

    public DownloadedTagClickListener(DownloadedTagFragment downloadedTagFragment) {
        this.fragment = downloadedTagFragment;
    }

    @Override
    public final void onCoverClicked(View view, List<Episode> list, int i) {
        EpisodeQueue.EpisodeQueueBuilder episodeQueueBuilder = new EpisodeQueue.EpisodeQueueBuilder(list, i);
        episodeQueueBuilder.replaceList = true;
        episodeQueueBuilder.showPlayer = true;
        EpisodePlayer episodePlayer = this.fragment.mPlayerHelper;
        if (episodePlayer != null) {
            episodePlayer.playEpisodes(this.fragment.getContext(), episodeQueueBuilder.build(), "", "pl_dl");
            ContentEventLogger contentEventLogger = this.fragment.eventLogger;
            Episode episode = list.get(i);
            Intrinsics.checkExpressionValueIsNotNull(episode, "episodes[position]");
            contentEventLogger.logContentClick("download", episode.getEid());
            this.fragment.pageTracker.analytics.logEvent("user_action", "ep_cover_clk", "");
            // after a short delay, offer the rating prompt if playback has started
            io.reactivex.Observable.timer(600L, TimeUnit.MILLISECONDS).compose(this.fragment.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long tick) {
                    WelviLinPlayer welviLinPlayer = DownloadedTagClickListener.this.fragment.mPlayer;
                    if (welviLinPlayer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                        throw null;
                    } else if (welviLinPlayer.isPlaying()) {
                        DownloadedTagFragment downloadedTagFragment = DownloadedTagClickListener.this.fragment;
                        AppRater appRater = downloadedTagFragment.mAppRater;
                        if (appRater != null) {
                            appRater.showRatingPrompt(downloadedTagFragment.getActivity());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAppRater");
                            throw null;
                        }
                    }
                }
            }, DownloadedTagErrorConsumer.INSTANCE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHelper");
            throw null;
        }
    }
}
