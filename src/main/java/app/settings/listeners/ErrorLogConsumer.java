package app.settings.listeners;

public final class ErrorLogConsumer implements o3.a.i0.g {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    /**
     * Stateless shared consumer that hands each Throwable to ignoreError.
     */
    public final void accept(Object obj) {
        SettingsFragment.ignoreError((Throwable) obj);
    }
}
