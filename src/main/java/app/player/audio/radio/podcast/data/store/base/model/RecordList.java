package app.player.audio.radio.podcast.data.store.base.model;

import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(d1 = "\0b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0007\n\u0002\u0010\u000b\n\0\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\f\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u00022\u00020\u0003:\u0002:;B)\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0012\u0010\u0006\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\b0\u0007\u0012\u0006\u0010\t\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\nJ\u0014\u0010\u0015\u001a\u00020\u00162\f\u0010\u0017\u001a\b\u0012\u0004\u0012\u00028\u00000\0J\u0006\u0010\u0018\u001a\u00020\u0016J\u001d\u0010\u0019\u001a\u00020\u00052\u0006\u0010\u001a\u001a\u00028\u00002\u0006\u0010\u001b\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010\u001cJ\u000e\u0010\u001d\u001a\u00020\u001e2\u0006\u0010\u001f\u001a\u00020 J\u001d\u0010!\u001a\u00020\u001e2\u0006\u0010\u001a\u001a\u00028\u00002\u0006\u0010\u001b\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010\"J\u0018\u0010!\u001a\u00020\u001e2\u0006\u0010#\u001a\u00020 2\u0006\u0010$\u001a\u00020 H\u0002J\u001f\u0010%\u001a\f0&R\b\u0012\u0004\u0012\u00028\u00000\u00002\u0006\u0010'\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u0010(J\f\u0010)\u001a\b\u0012\u0004\u0012\u00020 0*J\u0015\u0010+\u001a\u00020 2\u0006\u0010'\u001a\u00028\0H&\u00a2\u0006\u0002\u0010,J7\u0010-\u001a\u0002H.\"\u0004\b\u0001\u0010.2\"\u0010/\u001a\u001e\u0012\u0014\u0012\u0012\u0012\u0004\u0012\u00028\u00000\rj\b\u0012\u0004\u0012\u00028\0`\u000e\u0012\u0004\u0012\u0002H.00H\u0004\u00a2\u0006\u0002\u00101J\u0013\u00102\u001a\u00020\u00162\u0006\u0010'\u001a\u00028\0\u00a2\u0006\u0002\u00103J\u000e\u00102\u001a\u00020\u00162\u0006\u0010\u001f\u001a\u00020 J\u000e\u00104\u001a\u00020\u001e2\u0006\u0010\t\u001a\u00020\u0005J\u001b\u00105\u001a\b\u0012\u0004\u0012\u00028\u00000*2\u0006\u0010'\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u00106J\u001a\u00107\u001a\b\u0012\u0004\u0012\u00028\u00000*2\f\u00108\u001a\b\u0012\u0004\u0012\u00028\u00000*J\u0015\u00109\u001a\u00020\u00162\u0006\u0010'\u001a\u00028\0H\u0002\u00a2\u0006\u0002\u00103R\u001c\u0010\u0006\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00028\u00000\b0\u0007X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010\u000bR\u001e\u0010\f\u001a\u0012\u0012\u0004\u0012\u00028\u00000\rj\b\u0012\u0004\u0012\u00028\0`\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\t\u001a\u00020\u00058\u0007X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006<", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList;",
        "T", "Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;",
        "Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordModel;", "limit", "", "comparators", "",
        "Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList$RecordComparator;", "sortBy",
        "(I[Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList$RecordComparator;I)V",
        "[Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList$RecordComparator;", "items",
        "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "lock", "Ljava/util/concurrent/locks/ReadWriteLock;",
        "getSortBy", "()I", "setSortBy", "(I)V", "addAll", "", "list", "clear", "compareId", "r1", "r2",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)I",
        "contains", "", "recordId", "", "equalsTo",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)Z",
        "rid1", "rid2", "findPosition", "Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList$FindResult;",
        "record",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)Lfm/welvilin/audio/radio/podcast/data/store/base/model/RecordList$FindResult;",
        "getIds", "", "getRecordId",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)Ljava/lang/String;", "lockInvoke", "R",
        "callable", "Lkotlin/Function1;", "(Lkotlin/jvm/functions/Function1;)Ljava/lang/Object;", "remove",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)V", "updateSort", "upsert",
        "(Lfm/welvilin/audio/radio/podcast/data/model/sync/base/BaseRecord;)Ljava/util/List;", "upsertAll", "records",
        "upsertLocked", "FindResult", "RecordComparator", "app_gpRelease"}, mv = {1, 1, 16})
public abstract class RecordList<T extends BaseRecord> extends RecordModel {
    public final ReadWriteLock lock;
    public final RecordComparator<T>[] comparators;
    public final int limit;
    public ArrayList<T> items;
    public int sortBy;

    public interface RecordComparator<R> {
        long compare(R r1, R r2);
    }

    public final class FindResult {
        public final int index;
        public final boolean found;

        public FindResult(int index, boolean found) {
            this.index = index;
            this.found = found;
        }
    }

    public RecordList(int limit, RecordComparator<T>[] comparators, int sortBy) {
        super(true);
        Intrinsics.checkParameterIsNotNull(comparators, "comparators");
        this.limit = limit;
        this.comparators = comparators;
        this.sortBy = sortBy;
        this.lock = new ReentrantReadWriteLock();
        this.items = new ArrayList();
    }

    public abstract String getRecordId(T record);

    public final <R> R lockInvoke(Function1<? super ArrayList<T>, ? extends R> callable) {
        Intrinsics.checkParameterIsNotNull(callable, "callable");

        R result;
        try {
            this.lock.readLock().lock();
            result = callable.invoke(this.items);
        } finally {
            this.lock.readLock().unlock();
        }

        return result;
    }

    public final void clear() {
        try {
            this.lock.writeLock().lock();
            this.items.clear();
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    public final void addAll(RecordList<T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");

        try {
            list.lock.readLock().lock();
            this.lock.writeLock().lock();
            this.items.addAll(list.items);
        } finally {
            this.lock.writeLock().unlock();
            list.lock.readLock().unlock();
        }

    }

    public final boolean contains(String recordId) {
        Intrinsics.checkParameterIsNotNull(recordId, "recordId");
        boolean found;
        try {
            this.lock.readLock().lock();
            Iterator<T> iterator = this.items.iterator();
            Intrinsics.checkExpressionValueIsNotNull(iterator, "items.iterator()");
            while (iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "iterator.next()");
                if (Intrinsics.areEqual((Object) recordId, (Object) this.getRecordId((T) item))) {
                    return true;
                }
            }

            found = false;
        } finally {
            this.lock.readLock().unlock();
        }

        return found;
    }

    public final List<String> getIds() {
        ArrayList<String> list = new ArrayList<>();

        try {
            this.lock.writeLock().lock();

            for (Object item : items) {
                Intrinsics.checkExpressionValueIsNotNull(item, "record");
                list.add(this.getRecordId((T) item));
            }

        } finally {
            this.lock.writeLock().unlock();
        }

        return list;
    }

    // Inserts or replaces the record and returns the records now beyond the limit.
    public List<T> upsert(T record) {
        Intrinsics.checkParameterIsNotNull(record, "record");
        ArrayList list = new ArrayList();
        try {
            this.lock.writeLock().lock();
            insertSorted(record);
            if (this.items.size() > limit) {
                int size = this.items.size();

                for (int i = this.limit; i < size; ++i) {
                    list.add(this.items.get(i));
                }
            }
        } finally {
            this.lock.writeLock().unlock();
        }

        return (List<T>) list;
    }

    public final void removeById(String recordId) {
        Intrinsics.checkParameterIsNotNull(recordId, "recordId");

        try {
            this.lock.writeLock().lock();
            Iterator<T> it = this.items.iterator();
            Intrinsics.checkExpressionValueIsNotNull(it, "items.iterator()");
            do {
                if (!it.hasNext()) return;
                Object item = it.next();
                Intrinsics.checkExpressionValueIsNotNull(item, "iterator.next()");
                if (Intrinsics.areEqual((Object) recordId, (Object) this.getRecordId((T) item))) {
                    it.remove();
                    return;
                }
            } while (true);
        } finally {
            this.lock.writeLock().unlock();
        }

    }

    // Expects the write lock to be held by the caller.
    public final void insertSorted(T record) {
        int index = -1;
        int i = 0;
        Iterator<T> it = this.items.iterator();
        do {
            if (!it.hasNext()) break;

            if (Intrinsics.areEqual((Object) this.getRecordId(it.next()), (Object) this.getRecordId(record))) {
                index = i;
                break;
            }

            ++i;
        } while (true);

        if (index != -1) {
            this.items.remove(index);
        }

        // Binary search by the selected comparator, ties broken by record id.
        int low = 0;
        int high = this.items.size() - 1;
        FindResult result;

        while (true) {
            int mid;
            if (low > high) {
                result = new FindResult(low, false);
                break;
            } else {
                mid = low + high >>> 1;
                Object midItem = this.items.get(mid);
                Intrinsics.checkExpressionValueIsNotNull(midItem, "items[mid]");
                long delta = this.comparators[this.sortBy].compare((T) midItem, record);
                if (delta <= 0L) {
                    if (delta < 0L) {
                        high = mid - 1;
                        continue;
                    }

                    Object midRecord = this.items.get(mid);
                    Intrinsics.checkExpressionValueIsNotNull(midRecord, "items[mid]");
                    int idOrder = RecordList.this.getRecordId((T) midRecord).compareTo(RecordList.this.getRecordId(record));
                    if (idOrder <= 0) {
                        if (idOrder >= 0) {
                            result = new FindResult(mid, true);
                            break;
                        }

                        high = mid - 1;
                        continue;
                    }
                }

                low = mid + 1;
            }
        }

        if (result.found) {
            this.items.set(result.index, record);
        } else {
            this.items.add(result.index, record);
        }
    }

}
