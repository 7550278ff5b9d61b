package fm.welvilin.player.cast.internal;

/**
 * The stages of a Cast session, in the order the SDK reports them (ENDED is ordinal 3).
 */
public enum SessionState {
    STARTING, STARTED, RESUMED, ENDED, SUSPENDED, START_FAILED, RESUME_FAILED
}
