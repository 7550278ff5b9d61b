package app.player;

import android.app.Application;

public class AppHolder {

    /**
     * Public and mutable; null until something assigns it.
     */
    public Application application;

    // Lazy holder for the shared instance
    public static final class SharedInstance {
        /**
         * Created once, on the first access to SharedInstance, under JVM class-initialisation
         * locking.
         */
        public static final AppHolder INSTANCE = new AppHolder();
    }

    private AppHolder() {
    }

}
