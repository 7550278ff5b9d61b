package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import app.data.helpers.ChannelSubscriber;

import java.util.Objects;

@n3.a.a.a.k.a
public final class ChannelReducer {

    /**
     * Applied only when cid matches the channel currently held in state.
     */
    public static final class UpdateCommentCountAction implements n3.a.a.a.a {
        public final String cid;
        public final int commentCount;

        public UpdateCommentCountAction(String cid, int commentCount) {
            this.cid = cid;
            this.commentCount = commentCount;
        }
    }

    public static final class ErrorAction implements n3.a.a.a.a {
    }

    /**
     * Carries either a loaded channel or an error, in the same state type the reducer merges into
     * the current state.
     */
    public static final class UpdateAction implements n3.a.a.a.a {
        public final ChannelActions2 state;

        public UpdateAction(Channel channel) {
            this.state = new ChannelActions2(channel);
        }

        public UpdateAction(Throwable error) {
            this.state = new ChannelActions2(error);
        }
    }

    public static final class ResetAction implements n3.a.a.a.a {
    }

    public static final class FetchAsyncAction implements n3.a.a.a.l.a {
        public final ChannelHelper helper;
        public final String cid;
        public final boolean isMyChannel;

        public FetchAsyncAction(ChannelHelper channelHelper, String cid, boolean isMyChannel) {
            this.helper = channelHelper;
            this.cid = cid;
            this.isMyChannel = isMyChannel;
        }

        @Override
        public o3.a.s<n3.a.a.a.a> a(n3.a.a.a.c dispatcher) {
            // isMyChannel selects fetchMyChannel. Otherwise the channel is fetched together with
            // its description.
            o3.a.z<Channel> remoteChannel = isMyChannel ?
                    helper.fetchMyChannel(cid) : helper.fetchChannelWithDesc(cid);

            // The locally stored channel is emitted before the remote one
            o3.a.l cachedChannel = o3.a.l.a(new ChannelSubscriber(helper, cid)).b(o3.a.o0.a.c);
            o3.a.i0.i<Channel, n3.a.a.a.a> mapper = (Channel channel) -> new UpdateAction(channel);
            o3.a.j0.b.a.a(mapper, "mapper is null");

            o3.a.s<n3.a.a.a.a> observable = o3.a.s.<n3.a.a.a.a>d(new ResetAction())
                    .a(new o3.a.j0.e.c.e(cachedChannel, mapper).b())
                    .a(remoteChannel
                            .c((Channel channel) -> new UpdateAction(channel))
                            .d()
                            .g((throwable) -> new UpdateAction(throwable))
                    );

            return observable;
        }

    }

    public static final class LoadAsyncAction implements n3.a.a.a.l.a
     {
        public final ChannelHelper helper;
        public final String cid;
        public final boolean isMyChannel;

        public LoadAsyncAction(ChannelHelper channelHelper, String cid, boolean isMyChannel) {
            this.helper = channelHelper;
            this.cid = cid;
            this.isMyChannel = isMyChannel;
        }

        @Override
        public o3.a.s<n3.a.a.a.a> a(n3.a.a.a.c dispatcher) {
            o3.a.z<Channel> remoteChannel = isMyChannel ?
                    helper.fetchMyChannel(cid) : helper.fetchChannelWithDesc(cid);

            o3.a.s observable = remoteChannel
                    .c((Channel channel) -> new UpdateAction(channel))
                    .d()
                    .g((throwable) -> new UpdateAction(throwable));

            return observable;
        }

    }

    public static final class ChannelLoadedState implements n3.a.a.a.l.a
     {
        public final ChannelHelper helper;
        public final String cid;
        public final boolean isMyChannel;

        public ChannelLoadedState(ChannelHelper channelHelper, String cid, boolean isMyChannel) {
            this.helper = channelHelper;
            this.cid = cid;
            this.isMyChannel = isMyChannel;
        }

        @Override
        public o3.a.s<n3.a.a.a.a> a(n3.a.a.a.c dispatcher) {
            // Dispatches a reset, then a LoadAsyncAction for the same cid and isMyChannel.
            o3.a.s observable = o3.a.s.a(
                    new ResetAction(),
                    new LoadAsyncAction(helper, cid, isMyChannel));

            return observable;
        }

    }

    /**
     * data is replaced only when the action carries a channel, and the error is set only when it
     * carries one. An error-only update leaves data as it was.
     */
    public final ChannelActions2 update(ChannelActions2 originalState, UpdateAction action) {
        ChannelActions2 newState = new ChannelActions2(originalState);
        Channel channel = action.state.data;
        if (channel != null) {
            newState.data = channel;
        }
        Throwable throwable = action.state.throwable;
        if (throwable != null) {
            newState.setError(throwable);
        }
        return newState;
    }

    public final ChannelActions2 updateCommentCount(ChannelActions2 state, UpdateCommentCountAction action) {
        ChannelActions2 newState = new ChannelActions2(state);
        Channel current = state.data;
        // The cid is compared with the channel held before the update. With no channel held, only
        // a null cid matches.
        if (Objects.equals(action.cid, current != null ? current.getCid() : null)) {
            Channel channel = newState.data;
            if (channel != null) {
                channel.setCommentCount(action.commentCount);
            }
        }
        return newState;
    }

    public final ChannelActions2 error(ChannelActions2 state, ErrorAction action) {
        Object[] args = new Object[0];
        w3.a.a.d_5.b(null, "Unexpected error occurred.", args);
        new ChannelActions2(state);
        throw null;
    }

    /**
     * Entry points that callers use instead of building these actions themselves.
     */
    public interface ChannelEvents {
        void updateCommentCount(String cid, int commentCount);

        void fetchChannel(String cid, boolean isMyChannel);
    }
}
