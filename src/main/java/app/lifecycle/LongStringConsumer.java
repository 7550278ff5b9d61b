/*
 * Consumer that fixes a long id at construction. For each emitted String, it calls
 * reportCompetitor on the held AppLifecycle with that id and the string.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class LongStringConsumer implements Consumer {
    private final AppLifecycle app;
    private final long channelId;

    public LongStringConsumer(AppLifecycle helper, long j) {
        this.app = helper;
        this.channelId = j;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.reportCompetitor(this.channelId, (String) o);
    }
}
