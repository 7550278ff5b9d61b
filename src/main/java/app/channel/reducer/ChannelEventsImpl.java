/*
 * Implements ChannelEvents by wrapping each call's arguments in a ChannelReducer action and
 * running it through the transformer. It subscribes without callbacks, so outcomes reach the
 * reducer only as actions.
 */
package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelEventsImpl implements ChannelReducer.ChannelEvents {
    public final ChannelHelper channelHelper;
    public final n3.rx.flow.EventTransformer transformer;

    public ChannelEventsImpl(
                            n3.rx.flow.EventTransformer transformer,
                            ChannelHelper channelHelper)
    {
        this.transformer = transformer;
        this.channelHelper = channelHelper;
    }

    @Override
    public void updateCommentCount(String cid, int commentCount) {
        transformer.transform(new ChannelReducer.UpdateCommentCountAction(cid, commentCount)).subscribe();
    }

    @Override
    public void fetchChannel(String cid, boolean isMyChannel) {
        // FetchAsyncAction emits a reset, then the stored copy, then the remote channel. The
        // interface's default load() also arrives here.
        transformer.transform(new ChannelReducer.FetchAsyncAction(channelHelper, cid, isMyChannel))
                .subscribe();
    }

}
