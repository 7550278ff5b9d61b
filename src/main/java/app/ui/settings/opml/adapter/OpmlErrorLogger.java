/*
 * Stateless singleton RxJava consumer that casts each error to Throwable and passes it to the
 * static OpmlSelectChannelActivity.logError.
 */
package app.ui.settings.opml.adapter;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

import io.reactivex.functions.Consumer;

public final class OpmlErrorLogger implements Consumer {
    public static final OpmlErrorLogger INSTANCE = new OpmlErrorLogger();

    private OpmlErrorLogger() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        OpmlSelectChannelActivity.logError((Throwable) obj);
    }
}
