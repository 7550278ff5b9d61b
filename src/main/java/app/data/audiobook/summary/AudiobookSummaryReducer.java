/*
 * Actions for loading the audiobook summary. FetchDataAction either reads the list stored under
 * "audiobook_summary" in its ContentCache or calls the API, then returns a stream that emits an
 * EmptyAction followed by one LoadCacheAction. That action carries the list, or an empty-flagged
 * state when the request or its mapping steps fail. The reducer object itself only holds a
 * ContentCache; FetchDataAction gets its own cache and DataManager through its constructor.
 */
package app.data.audiobook.summary;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;

import app.cache.ContentCache;
import app.data.ResultHistoryMapper;

import java.util.ArrayList;
import java.util.List;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
final public class AudiobookSummaryReducer {

    public ContentCache stateCache;

    public AudiobookSummaryReducer(@NonNull ContentCache stateCache) {
        this.stateCache = stateCache;
    }

    static final public class EmptyAction implements Action {

    }


    /**
     * The no-argument constructor yields a state flagged empty; the list constructor copies the
     * list into the state.
     */
    static final public class LoadCacheAction implements Action {

        @NonNull
        public AudiobookSummaryAction action;

        public LoadCacheAction() {
            action = new AudiobookSummaryAction(true);
        }

        public LoadCacheAction(@NonNull List<? extends SummaryBundle> list) {

            Intrinsics.checkParameterIsNotNull(list, "list");
            action = new AudiobookSummaryAction(list);
        }
    }


    static final public class FetchDataAction implements AsyncAction {

        public final DataManager dataManager;
        public final ContentCache stateCache;
        public final String country;
        public final long timestamp;
        public final boolean refresh;
        public final int pageSize;
        public final int pageIndex;

        // bit 0x20 of defaultsMask selects the default page size, bit 0x40 the default page index
        public FetchDataAction(@NonNull ContentCache stateCache,
                               @NonNull DataManager dataManager,
                               @NonNull String country,
                               long timestamp,
                               boolean refresh,
                               int pageSize,
                               int pageIndex,
                               int defaultsMask) {
            this.dataManager = dataManager;
            this.stateCache = stateCache;
            this.country = country;
            this.timestamp = timestamp;
            this.refresh = refresh;
            // With defaultsMask 0x60 the page size becomes 6 and the index 1; with 0x20 only the
            // size is replaced, so pageIndex 3 stays 3.
            this.pageSize = (defaultsMask & 0x20) != 0 ? 6 : pageSize;
            this.pageIndex = (defaultsMask & 0x40) != 0 ? 1 : pageIndex;

        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {

            Observable observable;
            AudiobookSummaryAction vo;

            // Replaced below; a non-empty cached list is delivered without a network request being
            // made.
            observable = Observable.just(new LoadCacheAction());

            // A refresh skips the cache lookup, leaving vo null so the condition below always
            // chooses the network path.
            if (this.refresh) {
                vo = null;
            } else {
                vo = (AudiobookSummaryAction) this.stateCache.get("audiobook_summary", AudiobookSummaryAction.class);
            }

            // The API is called on refresh, on a missing entry, on a null state or on an empty
            // list; only a list with at least one item comes from the cache.
            if (this.refresh || vo == null || vo.state == null || ((ArrayList) vo.state).size() < 1) {
                // The timestamp is sent as its decimal string; errors raised anywhere above
                // onErrorReturn, including in either map step, become an empty LoadCacheAction.
                observable = this.dataManager.welvilinApi.getAudiobookSummary(this.country, String.valueOf(this.timestamp), this.pageSize, this.pageIndex)
                        .map(ResultHistoryMapper.INSTANCE)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(AudiobookSummaryMapper.INSTANCE)
                        .onErrorReturn(AudiobookSummaryErrorMapper.INSTANCE);
            } else {
                observable = Observable.just(new LoadCacheAction((ArrayList) vo.state));
            }

            // concatWith subscribes to the load stream only after the EmptyAction completes, so
            // subscribers always see EmptyAction first.
            Observable result = Observable.just(new EmptyAction())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .concatWith(observable);
            return result;
        }
    }
}
