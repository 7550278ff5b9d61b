package fm.welvilin.utils.common.wakelock;

/**
 * What a wake lock request came to: not asked for, newly acquired, already held, or failed.
 */
public enum LockResult {
    Ignore, Acquired, Holding, Failure
}
