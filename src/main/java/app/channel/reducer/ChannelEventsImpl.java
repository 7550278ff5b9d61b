package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

/**
 * Turns ChannelEvents calls into store actions dispatched through the transformer.
 */
public final class ChannelEventsImpl implements ChannelReducer.ChannelEvents {
    public final ChannelHelper channelHelper;
    public final n3.a.a.a.b transformer;

    public ChannelEventsImpl(
                            n3.a.a.a.b transformer,
                            ChannelHelper channelHelper)
    {
        this.transformer = transformer;
        this.channelHelper = channelHelper;
    }

    @Override
    public void updateCommentCount(String cid, int commentCount) {
        d.l.a.a.a.i.b.a(transformer, new ChannelReducer.UpdateCommentCountAction(cid, commentCount));
    }

    @Override
    public void fetchChannel(String cid, boolean isMyChannel) {
        // Uses FetchAsyncAction, so the locally stored channel is emitted before the remote one.
        transformer.a(new ChannelReducer.FetchAsyncAction(channelHelper, cid, isMyChannel))
                .d();
    }

}
