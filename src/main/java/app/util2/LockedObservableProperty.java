/*
 * A Kotlin delegated property that guards its value with a read-write lock. Every assignment is
 * published to a BehaviorSubject as a ValueChange holding the new and previous values. Reads take
 * the shared lock. Writes take the exclusive lock and emit while still holding it, so emissions
 * follow the order of the writes.
 */
package app.util2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

public final class LockedObservableProperty<R, T> implements kotlin.properties.ReadWriteProperty<R, T> {
    public final io.reactivex.subjects.BehaviorSubject<ValueChange<T>> observable;
    public final T defaultValue;
    public final ReentrantReadWriteLock lock;
    public T value;

    /**
     * clazz is only null-checked and is not stored.
     */
    public LockedObservableProperty(io.reactivex.subjects.BehaviorSubject<ValueChange<T>> observableField, Class<T> clazz, T defaultValue) {
        Intrinsics.checkParameterIsNotNull(observableField, "observableField");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        Intrinsics.checkParameterIsNotNull(defaultValue, "defaultValue");
        this.observable = observableField;
        this.defaultValue = defaultValue;
        this.lock = new ReentrantReadWriteLock();
        // The value starts as defaultValue and nothing is emitted, so this property sends the
        // subject nothing until the first setValue.
        this.value = this.defaultValue;
    }

    @Override
    public T getValue(R thisRef, KProperty<?> property) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        try {
            readLock().lock();
            return this.value;
        } finally {
            readLock().unlock();
        }
    }

    public final ReentrantReadWriteLock.ReadLock readLock() {
        return this.lock.readLock();
    }

    @Override
    public void setValue(R thisRef, KProperty<?> property, T value) {
        Intrinsics.checkParameterIsNotNull(thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(property, "property");
        Intrinsics.checkParameterIsNotNull(value, "value");
        try {
            writeLock().lock();
            // The previous value is captured under the write lock, so each emitted pair reflects
            // two consecutive assignments.
            T oldValue = this.value;
            this.value = value;
            // Subscribers run while the write lock is held. A subscriber on the same thread can
            // still read, because the holder of the write lock may take the read lock. Other
            // threads block until every subscriber returns.
            this.observable.onNext(new ValueChange<>(value, oldValue));
        } finally {
            writeLock().unlock();
        }
    }

    public final ReentrantReadWriteLock.WriteLock writeLock() {
        return this.lock.writeLock();
    }
}
