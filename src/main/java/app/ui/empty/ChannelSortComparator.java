/*
 * Orders channels for display according to the chosen sort type. The two time-based modes look up
 * each channel's status by its id in the supplied map. The title mode compares the channels' own
 * titles.
 */
package app.ui.empty;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;

import app.sync.state.ChannelStatus;

import java.util.Comparator;
import java.util.Map;

public final class ChannelSortComparator<T> implements Comparator<Channel> {
    public final SortType sortType;

    public ChannelSortComparator(SortType sortType, Map channelStats) {
        this.sortType = sortType;
        this.channelStats = channelStats;
    }

    public final Map<String, ChannelStatus> channelStats;

    @Override
    public int compare(Channel o1, Channel o2) {
        long s1;
        long s2;
        // Ordinal 0 sorts by check time, 1 by title, any other by latest release.
        int ordinal = this.sortType.ordinal();
        // A channel with no status entry counts as 0, so it sorts after every channel with a
        // positive time.
        if (ordinal == 0) {
            s1 = this.channelStats.get(o1.getCid()) == null ? 0 : this.channelStats.get(o1.getCid()).getAt();
            s2 = this.channelStats.get(o2.getCid()) == null ? 0 : this.channelStats.get(o2.getCid()).getAt();
        } else if (ordinal == 1) {
            // A null title becomes the empty string, which sorts before any other title.
            // Lowercasing makes "abc" and "ABC" compare equal.
            String title1 = o1.getTitle() == null ? "" : o1.getTitle().toLowerCase();
            String title2 = o2.getTitle() == null ? "" : o2.getTitle().toLowerCase();
            return title1.compareTo(title2);
        } else {
            s1 = this.channelStats.get(o1.getCid()) == null ? 0 : this.channelStats.get(o1.getCid()).getLatestReleaseDateInMillis();
            s2 = this.channelStats.get(o2.getCid()) == null ? 0 : this.channelStats.get(o2.getCid()).getLatestReleaseDateInMillis();
        }
        // Newest first: with s1=200 and s2=100, s2<s1 gives -1, so o1 comes first. Comparing
        // explicitly avoids the overflow that subtracting two longs could cause.
        return s2 < s1 ? -1 : (s2 == s1 ? 0 : 1);
    }
}
