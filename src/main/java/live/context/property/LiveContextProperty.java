/*
 * Property delegate for LiveContext values. Reads and writes are guarded by one static read/write
 * lock shared by every instance, so all such properties serialize against each other. A write
 * stores the value, emits a ValueChange pairing the new and old values on this property's
 * observable, and then pushes the owning LiveContext onto the companion change subject.
 */
package live.context.property;

import fm.welvilin.live.model.config.LiveContext;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.reflect.KProperty;

import p3.u.b.p;

public final class LiveContextProperty<T> implements p3.v.b<LiveContext, T> {
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final o3.a.p0.a<ValueChange<T>> observable;
    /**
     * Null until the first write.
     */
    public T value;

    public LiveContextProperty(o3.a.p0.a<ValueChange<T>> observableField, Class<T> clazz) {
        p.d(observableField, "observableField");
        p.d(clazz, "clazz");
        this.observable = observableField;
    }

    public static final ReentrantReadWriteLock.ReadLock readLock() {
        return lock.readLock();
    }

    public static final ReentrantReadWriteLock.WriteLock writeLock() {
        return lock.writeLock();
    }

    @Override // p3.v.b
    public Object a(Object thisRef, KProperty kProperty) {
        p.d((LiveContext) thisRef, "thisRef");
        p.d(kProperty, "property");
        try {
            readLock().lock();
            return this.value;
        } finally {
            readLock().unlock();
        }
    }

    @Override // p3.v.b
    public void a(Object thisRef, KProperty kProperty, Object newValue) {
        LiveContext liveContext = (LiveContext) thisRef;
        p.d(liveContext, "thisRef");
        p.d(kProperty, "property");
        try {
            writeLock().lock();
            T oldValue = this.value;
            this.value = (T) newValue;
            // Both emissions are issued while the write lock is still held, the per-property
            // change first and the context-wide one second.
            this.observable.onNext(new ValueChange<>((T) newValue, oldValue));
            LiveContext.Companion.getChangeSubject().onNext(liveContext);
        } finally {
            writeLock().unlock();
        }
    }
}
