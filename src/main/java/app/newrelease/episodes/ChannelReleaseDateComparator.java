/*
 * Orders Channel objects by the latest release date recorded for each in a
 * SubscribedChannelStatus, newest first. A channel with no status entry counts as date 0.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;

import app.sync.state.ChannelStatus;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelReleaseDateComparator implements Comparator {

    public final SubscribedChannelStatus status;

    public ChannelReleaseDateComparator(SubscribedChannelStatus status) {
        Intrinsics.checkParameterIsNotNull((Object) status, "status");
        this.status = status;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Intrinsics.checkParameterIsNotNull(((Channel) o1), "channel1");
        Intrinsics.checkParameterIsNotNull(((Channel) o2), "channel2");
        // Each channel's status is looked up by its cid. A missing entry yields 0, so that channel
        // sorts after any channel with a positive date.
        ChannelStatus channelStatus = (ChannelStatus) this.status.get(((Channel) o1).getCid());
        long firstReleaseDate = channelStatus != null ? channelStatus.getLatestReleaseDateInMillis() : 0;
        ChannelStatus channelStatus2 = (ChannelStatus) this.status.get(((Channel) o2).getCid());
        // Subtracting the first date from the second gives descending order. For dates 1000 and
        // 2000 the diff is 1000 and the method returns 1, so channel1 goes after channel2.
        long diff = (channelStatus2 != null ? channelStatus2.getLatestReleaseDateInMillis() : 0) - firstReleaseDate;
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }
}
