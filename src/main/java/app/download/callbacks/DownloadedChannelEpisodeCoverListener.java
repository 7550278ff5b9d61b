/*
 * Cover tap handler on the downloaded-channel screen. It builds a queue over the shown episodes
 * starting at the tapped one, with the local and ignore-network flags set, and plays it through
 * the activity's player helper. It then logs the play and the click. After 600 ms it may show the
 * rating prompt. That delayed step is bound to the activity lifecycle and observed on the main
 * thread, and its errors are only printed.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.data.store.EpisodeQueue;
import app.data.store.EpisodePlayer;
import app.rater.AppRater;
import app.tracking.EpisodeListListener;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelEpisodeCoverListener implements EpisodeListListener
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelEpisodeCoverListener(DownloadedChannelActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCoverClicked(View view, List<Episode> episodes, int position)
    {
        // The queue spans the whole list with position as its start; episodes.get(position) below
        // needs the same valid index.
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(episodes, position);
        builder.isLocal = true;
        // Both flags are set before build(), which reads the builder's state at that point.
        builder.ignoreNetwork = true;
        EpisodePlayer playerHelper = activity.mPlayerHelper;
        if (playerHelper == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHelper");
            // The helper call above already throws; throw null only marks the branch as ending.
            throw null;
        }
        playerHelper.playVideoAware(activity, builder.build(), "", "pl_dl");
        Episode episode = episodes.get(position);
        Intrinsics.checkExpressionValueIsNotNull(episode, "episodes[position]");
        // Logged under the download category with the tapped episode's id.
        activity.contentEventLogger.logEpisodePlay("download", episode.getEid());
        activity.analyticsLogger.analytics.logEvent("user_action", "ep_cover_clk", "");
        // After a short delay, offer the rating prompt if it is enabled
        io.reactivex.Observable.timer(600L, TimeUnit.MILLISECONDS).compose(activity.<Long>bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>()
        {
            @Override
            public void accept(Long tick)
            {
                // The preference is read when the timer fires, not at tap time, so a change made
                // within the 600 ms still counts.
                if (DownloadedChannelActivity.getPreferencesHelper(DownloadedChannelEpisodeCoverListener.this.activity)
                                .isRatingEnabled())
                {
                    AppRater appRater = DownloadedChannelEpisodeCoverListener.this.activity.mAppRater;
                    if (appRater == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("mAppRater");
                        throw null;
                    }
                    appRater.showRatingPrompt(DownloadedChannelEpisodeCoverListener.this.activity);
                }
            }
        }, StackTracePrintingConsumer.INSTANCE);
    }

    /**
     * Error consumer given to the timer subscription, so errors on that path are printed here
     * instead of reaching RxJava's global error handler.
     */
    public static final class StackTracePrintingConsumer<T>
            implements Consumer<Throwable>
    {
        public static final StackTracePrintingConsumer INSTANCE =
                new StackTracePrintingConsumer();

        @Override
        public void accept(Throwable throwable)
        {
            throwable.printStackTrace();
        }
    }
}
