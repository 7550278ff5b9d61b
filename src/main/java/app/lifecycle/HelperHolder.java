/*
 * Stores an AppLifecycle in a private final field that the constructor sets once.
 */
package app.lifecycle;

public final class HelperHolder {
    private final AppLifecycle helper;

    public HelperHolder(AppLifecycle app) {
        this.helper = app;
    }
}
