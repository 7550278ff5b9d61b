/*
 * Stateless RxJava error consumer, used through a single shared instance, that passes every
 * throwable to the static ChannelsShareImportActivity.logError.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;

public final class ShareImportErrorConsumer implements Consumer<Throwable> {

    public static final ShareImportErrorConsumer INSTANCE = new ShareImportErrorConsumer();

    private ShareImportErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        ChannelsShareImportActivity.logError(throwable);
    }
}
