/*
 * Holds the actions and reducer functions for one channel's state, kept as a ChannelActions2. The
 * async actions call ChannelHelper and turn each result or failure into an UpdateAction. update
 * and updateCommentCount then copy the incoming state and return the changed copy.
 * FetchAsyncAction resets the state, shows the locally stored channel and then the remote one.
 * ChannelLoadedState resets and then hands off to LoadAsyncAction, which fetches only the remote
 * channel.
 */
package app.channel.reducer;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import app.data.helpers.ChannelSubscriber;

import java.util.Objects;

@n3.rx.flow.annotations.Monitored
public final class ChannelReducer {

    public static final class UpdateCommentCountAction implements n3.rx.flow.Action {
        public final String cid;
        public final int commentCount;

        public UpdateCommentCountAction(String cid, int commentCount) {
            this.cid = cid;
            this.commentCount = commentCount;
        }
    }

    public static final class ErrorAction implements n3.rx.flow.Action {
    }

    /**
     * Puts either a channel or a throwable into a ChannelActions2, so update() reads both kinds of
     * outcome from the same value and error fields.
     */
    public static final class UpdateAction implements n3.rx.flow.Action {
        public final ChannelActions2 state;

        public UpdateAction(Channel channel) {
            this.state = new ChannelActions2(channel);
        }

        public UpdateAction(Throwable error) {
            this.state = new ChannelActions2(error);
        }
    }

    public static final class ResetAction implements n3.rx.flow.Action {
    }

    public static final class FetchAsyncAction implements n3.rx.flow.operators.AsyncAction {
        public final ChannelHelper helper;
        public final String cid;
        public final boolean isMyChannel;

        public FetchAsyncAction(ChannelHelper channelHelper, String cid, boolean isMyChannel) {
            this.helper = channelHelper;
            this.cid = cid;
            this.isMyChannel = isMyChannel;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // isMyChannel picks fetchMyChannel instead of fetchChannelWithDesc. The Single is only
            // built here and runs once it is subscribed in the chain below.
            io.reactivex.Single<Channel> remoteChannel = isMyChannel ?
                    helper.fetchMyChannel(cid) : helper.fetchChannelWithDesc(cid);

            // The locally stored channel is emitted before the remote one
            io.reactivex.Maybe<Channel> cachedChannel = io.reactivex.Maybe.create(new ChannelSubscriber(helper, cid)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            io.reactivex.functions.Function<Channel, n3.rx.flow.Action> mapper = (Channel channel) -> new UpdateAction(channel);

            // concatWith subscribes to each source only after the one before completes. The order
            // is therefore ResetAction, then zero or one cached UpdateAction, then the remote one.
            // onErrorReturn wraps only the remote part, so a remote failure becomes
            // UpdateAction(throwable) and the stream completes normally.
            io.reactivex.Observable<n3.rx.flow.Action> observable = io.reactivex.Observable.<n3.rx.flow.Action>just(new ResetAction())
                    .concatWith(cachedChannel.map(mapper).toObservable())
                    .concatWith(remoteChannel
                            .<n3.rx.flow.Action>map((Channel channel) -> new UpdateAction(channel))
                            .toObservable()
                            .onErrorReturn((throwable) -> new UpdateAction(throwable))
                    );

            return observable;
        }

    }

    public static final class LoadAsyncAction implements n3.rx.flow.operators.AsyncAction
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
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            io.reactivex.Single<Channel> remoteChannel = isMyChannel ?
                    helper.fetchMyChannel(cid) : helper.fetchChannelWithDesc(cid);

            // Unlike FetchAsyncAction, no reset and no cached read happen here. The stream is
            // exactly one UpdateAction holding either the remote channel or its error.
            io.reactivex.Observable<n3.rx.flow.Action> observable = remoteChannel
                    .<n3.rx.flow.Action>map((Channel channel) -> new UpdateAction(channel))
                    .toObservable()
                    .onErrorReturn((throwable) -> new UpdateAction(throwable));

            return observable;
        }

    }

    public static final class ChannelLoadedState implements n3.rx.flow.operators.AsyncAction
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
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Emits the LoadAsyncAction itself as the second item, not its result, after the
            // ResetAction.
            io.reactivex.Observable<n3.rx.flow.Action> observable = io.reactivex.Observable.just(
                    new ResetAction(),
                    new LoadAsyncAction(helper, cid, isMyChannel));

            return observable;
        }

    }

    /**
     * Copies the old state, then applies only the fields that are non-null. So an update carrying
     * only an error keeps whatever channel the copy already held, and a channel update leaves any
     * copied error in place. value and channel are set together so both views stay the same.
     */
    public final ChannelActions2 update(ChannelActions2 originalState, UpdateAction action) {
        ChannelActions2 newState = new ChannelActions2(originalState);
        Channel channel = action.state.value;
        if (channel != null) {
            newState.value = channel;
            newState.channel = channel;
        }
        Throwable throwable = action.state.error;
        if (throwable != null) {
            newState.setError(throwable);
        }
        return newState;
    }

    public final ChannelActions2 updateCommentCount(ChannelActions2 state, UpdateCommentCountAction action) {
        ChannelActions2 newState = new ChannelActions2(state);
        Channel current = state.value;
        // Changes the count only when the action's cid matches the current channel's cid. Example:
        // a state holding cid "a" with action ("a", 5) sets the count to 5, and action ("b", 5)
        // returns an unchanged copy. With no channel loaded the cid is compared with null, and the
        // inner null check then skips the change.
        if (Objects.equals(action.cid, current != null ? current.getCid() : null)) {
            Channel channel = newState.value;
            if (channel != null) {
                channel.setCommentCount(action.commentCount);
            }
        }
        return newState;
    }

    public final ChannelActions2 error(ChannelActions2 state, ErrorAction action) {
        Object[] args = new Object[0];
        timber.log.Timber.e((Throwable) null, "Unexpected error occurred.", args);
        new ChannelActions2(state);
        throw null;
    }

    /**
     * Entry points for channel screens. ChannelEventsImpl turns each one into a flow action.
     */
    public interface ChannelEvents {
        void updateCommentCount(String cid, int commentCount);

        void fetchChannel(String cid, boolean isMyChannel);

        /** ChannelDetailActivity's name for fetchChannel. */
        default void load(String cid, boolean isMyChannel) {
            fetchChannel(cid, isMyChannel);
        }
    }
}
