/*
 * Each nested async action turns one SyncStore tag operation into an Observable of flow actions
 * that a dispatcher can run. The database call's result is converted with toObservable(), empty
 * batches are dropped by a filter, a non-empty batch is wrapped in a ResultAction, and any error
 * along the way is replaced by one ErrorAction. TagsActions declares the tag operations callers
 * invoke; its default methods only forward alternative names to those operations. Each action
 * keeps its database and arguments in final fields set by its constructor, and the filter and
 * mapper singletons hold no state, so every call builds an independent pipeline.
 */
package app.tags.store;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.Tag;
import app.sync.push.model.SyncProvider;
import app.util.CommonHelpers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

/**
 * TagsReducer has no fields or methods of its own; it only groups the action types and the
 * TagsActions interface under one annotated outer class.
 */
@n3.rx.flow.annotations.Monitored
public class TagsReducer {

    // Carries a non-empty batch produced by one of the tag database operations.
    public static final class ResultAction implements n3.rx.flow.Action {
        /**
         * Set once in the constructor and, because of the null check below, never null; receivers
         * read the batch straight from this public field.
         */
        public final BatchBuffer<Tag> result;

        public ResultAction(BatchBuffer<Tag> result) {
            // Throws at once on a null batch, so a null can never reach the dispatcher inside a
            // ResultAction.
            Intrinsics.checkParameterIsNotNull(result, "result");
            this.result = result;
        }
    }
    /**
     * Because it extends SyncProvider.DelegateBinder<Tag>, bindDelegate comes from that parent
     * rather than from here, and applyBatch below depends on it.
     */
    public interface TagsActions extends SyncProvider.DelegateBinder<Tag> {
        void reloadTags();
        void changeTagName(String oldTagName, String newTagName);
        void addTagItems(String name, Collection<String> cids);
        /**
         * The map goes from tag name to a Long value, one entry per tag. setTagsTimestamp and
         * updateTagSortTs both route their maps to this method.
         */
        void removeTag(Map<String, Long> tagSortTs);
        void deleteTag(String name);
        void removeCids(String name, Collection<String> cids);
        void removeCidsInTags(Collection<String> cids);
        void updateTag(String name, Collection<String> cids);
        void clear();

        /** The tag screens' name for deleteTag (the tag and its channel list go). */
        default void removeTag(String name) {
            deleteTag(name);
        }

        /** The tag screens' name for updateTag (the tag now holds exactly these cids). */
        default void updateTagChannels(String name, Collection<String> cids) {
            updateTag(name, cids);
        }

        /** removeTag(Map) under the dispatcher's name: each tag's new sort timestamp. */
        default void updateTagSortTs(Map<String, Long> tagSortTs) {
            removeTag(tagSortTs);
        }

        /** removeTag(Map) under TagListActivity's name (the tags' order after a drag). */
        default void setTagsTimestamp(Map<String, Long> tagSortTs) {
            removeTag(tagSortTs);
        }

        /** bindDelegate under the dispatcher's name: a batch read back from the database. */
        default void applyBatch(BatchBuffer<Tag> data) {
            bindDelegate(data);
        }
    }


    /**
     * Empties the tag table through SyncStore.deleteTags; it needs no arguments beyond the
     * database.
     */
    public static final class ClearAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;

        public ClearAsyncAction(SyncStore database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            this.database = database;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Trace for each possible outcome: a batch with three tags passes the filter and is
            // emitted as one ResultAction. An empty batch is filtered out, so the observable
            // completes without emitting anything. An error from deleteTags, or from the filter or
            // mapper, is turned by onErrorReturnItem into a single ErrorAction followed by
            // completion. The ErrorAction instance is created anew on each call.
            return this.database.deleteTags().toObservable().filter(ClearNotErrorFilter.INSTANCE).map(ClearResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        // Lets only non-empty batches through.
        static final class ClearNotErrorFilter<T> implements Predicate {
            /**
             * The predicate holds no state, so this one shared instance serves every call.
             */
            public static final ClearNotErrorFilter INSTANCE = new ClearNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                // The element type is raw, so the cast fixes it to BatchBuffer. A
                // ClassCastException here travels down the stream as an error and ends up as an
                // ErrorAction.
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                // An empty batch returns false. That means an operation that changed nothing
                // dispatches no action at all, rather than an empty ResultAction.
                return !result.isEmpty();
            }
        }

        /**
         * Runs only on elements that passed the filter, so every batch it receives is non-empty.
         */
        static final class ClearResultMapper<T, R> implements Function<T, R> {
            public static final ClearResultMapper INSTANCE = new ClearResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                // A new ResultAction is built for each batch. It holds the same BatchBuffer object
                // that the database emitted, not a copy of it.
                return new ResultAction(result);
            }
        }
    }

    /**
     * Reads every tag back through SyncStore.reloadTags. Its pipeline matches the clear action
     * step for step.
     */
    public static final class ReloadAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;

        public ReloadAsyncAction(SyncStore database) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            this.database = database;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // If the reload returns an empty batch, no action is dispatched, so receivers see
            // nothing rather than an empty list.
            return this.database.reloadTags().toObservable().filter(ReloadNotErrorFilter.INSTANCE).map(ReloadResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Same test as the other filters: true only for a non-empty batch. It is kept as a
         * separate class per action.
         */
        static final class ReloadNotErrorFilter<T> implements Predicate {
            public static final ReloadNotErrorFilter INSTANCE = new ReloadNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Wraps the reloaded batch in a ResultAction, just as the clear action's mapper does.
         */
        static final class ReloadResultMapper<T, R> implements Function<T, R> {
            public static final ReloadResultMapper INSTANCE = new ReloadResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Renames a tag by passing both names to SyncStore.changeTagName; both names must be non-null.
     */
    public static final class ChangeTagAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final String oldTagName;
        public final String newTagName;

        public ChangeTagAsyncAction(SyncStore database, String oldTagName, String newTagName) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(oldTagName, "oldTagName");
            Intrinsics.checkParameterIsNotNull(newTagName, "newTagName");
            this.database = database;
            this.oldTagName = oldTagName;
            this.newTagName = newTagName;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The old and new names are passed in that order. Whatever batch changeTagName reports
            // is forwarded only when it is non-empty.
            return this.database.changeTagName(this.oldTagName, this.newTagName).toObservable().filter(ChangeTagNotErrorFilter.INSTANCE).map(ChangeTagResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Drops an empty rename result so that it dispatches nothing.
         */
        static final class ChangeTagNotErrorFilter<T> implements Predicate {
            public static final ChangeTagNotErrorFilter INSTANCE = new ChangeTagNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Turns the non-empty rename result into a ResultAction.
         */
        static final class ChangeTagResultMapper<T, R> implements Function<T, R> {
            public static final ChangeTagResultMapper INSTANCE = new ChangeTagResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Sends a map from tag name to Long through SyncStore.updateTagSortTs.
     */
    public static final class UpdateTagSortTsAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final Map<String, Long> tagSortTs;

        public UpdateTagSortTsAsyncAction(SyncStore database, Map<String, Long> tagSortTs) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(tagSortTs, "tagSortTs");
            this.database = database;
            // The map is stored by reference, not copied. Changes the caller makes to it before
            // the observable runs are therefore what the database receives.
            this.tagSortTs = tagSortTs;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The same filter, map and error steps as the other actions apply to the
            // updateTagSortTs result.
            return this.database.updateTagSortTs(this.tagSortTs).toObservable().filter(UpdateTagSortTsNotErrorFilter.INSTANCE).map(UpdateTagSortTsResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Passes only a non-empty batch from the sort-timestamp update.
         */
        static final class UpdateTagSortTsNotErrorFilter<T> implements Predicate {
            public static final UpdateTagSortTsNotErrorFilter INSTANCE = new UpdateTagSortTsNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Wraps the update's non-empty batch in a ResultAction.
         */
        static final class UpdateTagSortTsResultMapper<T, R> implements Function<T, R> {
            public static final UpdateTagSortTsResultMapper INSTANCE = new UpdateTagSortTsResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Removes the given cids from one named tag. It reaches the database through
     * SyncStore.removeTag, which takes a map.
     */
    public static final class RemoveCidsAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final String name;
        public final Collection<String> cids;

        public RemoveCidsAsyncAction(SyncStore database, String name, Collection<String> cids) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(cids, "cids");
            this.database = database;
            this.name = name;
            this.cids = cids;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Builds a one-entry map from the tag name to its cids. For example, name "work" with
            // cids ["a", "b"] gives {"work": ["a", "b"]}. A fresh map is made on every call, so
            // repeated calls never share entries.
            HashMap map = new HashMap<>();
            map.put(name, cids);
            // Because the map always has exactly one key, a single call affects only this tag. The
            // cids collection goes in by reference.
            return this.database.removeTag(map).toObservable().filter(RemoveCidsNotErrorFilter.INSTANCE).map(RemoveCidsResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Passes only a non-empty batch from the removal.
         */
        static final class RemoveCidsNotErrorFilter<T> implements Predicate {
            public static final RemoveCidsNotErrorFilter INSTANCE = new RemoveCidsNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Turns the removal's non-empty batch into a ResultAction.
         */
        static final class RemoveCidsResultMapper<T, R> implements Function<T, R> {
            public static final RemoveCidsResultMapper INSTANCE = new RemoveCidsResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Removes the given cids from tags through SyncStore.clearCidsInTags, with no tag name given.
     */
    public static final class RemoveCidsInTagsAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final Collection<String> cids;

        public RemoveCidsInTagsAsyncAction(SyncStore database, Collection<String> cids) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(cids, "cids");
            this.database = database;
            this.cids = cids;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Only the cids are passed, so the database, not this action, decides which tags are
            // affected.
            return this.database.clearCidsInTags(cids).toObservable().filter(RemoveCidsInTagsNotErrorFilter.INSTANCE).map(RemoveCidsInTagsResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Drops an empty result, for instance when none of the cids were in any tag, so that no
         * action is dispatched.
         */
        static final class RemoveCidsInTagsNotErrorFilter<T> implements Predicate {
            public static final RemoveCidsInTagsNotErrorFilter INSTANCE = new RemoveCidsInTagsNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Wraps the non-empty batch in a ResultAction.
         */
        static final class RemoveCidsInTagsResultMapper<T, R> implements Function<T, R> {
            public static final RemoveCidsInTagsResultMapper INSTANCE = new RemoveCidsInTagsResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Deletes one tag by name through SyncStore.deleteTag.
     */
    public static final class DeleteTagAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final String name;

        public DeleteTagAsyncAction(SyncStore database, String name) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.database = database;
            this.name = name;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // If no tag matched and the database reports an empty batch, the observable completes
            // with no action. An error still yields one ErrorAction.
            return this.database.deleteTag(name).toObservable().filter(DeleteTagNotErrorFilter.INSTANCE).map(DeleteTagResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Passes only a non-empty batch from the delete.
         */
        static final class DeleteTagNotErrorFilter<T> implements Predicate {
            public static final DeleteTagNotErrorFilter INSTANCE = new DeleteTagNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Turns the delete's non-empty batch into a ResultAction.
         */
        static final class DeleteTagResultMapper<T, R> implements Function<T, R> {
            public static final DeleteTagResultMapper INSTANCE = new DeleteTagResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Adds cids to the named tag through SyncStore.addTagItems; the name and the collection are
     * both required to be non-null.
     */
    public static final class AddTagItemsAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final String name;
        public final Collection<String> cids;

        public AddTagItemsAsyncAction(SyncStore database, String name, Collection<String> cids) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(cids, "cids");
            this.database = database;
            this.name = name;
            this.cids = cids;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The name and the cids go to the database in that order, and the collection is passed
            // by reference.
            return this.database.addTagItems(name, cids).toObservable().filter(AddTagItemsNotErrorFilter.INSTANCE).map(AddTagItemsResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Passes only a non-empty batch from the add.
         */
        static final class AddTagItemsNotErrorFilter<T> implements Predicate {
            public static final AddTagItemsNotErrorFilter INSTANCE = new AddTagItemsNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Wraps the add's non-empty batch in a ResultAction.
         */
        static final class AddTagItemsResultMapper<T, R> implements Function<T, R> {
            public static final AddTagItemsResultMapper INSTANCE = new AddTagItemsResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }

    /**
     * Hands a tag name and a cid collection to SyncStore.updateTag; TagsActions exposes this call
     * under the alias updateTagChannels.
     */
    public static final class UpdateTagAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final SyncStore database;
        public final String name;
        public final Collection<String> cids;

        public UpdateTagAsyncAction(SyncStore database, String name, Collection<String> cids) {
            Intrinsics.checkParameterIsNotNull(database, "database");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(cids, "cids");
            this.database = database;
            this.name = name;
            this.cids = cids;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // The same three-step pipeline applies. A non-empty batch becomes a ResultAction, an
            // empty one is dropped, and an error becomes one ErrorAction.
            return this.database.updateTag(name, cids).toObservable().filter(UpdateTagNotErrorFilter.INSTANCE).map(UpdateTagResultMapper.INSTANCE).onErrorReturnItem(new app.data.ErrorAction());
        }

        /**
         * Passes only a non-empty batch from the update.
         */
        static final class UpdateTagNotErrorFilter<T> implements Predicate {
            public static final UpdateTagNotErrorFilter INSTANCE = new UpdateTagNotErrorFilter<>();

            @Override
            public final boolean test(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");
                return !result.isEmpty();
            }
        }

        /**
         * Turns the update's non-empty batch into the ResultAction that is dispatched.
         */
        static final class UpdateTagResultMapper<T, R> implements Function<T, R> {
            public static final UpdateTagResultMapper INSTANCE = new UpdateTagResultMapper<>();

            @Override
            public final Object apply(Object obj) {
                BatchBuffer result = (BatchBuffer) obj;
                Intrinsics.checkParameterIsNotNull(result, "it");

                return new ResultAction(result);
            }
        }
    }
}
