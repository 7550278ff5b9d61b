package fm.welvilin.live.ui.replays;

import o3.a.i0.g;

// Prints errors of the replays request
public final class ErrorLogger<T> implements g {
    /**
     * This shared instance holds no state. Its argument must be a Throwable, or the cast fails.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();
    
    @java.lang.Override()
    public final void accept(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
