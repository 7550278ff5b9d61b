/*
 * Turns episode-loading actions into new LoadedEpisodes states, and builds the asynchronous action
 * streams that produce those actions. Each async action wraps a helper call in an ordered stream:
 * a loading marker, then one loaded or error action per result, then a finish marker. The reducer
 * methods turn each action into a fresh state built from the previous one. The mapper and filter
 * classes are stateless singletons shared by every stream.
 */
package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.data.helpers.EpisodeUtils;

@n3.rx.flow.annotations.Monitored
public final class EpisodesReducer {

    /**
     * create returns an EpisodeActionDispatcher built from the store and helper, so callers only
     * see the EpisodeActions methods.
     */
    public static final EpisodeActions create(n3.rx.flow.EventTransformer store, EpisodeHelper helper) {
        return new EpisodeActionDispatcher(store, helper);
    }

    /**
     * Each reducer builds a new LoadedEpisodes from the passed state and changes only that new
     * object before returning it.
     */
    public LoadedEpisodes startLoading(LoadedEpisodes state) {
        LoadedEpisodes episodes = new LoadedEpisodes(state);
        episodes.setLoading(true);
        return episodes;
    }

    public LoadedEpisodes finishLoading(LoadedEpisodes state) {
        LoadedEpisodes episodes = new LoadedEpisodes(state);
        episodes.setLoading(false);
        return episodes;
    }

    /**
     * Logs the throwable at error level and also stores it, so a failure shows up both in the logs
     * and in the state.
     */
    public LoadedEpisodes error(LoadedEpisodes state, ErrorAction action) {
        timber.log.Timber.e(action.error, "Unexpected error occurred.", new Object[0]);
        LoadedEpisodes episodes = new LoadedEpisodes(state);
        episodes.setError(action.error);
        return episodes;
    }


    /**
     * Ids are removed one at a time. An absent id, or a repeated one whose second removal finds
     * nothing, only logs a warning and the loop goes on. An empty collection removes nothing.
     */
    public LoadedEpisodes remove(LoadedEpisodes state, RemoveAction action) {
        LoadedEpisodes episodes = new LoadedEpisodes(state);
        Iterator it = action.eids.iterator();
        while (it.hasNext()) {
            String eid = (String) it.next();
            if (episodes.remove(eid) == null) {
                timber.log.Timber.w("Episode %s doesn't exist.", new Object[]{eid});
            }
        }
        return episodes;
    }

    /**
     * Merges the loaded batch with putAll, then adds that batch's errors, so a partly failed load
     * keeps both its episodes and its errors.
     */
    public LoadedEpisodes upsert(LoadedEpisodes state, LoadedAction action) {
        int size = action.episodes.size();
        LoadedEpisodes episodes = new LoadedEpisodes(state);
        episodes.putAll(action.episodes);
        episodes.addErrors(action.episodes.getErrors());
        return episodes;
    }

    /**
     * Wraps each emitted LoadedEpisodes in a LoadedAction; because of the raw cast, any other
     * element type fails with ClassCastException inside the stream.
     */
    static final class LoadAsyncStateMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final LoadAsyncStateMapper INSTANCE = new LoadAsyncStateMapper<>();

        @Override
        final public Object apply(Object obj) {
            LoadedEpisodes episodes = (LoadedEpisodes) obj;
            return new LoadedAction(episodes);
        }
    }

    /**
     * Turns a load failure into an ErrorAction, so onErrorReturn ends the inner stream with a
     * normal value instead of an error.
     */
    static final class LoadAsyncErrorMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final LoadAsyncErrorMapper INSTANCE = new LoadAsyncErrorMapper<>();

        @Override
        final public Object apply(Object obj) {
            Throwable th = (Throwable) obj;
            return new ErrorAction(th);
        }
    }

    /**
     * LoadingAction opens and FinishAction closes both async streams built in this class.
     */
    public static final class LoadingAction implements n3.rx.flow.Action {
        public LoadingAction() {
        }
    }

    public static final class FinishAction implements n3.rx.flow.Action {
        public FinishAction() {
        }
    }

    public static final class ResetAction implements n3.rx.flow.Action {
        public ResetAction() {
        }
    }

    public static final class LoadedAction implements n3.rx.flow.Action {
        public final LoadedEpisodes episodes;

        public LoadedAction(LoadedEpisodes loadedEpisodes) {
            this.episodes = loadedEpisodes;
        }
    }

    public static final class ErrorAction implements n3.rx.flow.Action {
        public Throwable error;

        public ErrorAction(Throwable th) {
            this.error = th;
        }
    }

    /**
     * Ids that remove deletes one by one.
     */
    public static final class RemoveAction implements n3.rx.flow.Action {
        public final Collection<String> eids;

        public RemoveAction(Collection<String> collection) {
            this.eids = collection;
        }
    }

    public static final class LoadAsyncAction implements n3.rx.flow.operators.AsyncAction {
        public final EpisodeHelper helper;
        public final Collection<String> eids;
        public final String cid;
        public final boolean withStatus;

        public LoadAsyncAction(EpisodeHelper helper, Collection<String> collection, String cid, boolean withStatus) {
            this.helper = helper;
            this.eids = collection;
            this.cid = cid;
            this.withStatus = withStatus;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            int size = this.eids.size();
            // When withStatus is true the stream reads from loadLoadedEpisodes, and when false
            // from loadEpisodesStatus; both get the same cid and ids.
            io.reactivex.Observable source = this.withStatus ? this.helper.loadLoadedEpisodes(cid, eids) : this.helper.loadEpisodesStatus(this.cid, eids);
            // The order is Loading, then one LoadedAction per emitted batch, then Finish.
            // onErrorReturn replaces a failure with an ErrorAction and completes, so Finish is
            // still emitted. A source that fails at once gives Loading, Error, Finish; batches
            // sent before the failure still go out first.
            io.reactivex.Observable actions = io.reactivex.Observable.just(new LoadingAction()).concatWith(source.map(LoadAsyncStateMapper.INSTANCE).onErrorReturn(LoadAsyncErrorMapper.INSTANCE)).concatWith(io.reactivex.Observable.just(new FinishAction()));
            return actions;
        }
    }

    /**
     * Keeps only the episodes that EpisodeUtils.isCompleteEpisode accepts.
     */
    static final class ValidEpisodeFilter<T> implements io.reactivex.functions.Predicate<T> {
        public static final ValidEpisodeFilter INSTANCE = new ValidEpisodeFilter<>();

        @Override
        final public boolean test(Object obj) {
            Episode episode = (Episode) obj;
            return EpisodeUtils.isCompleteEpisode(episode);
        }
    }

    static final class UpdateStatusStateMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final UpdateStatusStateMapper INSTANCE = new UpdateStatusStateMapper<>();

        @Override
        final public Object apply(Object obj) {
            LoadedEpisodes episodes = (LoadedEpisodes) obj;
            return new LoadedAction(episodes);
        }
    }

    static final class UpdateStatusErrorMapper<T, R> implements io.reactivex.functions.Function<T, R> {
        public static final UpdateStatusErrorMapper INSTANCE = new UpdateStatusErrorMapper<>();

        @Override
        final public Object apply(Object obj) {
            Throwable th = (Throwable) obj;
            return new ErrorAction(th);
        }
    }

    public static final class UpdateStatusAsyncAction implements n3.rx.flow.operators.AsyncAction {
        public final EpisodeHelper helper;
        public final Collection<Episode> episodes;

        public UpdateStatusAsyncAction(EpisodeHelper helper, Collection<? extends Episode> collection) {
            this.helper = helper;
            this.episodes = (Collection<Episode>) collection;
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // blockingGet filters synchronously, so the calling thread waits for the whole
            // collection before any stream is returned.
            List<Episode> list = (List) io.reactivex.Observable.fromIterable(episodes).filter(ValidEpisodeFilter.INSTANCE).toList().blockingGet();
            int size = list.size();
            // Counts the dropped episodes, for example 5 given with 3 valid logs "2 invalid
            // episodes!". Invalid episodes are never sent to the helper.
            if (episodes.size() > list.size()) {
                timber.log.Timber.e("%d invalid episodes!", new Object[]{Integer.valueOf(episodes.size() - list.size())});
            }
            io.reactivex.Observable loading = io.reactivex.Observable.just(new LoadingAction());
            EpisodeHelper helper = this.helper;
            // The helper result goes through toLoadedEpisodes and then into a LoadedAction.
            // toObservable lets it be concatenated between the Loading and Finish markers.
            // Failures become an ErrorAction, as in LoadAsyncAction.
            io.reactivex.Observable actions = loading.concatWith(helper.loadEpisodeList((List<Episode>) list, null).map(helper::toLoadedEpisodes).map(UpdateStatusStateMapper.INSTANCE).toObservable().onErrorReturn(UpdateStatusErrorMapper.INSTANCE))
                    .concatWith(io.reactivex.Observable.just(new FinishAction()));
            return actions;
        }
    }

    public interface EpisodeActions {
        void loadAsync(Collection<String> collection, String str, boolean z);

        void remove(Collection<String> collection);

        void reloadAsync(Collection<String> collection);

        /**
         * Takes a collection of any Episode subtype, like the UpdateStatusAsyncAction constructor.
         */
        void updateStatusAsync(Collection<? extends Episode> collection);
    }
}
