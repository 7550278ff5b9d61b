package app.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.live.room.setup.broadcaster.CollectionUtils;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(d1 = "\0X\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0010\u001e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010 \n\u0002\b\n\n\u0002\u0010\u0002\n\u0002\u0010\u0015\n\u0002\b\u0004\n\u0002\u0010\u001c\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000b\n\u0002\b\f\u0018\0 9*\u0004\b\0\u0010\u00012\u00020\u0002:\u000289B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0003B\u001d\b\u0016\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u0007\u00a2\u0006\u0002\u0010\bJ\f\u0010\u001b\u001a\b\u0012\u0004\u0012\u00028\u00000\u0012J\u0006\u0010\u001c\u001a\u00020\u001dJ\u0018\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000\u00122\n\u0010\u0010\u001a\u00020\u001e\"\u00020\u0005J\u0018\u0010\u001f\u001a\b\u0012\u0004\u0012\u00028\u00000\u00122\n\u0010\u0010\u001a\u00020\u001e\"\u00020\u0005J\u0013\u0010 \u001a\u00020\u001d2\u0006\u0010\u0006\u001a\u00028\0\u00a2\u0006\u0002\u0010!J\u0014\u0010\"\u001a\u00020\u001d2\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000#JR\u0010$\u001aN\u0012 \u0012\u001e \f*\u000e\u0018\u00010\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\u000bR\b\u0012\u0004\u0012\u00028\u00000\0 \f*&\u0012 \u0012\u001e \f*\u000e\u0018\u00010\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\u000bR\b\u0012\u0004\u0012\u00028\u00000\0\u0018\u00010%0%J4\u0010&\u001a&\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0 \f*\u0012\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0\u0018\u00010%0%2\u0006\u0010\u0004\u001a\u00020\u0005H\u0002J*\u0010'\u001a&\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0 \f*\u0012\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0\u0018\u00010%0%J*\u0010(\u001a&\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0 \f*\u0012\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0\u0018\u00010%0%J*\u0010)\u001a&\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0 \f*\u0012\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0\u0018\u00010%0%J*\u0010*\u001a&\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0 \f*\u0012\u0012\f\u0012\n \f*\u0004\u0018\u00018\08\0\u0018\u00010%0%J\u0013\u0010+\u001a\u00020\u001d2\u0006\u0010\u0006\u001a\u00028\0\u00a2\u0006\u0002\u0010!J\u0014\u0010,\u001a\u00020\u001d2\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000#J\u0006\u0010-\u001a\u00020.J\u0006\u0010/\u001a\u00020.J\u001b\u00100\u001a\u00020\u001d2\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00028\0\u00a2\u0006\u0002\u00101J\u001c\u00102\u001a\u00020\u001d2\u0006\u0010\u0004\u001a\u00020\u00052\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000#J\u0013\u00103\u001a\u00020\u001d2\u0006\u0010\u0006\u001a\u00028\0\u00a2\u0006\u0002\u0010!J\u0014\u00104\u001a\u00020\u001d2\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000#J\u0006\u00105\u001a\u00020\u0005J\u0012\u00105\u001a\u00020\u00052\n\u0010\u0010\u001a\u00020\u001e\"\u00020\u0005J\u0013\u00106\u001a\u00020\u001d2\u0006\u0010\u0006\u001a\u00028\0\u00a2\u0006\u0002\u0010!J\u0014\u00107\u001a\u00020\u001d2\f\u0010\u0006\u001a\b\u0012\u0004\u0012\u00028\u00000#RY\u0010\t\u001aJ\u0012 \u0012\u001e \f*\u000e\u0018\u00010\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\nj$\u0012 \u0012\u001e \f*\u000e\u0018\u00010\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\u000bR\b\u0012\u0004\u0012\u00028\u00000\0`\r8F\u00a2\u0006\u0006\u001a\u0004\b\u000e\u0010\u000fR2\u0010\u0010\u001a&\u0012\u000e\u0012\f0\u000bR\b\u0012\u0004\u0012\u00028\u00000\u00000\nj\u0012\u0012\u000e\u0012\f0\u000bR\b\u0012\u0004\u0012\u00028\u00000\0`\rX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0017\u0010\u0011\u001a\b\u0012\u0004\u0012\u00028\u00000\u00128F\u00a2\u0006\u0006\u001a\u0004\b\u0013\u0010\u0014R\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00028\u00000\u00128F\u00a2\u0006\u0006\u001a\u0004\b\u0016\u0010\u0014R\u0017\u0010\u0017\u001a\b\u0012\u0004\u0012\u00028\u00000\u00128F\u00a2\u0006\u0006\u001a\u0004\b\u0018\u0010\u0014R\u0017\u0010\u0019\u001a\b\u0012\u0004\u0012\u00028\u00000\u00128F\u00a2\u0006\u0006\u001a\u0004\b\u001a\u0010\u0014\u00a8\u0006:", d2 = {"Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData;",
        "R", "", "()V", "action", "", "data", "", "(ILjava/util/Collection;)V", "actionStream", "Ljava/util/ArrayList;",
        "Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData$BatchAction;", "kotlin.jvm.PlatformType",
        "Lkotlin/collections/ArrayList;", "getActionStream", "()Ljava/util/ArrayList;", "actions", "deletedStream", "",
        "getDeletedStream", "()Ljava/util/List;", "insertedStream", "getInsertedStream", "selectedStream",
        "getSelectedStream", "updatedStream", "getUpdatedStream", "allData", "clearData", "", "", "dataStream",
        "delete", "(Ljava/lang/Object;)V", "deleteAll", "", "getActions", "Lio/reactivex/Observable;", "getData",
        "getDeletedData", "getInsertedData", "getSelectedData", "getUpdatedData", "insert", "insertAll", "isEmpty", "",
        "isNotEmpty", "process", "(ILjava/lang/Object;)V", "processAll", "select", "selectAll", "size", "update",
        "updateAll", "BatchAction", "Companion", "app_gpRelease"}, mv = {1, 1, 16})
public final class BatchBuffer<R> {
    public final ArrayList<BatchAction> batches;

    /* One action together with the items it applies to. */
    public final class BatchAction {
        public final int action;
        public final ArrayList<R> data = new ArrayList<>();

        public BatchAction(int action) {
            this.action = action;
        }
    }

    public BatchBuffer() {
        this.batches = new ArrayList<>();
    }

    public final List<R> flatten() {
        Iterable<BatchAction> snapshot = getBatches();
        List<R> result = new ArrayList<>();
        for (BatchAction batch : snapshot) {
            CollectionUtils.addAll(result, batch.data);
        }
        return result;
    }

    public final Observable<BatchAction> getActionStream() {
        return Observable.fromIterable(new ArrayList<>(this.batches));
    }

    // Emits the items of every non-empty batch recorded with the given action.
    public final Observable<R> dataStream(int action) {
        return Observable.fromIterable(new ArrayList<>(this.batches)).filter(new NonEmptyActionFilter(action))
                .flatMap(BatchToStream.INSTANCE, false, Integer.MAX_VALUE);
    }

    public final void addBatch(int action, Iterable<? extends R> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        ArrayList<BatchAction> list = this.batches;
        BatchAction batch = new BatchAction(action);
        CollectionUtils.addAll(batch.data, data);
        list.add(batch);
    }

    // Appends to the last batch when it has the same action, otherwise starts a new batch.
    public final void process(int action, R data) {
        BatchAction last = CollectionsKt.lastOrNull(this.batches);
        if (last == null || last.action != action) {
            BatchAction batch = new BatchAction(action);
            batch.data.add(data);
            this.batches.add(batch);
            return;
        }
        last.data.add(data);
    }

    public final void insertAll(Iterable<? extends R> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        addBatch(3, data);
    }

    // Records a clear as an empty batch.
    public final void clearData() {
        ArrayList<BatchAction> list = this.batches;
        BatchAction batch = new BatchAction(5);
        list.add(batch);
    }

    public final void updateAll(Iterable<? extends R> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        addBatch(1, data);
    }

    public final ArrayList<BatchAction> getBatches() {
        return new ArrayList<>(this.batches);
    }

    public final void deleteAll(Iterable<? extends R> data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        addBatch(2, data);
    }

    public final boolean isEmpty() {
        return this.batches.isEmpty();
    }

    public final boolean isNotEmpty() {
        return !this.batches.isEmpty();
    }

    public final int size() {
        Iterable<BatchAction> snapshot = getBatches();
        Collection<R> result = new ArrayList<>();
        for (BatchAction batch : snapshot) {
            CollectionUtils.addAll(result, batch.data);
        }
        return result.size();
    }

    public final List<R> selectByAction(int... actions) {
        Intrinsics.checkParameterIsNotNull(actions, "actions");
        Iterable<BatchAction> snapshot = getBatches();
        List<BatchAction> matching = new ArrayList<>();
        for (BatchAction batch : snapshot) {
            if (CollectionUtils.contains(actions, batch.action)) {
                matching.add(batch);
            }
        }
        List<R> result = new ArrayList<>();
        for (BatchAction batch : matching) {
            CollectionUtils.addAll(result, batch.data);
        }
        return result;
    }

    public BatchBuffer(int i, Collection<? extends R> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "data");
        this.batches = new ArrayList<>();
        if (!collection.isEmpty()) {
            addBatch(i, collection);
        }
    }
}
