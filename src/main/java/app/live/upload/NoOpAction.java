package app.live.upload;

public final class NoOpAction implements o3.a.i0.a {
    public static final NoOpAction INSTANCE = new NoOpAction();

    /**
     * Runs nothing and holds no state, so the one shared INSTANCE can be reused everywhere.
     */
    @Override
    public final void run() {
    }
}
