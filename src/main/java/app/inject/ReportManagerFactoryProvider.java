/*
 * Shared provider instance whose get call builds a new NotificationLruCache each time it is
 * called.
 */
package app.inject;

import l3.scope.b;

public final class ReportManagerFactoryProvider implements b {
    public static final ReportManagerFactoryProvider INSTANCE = new ReportManagerFactoryProvider();

    @Override
    public Object get() {
        return new NotificationLruCache();
    }
}
