/*
 * Selects the BatchBuffer entries for action code 3, converts each to a ChannelStatus, and posts
 * them together as one StatusListEvent on the store's event bus.
 */
package app.data.helpers;

import app.data.prefs.BatchBuffer;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.playback.event.StatusListEvent;
import app.sync.entity.SubscribedChannel;
import app.sync.state.ChannelStatus;

import java.util.ArrayList;
import java.util.List;

public final class EpisodeListEmitter<T> implements o3.a.i0.g {
    public final EpisodeStore store;

    public EpisodeListEmitter(EpisodeStore episodeStore) {
        this.store = episodeStore;
    }

    @Override
    public void accept(Object obj) {
        List selectByAction = ((BatchBuffer) obj).selectByAction(new int[]{3});
        // An empty selection posts no event at all.
        if (!selectByAction.isEmpty()) {
            // Presized through CollectionUtils.sizeOrDefault, with 10 as its default argument.
            ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault((Iterable) selectByAction, 10));
            for (SubscribedChannel subscribedChannel : (List<SubscribedChannel>) selectByAction) {
                arrayList.add(ChannelStatus.Companion.from(subscribedChannel));
            }
            // Unlike CidMatchEmitter, this event carries false and position 0, and the trailing 4
            // is passed as given.
            this.store.eventBus.post(new StatusListEvent(false, arrayList, 0, 4));
        }
    }
}
