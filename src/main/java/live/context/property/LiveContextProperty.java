package live.context.property;

import fm.welvilin.live.model.config.LiveContext;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;

/**
 * One static read-write lock is shared by every instance, so a write on any property blocks reads
 * of all of them.
 */
public final class LiveContextProperty<T> implements kotlin.properties.ReadWriteProperty<LiveContext, T> {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final io.reactivex.subjects.BehaviorSubject<ValueChange<T>> observable;
    public T value;

    public LiveContextProperty(io.reactivex.subjects.BehaviorSubject<ValueChange<T>> observableField, Class<T> clazz) {
        Intrinsics.checkParameterIsNotNull(observableField, "observableField");
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        this.observable = observableField;
    }

    public static final ReentrantReadWriteLock.ReadLock readLock() {
        return lock.readLock();
    }

    public static final ReentrantReadWriteLock.WriteLock writeLock() {
        return lock.writeLock();
    }

    @Override // kotlin.properties.ReadWriteProperty
    public Object a(Object thisRef, KProperty kProperty) {
        Intrinsics.checkParameterIsNotNull((LiveContext) thisRef, "thisRef");
        Intrinsics.checkParameterIsNotNull(kProperty, "property");
        try {
            readLock().lock();
            return this.value;
        } finally {
            readLock().unlock();
        }
    }

    @Override // kotlin.properties.ReadWriteProperty
    public void a(Object thisRef, KProperty kProperty, Object newValue) {
        LiveContext liveContext = (LiveContext) thisRef;
        Intrinsics.checkParameterIsNotNull(liveContext, "thisRef");
        Intrinsics.checkParameterIsNotNull(kProperty, "property");
        try {
            // Every set emits, even when the value is unchanged. Listeners run while the write
            // lock is held; reads from other threads wait until they return.
            writeLock().lock();
            T oldValue = this.value;
            this.value = (T) newValue;
            this.observable.onNext(new ValueChange<>((T) newValue, oldValue));
            // After the per-property change, the whole context is announced as changed.
            LiveContext.Companion.getChangeSubject().onNext(liveContext);
        } finally {
            writeLock().unlock();
        }
    }
}
