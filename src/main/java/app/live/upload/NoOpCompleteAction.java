package app.live.upload;

public final class NoOpCompleteAction implements o3.a.i0.a {
    public static final NoOpCompleteAction INSTANCE = new NoOpCompleteAction();

    /**
     * Runs nothing and holds no state, so one shared INSTANCE is enough.
     */
    @Override
    public final void run() {
    }
}
