package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import java.util.Collection;

/**
 * Maps each batch event to a ChannelActions action for the given cids. Load and fetch get the
 * channel helper; reload works from the cids alone.
 */
public final class ChannelBatchActions implements ChannelActions.BatchEvents {

    public final ChannelHelper channelHelper;
    public final n3.a.a.a.b transformer;

    public ChannelBatchActions(
                        n3.a.a.a.b transformer,
                        ChannelHelper channelHelper)
    {
        this.transformer = transformer;
        this.channelHelper = channelHelper;
    }

    @Override
    public void reloadChannels(Collection<String> cids) {
        transformer.a(new ChannelActions.UpdateChannels(cids))
            .d();
    }

    @Override
    public void loadChannels(Collection<String> cids) {
        transformer.a(new ChannelActions.LoadChannels(channelHelper, cids))
                .d();
    }

    @Override
    public void fetchChannels(Collection<String> cids) {
        transformer.a(new ChannelActions.FetchChannels(channelHelper, cids))
                .d();
    }
}
