/*
 * Reacts to taps in the channel episode list. A resume tap passes the current channel id to the
 * channel store. A row tap builds a play queue around the tapped episode and hands it, with
 * autoPlay set, to the fragment's player helper through preparePlayer. Both paths read the
 * channel, store helper and player helper held by the fragment, so these must be set before the
 * list is used.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import java.util.ArrayList;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.data.store.channel.ChannelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 单集列表项目中的事件回调
 */
public final class ChannelEpisodeItemListener implements ChannelEpisodeAdapter.OnHeaderClickListener {
    public final ChannelEpisodeFragment fragment;

    public ChannelEpisodeItemListener(ChannelEpisodeFragment channelEpisodeFragment) {
        this.fragment = channelEpisodeFragment;
    }

    @Override
    public void onHeaderViewClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    @Override
    public void onResumeViewClick(View view, Episode episode) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        ChannelEpisodeFragment channelEpisodeFragment = this.fragment;
        // Without a loaded channel there is no id to pass, so the tap is ignored.
        if (channelEpisodeFragment.channel != null) {
            ChannelStore channelStore = channelEpisodeFragment.storeHelper.getChannelStore();
            Channel channel = this.fragment.channel;
            if (channel == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            String cid = channel.getCid();
            Intrinsics.checkExpressionValueIsNotNull(cid, "mChannel!!.cid");
            channelStore.update(cid, "");
        }
    }

    @Override
    public void onDataViewClick(View view, List<Episode> list, int i) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        // The queue is the unbroken run of playable episodes around index i. The backward scan
        // collects earlier episodes until one has a null or blank URL, then reverses them back
        // into list order.
        ArrayList<Episode> arrayList = new ArrayList<>();
        if (i > 0) {
            for (int i2 = i - 1; i2 >= 0; i2--) {
                Episode episode = list.get(i2);
                String url = episode.getUrl();
                if (url == null || StringsKt.isBlank(url)) {
                    break;
                }
                episode.setChannel(this.fragment.channel);
                arrayList.add(episode);
            }
            CollectionUtils.reverse(arrayList);
        }
        // The number of earlier episodes becomes the start position in the queue. Example: five
        // episodes, i = 2, and episode 0 has no URL. The backward scan keeps only episode 1, so
        // size is 1 and queue position 1 is the tapped episode 2.
        int size = arrayList.size();
        int size2 = list.size();
        // The forward scan starts at the tapped episode itself and stops at the next episode
        // without a URL. Each kept episode is tagged with the fragment's channel.
        for (; i < size2; i++) {
            Episode episode2 = list.get(i);
            String url2 = episode2.getUrl();
            if (url2 == null || StringsKt.isBlank(url2)) {
                break;
            }
            episode2.setChannel(this.fragment.channel);
            arrayList.add(episode2);
        }
        EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(arrayList, size);
        // Unlike the cover-click path, no play order or channel flag is set on this builder.
        builder.keepPosition = true;
        builder.autoPlay = true;
        EpisodeQueue build = builder.build();
        ChannelEpisodeFragment channelEpisodeFragment = this.fragment;
        EpisodePlayer episodePlayer = channelEpisodeFragment.playerHelper;
        // A player helper that was never set raises Kotlin's uninitialized-property exception
        // instead of skipping playback.
        if (episodePlayer != null) {
            episodePlayer.preparePlayer(channelEpisodeFragment.getActivity(), build, "", "pl_ch");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHelper");
            throw null;
        }
    }
}
