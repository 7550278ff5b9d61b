package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.rater.AppRater;
import app.tracking.EpisodeListListener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

@kotlin.Metadata(d1 = "\0$\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0010\b\n\0\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u00032*\u0010\u0005\u001a&\u0012\f\u0012\n \u0004*\u0004\u0018\u00010\u00070\u0007 \u0004*\u0012\u0012\f\u0012\n \u0004*\u0004\u0018\u00010\u00070\u0007\u0018\u00010\b0\u00062\u0006\u0010\t\u001a\u00020\nH\n\u00a2\u0006\u0002\b\u000b", d2 = {"<anonymous>",
        "", "<anonymous parameter 0>", "Landroid/view/View;", "kotlin.jvm.PlatformType", "episodes", "",
        "Lfm/welvilin/audio/radio/podcast/data/model/Episode;", "", "position", "", "onClickEpisode"}, mv = {1, 1, 16})
public final class EpisodePlayClickListener implements EpisodeListListener {

    public final  NewReleaseTagFragment  fragment;

    public EpisodePlayClickListener(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }

        @Override
        public final void onCoverClicked(View view, List<Episode> episodes, int pos)
        {
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(episodes, pos);
            builder.autoPlay = true;
            builder.ignoreNetwork = true;

            NewReleaseTagFragment fragment = this.fragment;
            EpisodePlayer mPlayerHelper = fragment.playerHelper;

            if (mPlayerHelper != null)
            {
                mPlayerHelper.playVideoAware(fragment.getContext(), builder.build(), "new_releases", "pl_nr");

                fragment.eventLogger.logEpisodePlay("new_releases",episodes.get(pos).getEid());

                fragment.eventLogger.analyticsLogger.analytics.logEvent("user_action", "ep_cover_clk", "");

                // after a short delay, offer the rating prompt if the player is loaded
                io.reactivex.Observable.timer(600L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(Long aLong)
                    {
                        WelviLinPlayer tPlayer = fragment.player;

                        if (tPlayer != null)
                        {
                            if (tPlayer.isLoaded())
                            {
                                AppRater appRater = fragment.appRater;
                                if (appRater != null)
                                    appRater.showRatingPrompt(fragment.getActivity());
                                else
                                    Intrinsics.throwUninitializedPropertyAccessException("mAppRater");
                            }
                        }
                        else
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayer");
                    }
                } , ErrorPrinter.INSTANCE);
            }
            else
                Intrinsics.throwUninitializedPropertyAccessException("mPlayerHelper");
    }
}
