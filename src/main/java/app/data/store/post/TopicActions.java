/*
 * Followed-topic changes reach the state through these actions: each async action calls one
 * SyncStore method and turns the batch of rows it returns into an UpdateTopicsAction via
 * updated(). Following or adding topics also posts a FollowedTopicRefreshEvent once the write
 * succeeds. Sync results arrive through bindDelegate, which forwards them to update(). The
 * dispatcher passed to call() is not consulted; the actions only return the observable.
 */
package app.data.store.post;

import java.util.ArrayList;
import java.util.Collection;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.FollowedTopic;
import app.sync.push.model.SyncProvider;
import fm.welvilin.audio.radio.podcast.data.event.FollowedTopicRefreshEvent;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import io.reactivex.Observable;
import io.reactivex.Single;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

/**
 * The reducer of the followed topics (FollowedTopicState), with its actions: each async action
 * writes the database and hands the changed rows on as an UpdateTopicsAction; following or adding
 * topics also tells the followed feed to refresh.
 */
public final class TopicActions {

    /** What the screens ask of the followed topics. */
    public interface Actions extends SyncProvider.DelegateBinder<FollowedTopic> {
        void sync();

        void follow(String topicTag, boolean favorite);

        void update(BatchBuffer<FollowedTopic> data);

        void add(Collection<String> topicTags);

        void remove(String topicTag);

        void clear();

        /** The sync's changed rows ("fl_tpc") reach the state as an update. */
        @Override
        default void bindDelegate(BatchBuffer<FollowedTopic> batchBuffer) {
            // Sync batches and screen updates both take this one path into the state.
            update(batchBuffer);
        }
    }

    /** The changed rows, which the reducer applies to the followed topics. */
    public static final class UpdateTopicsAction implements Action {
        public final BatchBuffer<FollowedTopic> source;

        public UpdateTopicsAction(BatchBuffer<FollowedTopic> source) {
            // The batch is kept as given, not copied, so whoever reads source sees the same
            // buffer.
            this.source = source;
        }
    }

    /**
     * The Single becomes an Observable that emits exactly one UpdateTopicsAction on success. If
     * the Single fails, the error passes downstream and no update is emitted.
     */
    private static Observable<Action> updated(Single<BatchBuffer<FollowedTopic>> rows) {
        return rows.toObservable().map(UpdateTopicsAction::new);
    }

    public static final class SyncTopicsAction implements AsyncAction {
        public final SyncStore repository;

        public SyncTopicsAction(SyncStore repository) {
            this.repository = repository;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return updated(repository.reloadTopics());
        }
    }

    public static final class FollowTopicAction implements AsyncAction {
        public final SyncStore repository;
        public final String topicTag;
        public final RxEventBus eventBus;

        public FollowTopicAction(SyncStore repository, String topicTag, RxEventBus eventBus) {
            this.repository = repository;
            this.topicTag = topicTag;
            this.eventBus = eventBus;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // doOnSuccess sits before the map. So the refresh event is posted only after a
            // successful write, just before the UpdateTopicsAction is emitted. A failed follow
            // posts nothing.
            return updated(repository.followTopic(topicTag).doOnSuccess(rows -> eventBus.post(new FollowedTopicRefreshEvent())));
        }
    }

    public static final class AddTopicsAction implements AsyncAction {
        public final SyncStore repository;
        public final Collection<String> topicTags;
        public final RxEventBus eventBus;

        public AddTopicsAction(SyncStore repository, Collection<String> topicTags, RxEventBus eventBus) {
            this.repository = repository;
            this.topicTags = topicTags;
            this.eventBus = eventBus;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // A fresh ArrayList is taken from topicTags each time call runs. The repository
            // therefore works on a list holding the collection's contents at that moment. The
            // refresh event follows the same success-only rule as in FollowTopicAction.
            return updated(repository.addTopics(new ArrayList<>(topicTags)).doOnSuccess(rows -> eventBus.post(new FollowedTopicRefreshEvent())));
        }
    }

    public static final class RemoveTopicAction implements AsyncAction {
        public final SyncStore repository;
        public final String topicTag;

        public RemoveTopicAction(SyncStore repository, String topicTag) {
            this.repository = repository;
            this.topicTag = topicTag;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Unlike follow and add, removal posts no refresh event; only the changed rows flow on
            // as an update.
            return updated(repository.removeTopic(topicTag));
        }
    }

    public static final class ClearTopicsAction implements AsyncAction {
        public final SyncStore repository;

        public ClearTopicsAction(SyncStore repository) {
            this.repository = repository;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // Clearing returns its rows through the same updated() path.
            return updated(repository.clearTopics());
        }
    }
}
