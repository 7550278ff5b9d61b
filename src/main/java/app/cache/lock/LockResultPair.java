/*
 * Pair type returned by TimedWakeLock.acquire, built from two LockResult values and a constructor
 * marker.
 */
package app.cache.lock;

import fm.welvilin.utils.common.wakelock.LockResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LockResultPair {

    public LockResultPair(LockResult firstResult, LockResult secondResult, DefaultConstructorMarker marker) {
    }
}
