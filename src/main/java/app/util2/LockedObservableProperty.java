package app.util2;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.reflect.KProperty;

import p3.u.b.Intrinsics;

/**
 * Reads share the read lock; each write takes the write lock and publishes the change to
 * observable.
 */
public final class LockedObservableProperty<R, T> implements p3.v.b<R, T> {
    public final o3.a.p0.a<ValueChange<T>> observable;
    public final T defaultValue;
    public final ReentrantReadWriteLock lock;
    public T value;

    public LockedObservableProperty(o3.a.p0.a<ValueChange<T>> observableField, Class<T> clazz, T defaultValue) {
        Intrinsics.d(observableField, "observableField");
        Intrinsics.d(clazz, "clazz");
        Intrinsics.d(defaultValue, "defaultValue");
        this.observable = observableField;
        this.defaultValue = defaultValue;
        this.lock = new ReentrantReadWriteLock();
        // Starts at defaultValue without emitting; since defaultValue and every written value are
        // null-checked, value is never null.
        this.value = this.defaultValue;
    }

    @Override
    public T a(R thisRef, KProperty<?> property) {
        Intrinsics.d(thisRef, "thisRef");
        Intrinsics.d(property, "property");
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
    public void a(R thisRef, KProperty<?> property, T value) {
        Intrinsics.d(thisRef, "thisRef");
        Intrinsics.d(property, "property");
        Intrinsics.d(value, "value");
        try {
            writeLock().lock();
            T oldValue = this.value;
            this.value = value;
            // Emitting under the write lock keeps emissions in write order; other threads' reads
            // wait until every synchronous subscriber returns.
            this.observable.onNext(new ValueChange<>(value, oldValue));
        } finally {
            writeLock().unlock();
        }
    }

    public final ReentrantReadWriteLock.WriteLock writeLock() {
        return this.lock.writeLock();
    }
}
