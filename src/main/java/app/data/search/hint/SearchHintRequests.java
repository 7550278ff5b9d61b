/*
 * Loads the search hint. SearchHintLoader calls the API without arguments, unwraps the response
 * with ResultT0Mapper, then wraps the hint through SearchHintMapper into a SearchHintResult.
 * Failures become a SearchHintResult whose state is flagged empty, so the stream emits one result
 * rather than an error.
 */
package app.data.search.hint;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;

import app.cache.ContentCache;
import app.data.ResultT0Mapper;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class SearchHintRequests {

    public ContentCache stateCache;

    public SearchHintRequests(@NonNull ContentCache cache) {
        stateCache = cache;
    }


    static public class SearchHintEmptyResult implements Action {

    }

    static public class SearchHintLoader implements AsyncAction {

        final public DataManager dataManager;

        public SearchHintLoader(@NonNull DataManager dataManager) {
            this.dataManager = dataManager;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The failure item is created once when the chain is built and reused for every error
            // on this stream.
            return dataManager.welvilinApi.getSearchHint()
                    .map(ResultT0Mapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(SearchHintMapper.INSTANCE)
                    .onErrorReturnItem(new SearchHintResult());
        }
    }


    /**
     * The no-argument constructor is the failure result emitted by the loader.
     */
    public static class SearchHintResult implements Action {

        @NonNull
        final public SearchHintAction action;

        public SearchHintResult() {
            action = new SearchHintAction(true);
        }

        public SearchHintResult(@NonNull SearchHint searchHint) {
            this.action = new SearchHintAction(searchHint);
        }
    }
}
