/*
 * Fetches one page of the followed live rooms. FetchAction first emits a list-less UpdateAction
 * built with the boolean true for its skip offset. It then calls getMyFollowing with skip and
 * limit and runs each response through LiveRoomFilter. Each response becomes an UpdateAction
 * holding that page's rooms. Both actions carry the same skip, so the receiver can tell which page
 * they belong to.
 */
package app.live.state;

import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.data.model.LiveRoom;
import fm.welvilin.live.data.model.LiveRoomList;
import app.live.data.LiveRoomFilter;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reducer for the live my-following state.
 */
@n3.rx.flow.annotations.Monitored
public final class LiveMyFollowingStateReducer {

    /**
     * Fetches one page of the followed live rooms.
     */
    public final static class FetchAction implements AsyncAction {
        public final LiveDataManager liveDataManager;
        /**
         * skip is the page offset and limit the page size, both passed straight to getMyFollowing.
         */
        public final int skip;
        public final int limit;

        public FetchAction(LiveDataManager mLiveDataManager, int skip, int limit) {
            this.liveDataManager = mLiveDataManager;
            this.skip = skip;
            this.limit = limit;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // There is no onErrorReturn here, so an API failure reaches the subscriber as a stream
            // error after the initial UpdateAction.
            Observable<Action> observable = liveDataManager.liveApi.getMyFollowing(skip, limit, "")
                    .doOnNext(LiveRoomFilter.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .map(new Function() {
                        @Override
                        public Object apply(Object o) {
                            LiveRoomList list = (LiveRoomList) o;
                            // The raw Function requires this cast, and the element type is assumed
                            // to be LiveRoomList.
                            return new UpdateAction(skip, list.getList());
                        }
                    })
                    .startWith(new UpdateAction(skip));
            return observable;
        }
    }

    /**
     * Action carrying one page of the followed live rooms.
     */
    public final static class UpdateAction implements Action {
        public final LiveMyFollowingState state;
        public final int skip;

        /**
         * Builds the state with the boolean true and no rooms. It is emitted by startWith before
         * the network result for the same skip.
         */
        public UpdateAction(int skip) {
            this.state = new LiveMyFollowingState(skip, true);
            this.skip = skip;
        }

        public UpdateAction(int skip, List<LiveRoom> data) {
            this.state = new LiveMyFollowingState(skip, data);
            this.skip = skip;
        }
    }
}
