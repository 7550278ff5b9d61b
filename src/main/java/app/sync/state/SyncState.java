/*
 * Deprecated snapshot of a channel's sync progress: a time value, an anchor, the last episode id,
 * the latest release date and a set of new episode ids. Only the ChannelStatus constructor fills
 * newEids; the other constructors leave it null, which hasNewEid treats as having none.
 */
package app.sync.state;

import java.util.HashSet;
import java.util.Set;

import app.sync.entity.SubscribedChannel;

@Deprecated
public class SyncState {

    public long at;

    public long anchor;

    public String lastEid;

    public long latestReleaseDateInMillis;

    public Set<String> newEids;

    @Deprecated
    public SyncState(ChannelStatus cs) {
        at = cs.getAt();
        anchor = cs.getAnchor();
        lastEid = cs.getLastEid();
        latestReleaseDateInMillis = cs.getLatestReleaseDateInMillis();
        // Copied into a new set, so later changes to the source collection do not alter this
        // state.
        newEids = new HashSet<>(cs.getNewEids());
    }

    public SyncState(SubscribedChannel channel) {
        at = channel.getCreateAt();
        anchor = channel.getAnchor();
        lastEid = channel.getLastEid();
        latestReleaseDateInMillis = channel.getLatestReleaseDateInMillis();
    }

    public SyncState() {

    }

    /**
     * False for a null state, a null set or an empty set.
     */
    public static boolean hasNewEid(SyncState state) {
        return state != null && state.newEids != null && !state.newEids.isEmpty();
    }
}
