/*
 * Reduces seven channel events into LoadedChannels states while holding the object's lock, and
 * publishes each result with setValue. Receive, update and select events go to the ChannelActions
 * in key together with the current value. The other four events build the new state here: reset
 * copies the current state, clear starts from an empty one, and finish or start loading copy the
 * state and then set its loading flag.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;

import app.channel.reducer.ChannelActions;

public final class LoadedChannelsReducer extends n3.rx.flow.Subject<LoadedChannels, ChannelActions> {
    public LoadedChannelsReducer(LoadedChannels initialState, ChannelActions actionFactory) {
        super(initialState, actionFactory);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            LoadedChannels result = null;

            if (ChannelActions.ReceiveChannels.class.isAssignableFrom(action.getClass())) {
                ChannelActions reducer = this.key;
                LoadedChannels state = this.value;
                ChannelActions.ReceiveChannels realAction = (ChannelActions.ReceiveChannels) action;

                result = reducer.receiveChannels(state, realAction);
            }
            if (ChannelActions.UpdateChannels.class.isAssignableFrom(action.getClass())) {
                ChannelActions reducer = this.key;
                LoadedChannels state = this.value;
                ChannelActions.UpdateChannels realAction = (ChannelActions.UpdateChannels) action;

                result = reducer.updateChannels(state, realAction);
            }
            // ResetChannels yields whatever the copy constructor produces from the current state;
            // what that copy keeps is decided by the constructor.
            if (ChannelActions.ResetChannels.class.isAssignableFrom(action.getClass())) {
                LoadedChannels state = this.value;
                result = new LoadedChannels(state);
            }
            if (ChannelActions.ClearChannels.class.isAssignableFrom(action.getClass())) {
                result = new LoadedChannels();
            }
            // Loading flags are set on a new LoadedChannels, never on the state read from value.
            if (ChannelActions.FinishLoading.class.isAssignableFrom(action.getClass())) {
                // Example: with loading true, FinishLoading publishes a copy with loading false,
                // while the earlier object still reports true.
                LoadedChannels state = this.value;
                result = new LoadedChannels(state);
                result.setLoading(false);
            }
            if (ChannelActions.StartLoading.class.isAssignableFrom(action.getClass())) {
                LoadedChannels state = this.value;
                result = new LoadedChannels(state);
                result.setLoading(true);
            }
            if (ChannelActions.SelectChannel.class.isAssignableFrom(action.getClass())) {
                ChannelActions reducer = this.key;
                LoadedChannels state = this.value;
                ChannelActions.SelectChannel realAction = (ChannelActions.SelectChannel) action;

                result = reducer.selectChannel(state, realAction);
            }

            // When no type matched, the result is null and setValue is skipped.
            if (result != null) {
                setValue(result);
            }
        }
    }
}
