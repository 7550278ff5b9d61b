/*
 * Lock contract: acquire returns a result pair, release frees it, and the timeout is settable.
 */
package app.cache.lock;

/**
 * 设置超时的锁
 */
public interface TimedWakeLock {

    LockResultPair acquire();

    void release();

    void setTimeout(long timeout);
}
