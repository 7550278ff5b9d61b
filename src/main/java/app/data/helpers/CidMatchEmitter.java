/*
 * Searches a BatchBuffer for the subscribed channel whose cid equals the stored one and posts a
 * StatusListEvent for it on the store's event bus, wrapping that channel as a one-item
 * ChannelStatus list tagged with the stored position.
 */
package app.data.helpers;

import android.text.TextUtils;

import app.data.prefs.BatchBuffer;
import app.playback.event.StatusListEvent;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.entity.SubscribedChannel;
import app.sync.state.ChannelStatus;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class CidMatchEmitter<T> implements o3.a.i0.g {
    public final EpisodeStore store;
    public final String cid;
    public final int position;

    public CidMatchEmitter(EpisodeStore episodeStore, String str, int i) {
        this.store = episodeStore;
        this.cid = str;
        this.position = i;
    }

    @Override
    public void accept(Object obj) {
        // Only entries selected for action codes 2, 1 and 4 are searched, and the result must be
        // an ArrayList for this cast.
        for (SubscribedChannel subscribedChannel : (ArrayList<SubscribedChannel>) ((BatchBuffer) obj).selectByAction(2, 1, 4)) {
            // TextUtils.equals treats two nulls as equal, so a null stored cid matches an entry
            // with a null cid.
            if (TextUtils.equals(subscribedChannel.getCid(), this.cid)) {
                this.store.eventBus.post(new StatusListEvent(true,
                        CollectionUtils.listOf(new ChannelStatus[]{ChannelStatus.Companion.from(subscribedChannel)}), this.position));
                // Stops at the first match, so duplicate cids post only one event.
                return;
            }
        }
        // Reached when nothing matches, including an empty selection.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
