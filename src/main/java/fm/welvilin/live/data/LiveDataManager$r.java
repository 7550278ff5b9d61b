package fm.welvilin.live.data;

/**
 * The state that getUserProfileCanIgnoreApiRequest's profile request hands to its mappers
 * (AccountDefaulter, UserProfileMapper): the manager and the suid asked for (null for the
 * signed-in user).
 */
public final class LiveDataManager$r {
    public final LiveDataManager this$0;
    public final Integer val$b;

    public LiveDataManager$r(LiveDataManager manager, Integer suid) {
        this.this$0 = manager;
        this.val$b = suid;
    }
}
