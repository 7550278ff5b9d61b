/*
 * RxJava consumer that casts each emitted item to ChannelRecord and passes it to reportTagCounts
 * on the AppLifecycle captured at construction.
 */
package app.lifecycle;

import app.tags.store.ChannelRecord;

import io.reactivex.functions.Consumer;

public final class TagCountConsumer implements Consumer {
    private final AppLifecycle app;

    public TagCountConsumer(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.app.reportTagCounts((ChannelRecord) o);
    }
}
