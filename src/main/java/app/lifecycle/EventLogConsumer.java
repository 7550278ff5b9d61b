/*
 * Consumer that fixes an event name at construction. For each emitted String, it calls logEvent on
 * the held AppLifecycle with that name and the string.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class EventLogConsumer implements Consumer {
    private final AppLifecycle app;
    private final String event;

    public EventLogConsumer(AppLifecycle helper, String str) {
        this.app = helper;
        this.event = str;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.logEvent(this.event, (String) o);
    }
}
