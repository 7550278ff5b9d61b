package app.ui.episode.listener;

import o3.a.i0.g;

public final class StackTraceLogger implements g {

    public static final StackTraceLogger INSTANCE = new StackTraceLogger();

    private StackTraceLogger() {
    }

    /**
     * Casts the argument to Throwable; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object t) {
        ((Throwable)t).printStackTrace();
    }
}
