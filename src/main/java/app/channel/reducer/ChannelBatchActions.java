/*
 * Turns batch channel requests into flow actions and pushes each one through the shared
 * transformer. Every method builds one action from the given cids, and the ones that need loading
 * also get the helper. The call subscribes so the work starts, and returns nothing.
 */
package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import java.util.Collection;

public final class ChannelBatchActions implements ChannelActions.BatchEvents {

    public final ChannelHelper channelHelper;
    public final n3.rx.flow.EventTransformer transformer;

    public ChannelBatchActions(
                        n3.rx.flow.EventTransformer transformer,
                        ChannelHelper channelHelper)
    {
        this.transformer = transformer;
        this.channelHelper = channelHelper;
    }

    @Override
    public void reloadChannels(Collection<String> cids) {
        // The empty subscribe() starts the pipeline and throws away the returned stream, so
        // callers get no result or error back here.
        transformer.transform(new ChannelActions.UpdateChannels(cids))
            .subscribe();
    }

    @Override
    public void loadChannels(Collection<String> cids) {
        transformer.transform(new ChannelActions.LoadChannelsAction(channelHelper, cids))
                .subscribe();
    }

    @Override
    public void fetchChannels(Collection<String> cids) {
        // fetchChannels maps to ReloadChannelsAction, while reloadChannels maps to UpdateChannels,
        // which gets no helper.
        transformer.transform(new ChannelActions.ReloadChannelsAction(channelHelper, cids))
                .subscribe();
    }
}
