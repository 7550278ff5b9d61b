/*
 * Reduces the user's voice tag list into store state, reading and writing it in the shared cache
 * under "live_voice_tag". FetchVoiceTagAction.call returns the cached list when one exists.
 * Otherwise it requests the tags and maps the response, or any failure, into an
 * UpdateVoiceTagAction. update then keeps a cached or filled state on error and caches every
 * result that carries a list.
 */
package app.live.state;

import app.cache.ContentCache;
import app.live.data.VoiceTagMapper;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.info.VoiceTag;
import fm.welvilin.live.model.data.info.VoiceTagResponse;
import java.util.List;
import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class LiveVoiceTagsStateReducer {
    public final ContentCache stateCache;

    public LiveVoiceTagsStateReducer(ContentCache mCache) {
        this.stateCache = mCache;
    }

    /**
     * Same rules as the live tag reducer: an error on a cached state only sets its error flag, an
     * error on a state that holds tags keeps it, and anything else becomes the action's state.
     */
    public final LiveVoiceTagsState update(LiveVoiceTagsState state, UpdateVoiceTagAction action) {
        if (action.state.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else {
                if (state.state != null){
                    return state;
                }
            }
        }
        if (action.state.state != null) {
            stateCache.put("live_voice_tag", action.state);
        }
        return action.state;
    }

    public static final class UpdateVoiceTagAction implements n3.rx.flow.Action {
        public final LiveVoiceTagsState state;

        public UpdateVoiceTagAction() {
            this.state =  new LiveVoiceTagsState(true);
        }

        public UpdateVoiceTagAction(List<VoiceTag> report) {
            this.state = new LiveVoiceTagsState(report);
        }
    }

    public static final class FetchVoiceTagAction implements n3.rx.flow.operators.AsyncAction {
        public final LiveDataManager liveDataManager;
        public final ContentCache stateCache;

        public FetchVoiceTagAction(LiveDataManager mLiveDataManager, ContentCache stateCache) {
            this.liveDataManager = mLiveDataManager;
            this.stateCache = stateCache;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The check below covers both a missing entry and an entry without a list. A hit emits
            // one action and makes no request, and update then writes the same list back to the
            // cache.
            LiveVoiceTagsState state =  (LiveVoiceTagsState) stateCache.get("live_voice_tag", LiveVoiceTagsState.class);

            // Serve the cached tags when present
            if (state!=null && state.state != null) {
                Observable observable = Observable.just((n3.rx.flow.Action) (new UpdateVoiceTagAction((List) state.state)));
                return observable;
            }

            Observable o = liveDataManager.welvilinApi.getUserVoiceTags()
                    .map(VoiceTagMapper.INSTANCE);

            // MapVoiceTagsResult runs before onErrorReturn, so a failed request or a response that
            // fails to map yields one no-argument UpdateVoiceTagAction instead of an error.
            Observable o2 = o
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(MapVoiceTagsResult.INSTANCE)
                    .onErrorReturn(VoiceTagsErrorHandler.INSTANCE);
            return o2;
        }

        public static final class MapVoiceTagsResult<T, R> implements io.reactivex.functions.Function<T, R> {
            public static final MapVoiceTagsResult INSTANCE = new MapVoiceTagsResult();

            @Override
            public final Object apply(Object o) {
                VoiceTagResponse response = (VoiceTagResponse) o;
                // Only the response's list is kept; the rest of the VoiceTagResponse is dropped.
                return new UpdateVoiceTagAction(response.getList());
            }
        }

        public static final class VoiceTagsErrorHandler<T, R> implements io.reactivex.functions.Function {
            public static final VoiceTagsErrorHandler INSTANCE = new VoiceTagsErrorHandler();

            @Override
            public final Object apply(Object o) {
                Throwable it = (Throwable) o;
                it.printStackTrace();
                return new UpdateVoiceTagAction();
            }
        }
    }
}
