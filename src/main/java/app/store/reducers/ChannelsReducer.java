/*
 * Applies channel-list events to a held LoadedChannels state under a lock. Receive, update and
 * select events go to methods on the ChannelActions helper held as key, while reset, clear and the
 * two loading events build a new LoadedChannels here. Any non-null result becomes the new value
 * through setValue.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import java.util.Objects;

import app.channel.reducer.ChannelActions;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ChannelsReducer extends Subject<LoadedChannels, ChannelActions> {
    public ChannelsReducer(LoadedChannels loadedChannels, ChannelActions channelActions) {
        super(loadedChannels, channelActions);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        LoadedChannels loadedChannels;
        // Events for one instance are handled one at a time, so each branch reads value without
        // another event changing it part-way through.
        synchronized (this) {
            // Checks run one after another rather than as else-if, so an event whose class matches
            // several checks gets the result of the last one. The else sets the null that means no
            // update.
            if (ChannelActions.ReceiveChannels.class.isAssignableFrom(event.getClass())) {
                loadedChannels = ((ChannelActions) this.key).receiveChannels((LoadedChannels) this.value, (ChannelActions.ReceiveChannels) event);
            } else {
                loadedChannels = null;
            }
            if (ChannelActions.UpdateChannels.class.isAssignableFrom(event.getClass())) {
                loadedChannels = ((ChannelActions) this.key).updateChannels((LoadedChannels) this.value, (ChannelActions.UpdateChannels) event);
            }
            if (ChannelActions.ResetChannels.class.isAssignableFrom(event.getClass())) {
                // Throws NullPointerException when no helper is held, even though this branch
                // never calls it.
                Objects.requireNonNull((ChannelActions) this.key);
                loadedChannels = new LoadedChannels((LoadedChannels) this.value);
            }
            if (ChannelActions.ClearChannels.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((ChannelActions) this.key);
                loadedChannels = new LoadedChannels();
            }
            if (ChannelActions.FinishLoading.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((ChannelActions) this.key);
                loadedChannels = new LoadedChannels((LoadedChannels) this.value);
                // setLoading acts on the object built from value, so value itself keeps its old
                // flag until setValue replaces it.
                loadedChannels.setLoading(false);
            }
            if (ChannelActions.StartLoading.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((ChannelActions) this.key);
                loadedChannels = new LoadedChannels((LoadedChannels) this.value);
                loadedChannels.setLoading(true);
            }
            if (ChannelActions.SelectChannel.class.isAssignableFrom(event.getClass())) {
                loadedChannels = ((ChannelActions) this.key).selectChannel((LoadedChannels) this.value, (ChannelActions.SelectChannel) event);
            }
            // An event matching no check leaves the state as it was.
            if (loadedChannels != null) {
                setValue(loadedChannels);
            }
        }
    }
}
