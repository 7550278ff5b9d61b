/*
 * Error consumer that fixes a tag string at construction and passes it, together with each
 * received Throwable, to the static AppLifecycle.logRemoteConfigError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class TaggedErrorConsumer implements Consumer {
    private final String tag;

    public TaggedErrorConsumer(String str) {
        this.tag = str;
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logRemoteConfigError(this.tag, (Throwable) o);
    }
}
