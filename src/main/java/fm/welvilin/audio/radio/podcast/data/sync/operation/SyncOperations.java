package fm.welvilin.audio.radio.podcast.data.sync.operation;

/**
 * The operation codes a synced record carries: 0 none (in step with the server), 1 modified,
 * 2 deleted.
 */
public final class SyncOperations {
    public static final int NONE = 0;
    public static final int MODIFY = 1;
    public static final int DELETE = 2;

    private static final SyncOperations INSTANCE = new SyncOperations();

    private SyncOperations() {
    }

    public static SyncOperations getInstance() {
        return INSTANCE;
    }

    public static int deleteCode() {
        return DELETE;
    }
}
