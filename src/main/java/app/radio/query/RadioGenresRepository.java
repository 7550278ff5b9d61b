/*
 * Loads the radio genre list through the Rx action pipeline. The loader first emits a placeholder
 * action, then the API response mapped into a RadioGenresResult that carries a loaded state. Any
 * failure in the request or in the mapping is replaced with a result whose state is in error.
 */
package app.radio.query;

import androidx.annotation.NonNull;

import app.cache.ContentCache;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.RadioGenres;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class RadioGenresRepository {
    public ContentCache cache;

    public RadioGenresRepository(@NonNull ContentCache cache) {
        this.cache = cache;
    }

    public static class RadioGenresResult implements n3.rx.flow.Action {
        @NonNull
        public final RadioGenresState state;

        /**
         * This no-argument form builds the error result that onErrorReturnItem emits.
         */
        public RadioGenresResult() {
            this.state = new RadioGenresState(true);
        }

        public RadioGenresResult(@NonNull RadioGenres radioGenres) {
            this.state = new RadioGenresState(radioGenres);
        }
    }

    public static class RadioGenresPlaceholder implements n3.rx.flow.Action {
    }

    public static class RadioGenresLoader implements n3.rx.flow.operators.AsyncAction {
        public final DataManager dataManager;

        public RadioGenresLoader(DataManager dataManager) {
            this.dataManager = dataManager;
        }

        public static n3.rx.flow.Action mapResult(Result result) throws Exception {
            // A payload that is not RadioGenres throws here, and onErrorReturnItem turns that into
            // the error result.
            return new RadioGenresResult((RadioGenres) result.data);
        }

        @Override
        public Observable<n3.rx.flow.Action> call(final n3.rx.flow.Dispatcher pipeline) {
            Observable action = this.dataManager.welvilinApi.getRadioGenres().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(RadioGenresMapper.INSTANCE).onErrorReturnItem(new RadioGenresResult());
            // concatWith subscribes to the request only after the placeholder completes, so
            // observers always get the placeholder first.
            return Observable.just(new RadioGenresPlaceholder()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .concatWith(action);
        }
    }
}
