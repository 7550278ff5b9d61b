/*
 * Mapping function that casts each item to String and returns getStoragePermissionFlag for it from
 * the AppLifecycle captured at construction.
 */
package app.lifecycle;

import io.reactivex.functions.Function;

public final class StringMapper implements Function {
    private final AppLifecycle app;

    public StringMapper(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.app.getStoragePermissionFlag((String) o);
    }
}
