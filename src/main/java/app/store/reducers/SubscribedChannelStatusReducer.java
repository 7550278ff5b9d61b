/*
 * Maintains the subscription status per channel, keyed by cid, which tracks each channel's new
 * episode ids, under this object's lock. Loading goes to the key's reduce, and reset starts from a
 * fresh status. Every other branch works on a new status built from the current value: it sets,
 * removes or clears new eids, merges database batches or a cid-to-eids map, or reworks one channel
 * through a supplied function. Because the checks are separate ifs, an event that matches several
 * action types ends with the last branch's result.
 */
package app.store.reducers;

import app.data.prefs.BatchBuffer;
import app.recommend.channel.SubscribedChannelAction;
import app.sync.entity.SubscribedChannel;
import app.sync.state.ChannelStatus;
import java.util.Collection;
import java.util.Map;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class SubscribedChannelStatusReducer extends Subject<SubscribedChannelStatus, SubscribedChannelAction> {

    public SubscribedChannelStatusReducer(SubscribedChannelStatus subscribedChannelStatus, SubscribedChannelAction subscribedChannelAction) {
        super(subscribedChannelStatus, subscribedChannelAction);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            SubscribedChannelStatus subscribedChannelStatus = null;
            if (SubscribedChannelAction.LoadAction.class.isAssignableFrom(event.getClass())) {
                // The key's reduce computes the loaded status from the current one; a null return
                // keeps the current status.
                subscribedChannelStatus = ((SubscribedChannelAction) this.key).reduce(((SubscribedChannelStatus) this.value), (SubscribedChannelAction.LoadAction) event);
            }
            if (SubscribedChannelAction.RefreshAction.class.isAssignableFrom(event.getClass())) {
                // Builds a new status from the current one with no changes, so setValue receives a
                // new object on each refresh.
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
            }
            if (SubscribedChannelAction.ResetAction.class.isAssignableFrom(event.getClass())) {
                // Starts over from a status made by the no-argument constructor and ignores the
                // current value.
                subscribedChannelStatus = new SubscribedChannelStatus();
            }
            if (SubscribedChannelAction.AddNewEidsAction.class.isAssignableFrom(event.getClass())) {
                SubscribedChannelAction.AddNewEidsAction action = (SubscribedChannelAction.AddNewEidsAction) event;
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                // The action's eids go to setNewEids on the new status, the same method the
                // StatusMapResult branch calls with a whole map.
                subscribedChannelStatus.setNewEids(action.eids);
                subscribedChannelStatus.size();
                subscribedChannelStatus.getNewEidsCount();
            }
            if (SubscribedChannelAction.RemoveNewEidsAction.class.isAssignableFrom(event.getClass())) {
                SubscribedChannelAction.RemoveNewEidsAction action = (SubscribedChannelAction.RemoveNewEidsAction) event;
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                // The action's eids go to removeNewEids on the new status; the RemoveEidsAction
                // branch below makes the same call.
                subscribedChannelStatus.removeNewEids(action.eids);
                subscribedChannelStatus.size();
                subscribedChannelStatus.getNewEidsCount();
                action.eids.size();
            }
            if (SubscribedChannelAction.RemoveEidsAction.class.isAssignableFrom(event.getClass())) {
                SubscribedChannelAction.RemoveEidsAction action = (SubscribedChannelAction.RemoveEidsAction) event;
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                subscribedChannelStatus.removeNewEids(action.eids);
            }
            if (SubscribedChannelAction.ClearNewEidsAction.class.isAssignableFrom(event.getClass())) {
                SubscribedChannelAction.ClearNewEidsAction action = (SubscribedChannelAction.ClearNewEidsAction) event;
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                subscribedChannelStatus.clearNewEids(action.ids);
            }
            if (SubscribedChannelAction.StatusResult.class.isAssignableFrom(event.getClass())) {
                // The database's subscribed channels: inserted, updated and loaded rows (codes 1, 2,
                // 4) become statuses that keep the new eids already held, deleted ones (3) and rows
                // marked deleted (an unsubscribe updates its row) drop out, a clear (5) empties the map.
                BatchBuffer<SubscribedChannel> batch = ((SubscribedChannelAction.StatusResult) event).batch;
                // A reload's batch is the whole table: the status starts empty and initialized, and keeps
                // the new eids it held for the channels that stay.
                subscribedChannelStatus = ((SubscribedChannelAction.StatusResult) event).loaded
                        ? new SubscribedChannelStatus(new java.util.HashMap<String, ChannelStatus>()) : new SubscribedChannelStatus(this.value);
                // Groups run in batch order, so a clear wipes what earlier groups put, and later
                // groups build again from there. Example: the groups insert A, clear, insert B
                // leave only B.
                for (BatchBuffer<SubscribedChannel>.BatchAction group : batch.getBatches()) {
                    if (group.action == 5) {
                        subscribedChannelStatus.clear();
                        continue;
                    }
                    for (SubscribedChannel channel : group.data) {
                        // The group's code is tested before the row's own operation, and either
                        // test alone removes the cid.
                        if (group.action == 3 || channel.getOperation() == data.localdb.extension.LocalDbExtensionsKt.getOPERATION_DELETE()) {
                            subscribedChannelStatus.remove(channel.getCid());
                        } else {
                            ChannelStatus status = new ChannelStatus(channel);
                            // Old new eids are looked up in the value held before this event, not
                            // in the status being built. They therefore carry over even after a
                            // clear earlier in the same batch, and this lookup needs a non-null
                            // current value.
                            ChannelStatus old = this.value.get(channel.getCid());
                            if (old != null) {
                                // Example: a channel held with new eids e1 and e2 that comes back
                                // as an updated row gets e1 and e2 added to a ChannelStatus built
                                // from that row.
                                status.getNewEids().addAll(old.getNewEids());
                            }
                            subscribedChannelStatus.put(channel.getCid(), status);
                        }
                    }
                }
            }
            if (SubscribedChannelAction.StatusMapResult.class.isAssignableFrom(event.getClass())) {
                // cid -> the channel's new eids, as the server or the preferences hold them.
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                subscribedChannelStatus.setNewEids((Map<String, Collection<String>>) ((SubscribedChannelAction.StatusMapResult) event).map);
            }
            if (SubscribedChannelAction.UpdateStatusAction.class.isAssignableFrom(event.getClass())) {
                // One channel's status as the action's function remakes it; a null result keeps the old one.
                SubscribedChannelAction.UpdateStatusAction action = (SubscribedChannelAction.UpdateStatusAction) event;
                subscribedChannelStatus = new SubscribedChannelStatus(this.value);
                // The function is applied to the copy's entry for action.cid, and a non-null
                // result is put back under the same cid.
                ChannelStatus updated = action.function.invoke(subscribedChannelStatus.get(action.cid));
                if (updated != null) {
                    subscribedChannelStatus.put(action.cid, updated);
                }
            }
            if (subscribedChannelStatus != null) {
                setValue(subscribedChannelStatus);
            }
        }
    }
}
