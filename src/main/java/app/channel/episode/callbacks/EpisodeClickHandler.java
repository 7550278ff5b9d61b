package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.store.reducers.RootStore;
import app.playback.player.Episode2;
import app.tracking.EpisodeListListener;
import app.rater.AppRater;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EpisodeClickHandler implements EpisodeListListener {
    public final ChannelEpisodeFragment fragment;

    public EpisodeClickHandler(ChannelEpisodeFragment channelEpisodeFragment) {
        this.fragment = channelEpisodeFragment;
    }

    /**
     * Builds a queue from the clicked episode and its playable neighbours, then plays it. A null
     * or empty list does nothing, and i must be a valid index.
     */
    @Override
    public final void onCoverClicked(View view, List<Episode> list, int i) {
        int playOrder = 0;
        if (!(list == null || list.isEmpty())) {
            Episode episode = list.get(i);
            ChannelEpisodeFragment channelEpisodeFragment = this.fragment;
            Intrinsics.checkExpressionValueIsNotNull(episode, "episode");
            channelEpisodeFragment.lastPlayedEid = episode.getEid();
            this.fragment.lastPlayedTime = System.currentTimeMillis();
            // The click is remembered unless the player is already playing that same episode. In
            // that case the record is cleared and the time set to -1.
            if (this.fragment.welviLinPlayer.isPlaying()) {
                String lastPlayedEid = this.fragment.lastPlayedEid;
                if (!(lastPlayedEid == null || StringsKt.isBlank(lastPlayedEid))) {
                    ChannelEpisodeFragment channelEpisodeFragment2 = this.fragment;
                    String eid = channelEpisodeFragment2.lastPlayedEid;
                    Episode2 currentEpisode = channelEpisodeFragment2.welviLinPlayer.getCurrentEpisode();
                    if (Intrinsics.areEqual(eid, currentEpisode != null ? currentEpisode.getEid() : null)) {
                        this.fragment.lastPlayedEid = null;
                        this.fragment.lastPlayedTime = -1;
                    }
                }
            }
            // Walks back from i-1 and stops at the first episode without a URL, then reverses to
            // keep list order. For [A, B(no URL), C, D] with a click on D, this gives [C], and the
            // full queue is [C, D] starting at 1.
            ArrayList<Episode> arrayList = new ArrayList<>();
            if (i > 0) {
                for (int j = i - 1; j >= 0; j--) {
                    Episode episode2 = list.get(j);
                    Intrinsics.checkExpressionValueIsNotNull(episode2, "temp");
                    String url = episode2.getUrl();
                    if (url == null || StringsKt.isBlank(url)) {
                        break;
                    }
                    // This sets the fragment's channel on the episode objects of the caller's list
                    // itself.
                    episode2.setChannel(this.fragment.channel);
                    arrayList.add(episode2);
                }
                CollectionUtils.reverse(arrayList);
            }
            // The number of earlier episodes, which is the clicked episode's index in the queue.
            int size = arrayList.size();
            // Starts at the clicked episode itself and stops at the first one without a URL.
            for (int size2 = list.size(); i < size2; i++) {
                Episode episode3 = list.get(i);
                Intrinsics.checkExpressionValueIsNotNull(episode3, "temp");
                String url2 = episode3.getUrl();
                if (url2 == null || StringsKt.isBlank(url2)) {
                    break;
                }
                episode3.setChannel(this.fragment.channel);
                arrayList.add(episode3);
            }
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(arrayList, size);
            builder.keepPosition = true;
            builder.autoPlay = true;
            ChannelEpisodeFragment channelEpisodeFragment3 = this.fragment;
            RootStore rootStore = channelEpisodeFragment3.mRootStore;
            if (rootStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                throw null;
            }
            HashMap channelSettings = rootStore.getChannelSettings();
            Channel channel = channelEpisodeFragment3.channel;
            String cid = channel != null ? channel.getCid() : null;
            // Play order is 1 only when this channel's saved setting is 1. Missing settings, a
            // blank cid or any other value leave 0.
            if (channelSettings != null && !(cid == null || StringsKt.isBlank(cid))) {
                ChannelSetting channelSetting = (ChannelSetting) channelSettings.get(cid);
                if (channelSetting != null && channelSetting.getPlayOrder() == 1) {
                    playOrder = 1;
                }
            }
            builder.playOrder = playOrder;
            builder.shuffleEnabled = true;
            EpisodeQueue queue = builder.build();
            ChannelEpisodeFragment channelEpisodeFragment4 = this.fragment;
            EpisodePlayer episodePlayer = channelEpisodeFragment4.playerHelper;
            // mPlayerHelper must be injected before a click, or this throws.
            if (episodePlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayerHelper");
                throw null;
            }
            episodePlayer.playVideoAware(channelEpisodeFragment4.getActivity(), queue, this.fragment.sourceId, "pl_ch");
            ChannelEpisodeFragment channelEpisodeFragment5 = this.fragment;
            channelEpisodeFragment5.eventLogger.logEpisodeClick(episode.getEid(), channelEpisodeFragment5.sourceId);
            this.fragment.analytics.analytics.logEvent("user_action", "ep_cover_clk", "");
            // After 600 ms the rating prompt appears only if the fragment is still attached and
            // playback is running.
            this.fragment.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (EpisodeClickHandler.this.fragment.isAdded() && !EpisodeClickHandler.this.fragment.isDetached() && EpisodeClickHandler.this.fragment.welviLinPlayer.isPlaying()) {
                        ChannelEpisodeFragment channelEpisodeFragment = EpisodeClickHandler.this.fragment;
                        AppRater appRater = channelEpisodeFragment.appRater;
                        if (appRater != null) {
                            appRater.showRatingPrompt(channelEpisodeFragment.getActivity());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mAppRater");
                        throw null;
                    }
                }
            }, 600L);
        }
    }
}
