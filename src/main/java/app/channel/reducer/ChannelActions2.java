package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import app.store.reducers.ThrowableState;

/**
 * State for one channel, built from a loaded channel, from an error, or as a copy of an earlier
 * state.
 */
public final class ChannelActions2 extends ThrowableState<Channel>
{
    /** The loaded channel (null for an error state), as the channel page reads it. */
    public Channel channel;

    public ChannelActions2() {
    }

    public ChannelActions2(Channel channel)
    {
        super(channel);
        this.channel = channel;
    }

    public ChannelActions2(Throwable throwable)
    {
        super(throwable);
    }

    public ChannelActions2(ThrowableState<Channel> state) {
        super(state);
        if (state instanceof ChannelActions2) {
            this.channel = ((ChannelActions2) state).channel;
        }
    }
}
