/*
 * RxJava error consumer bound to one share import activity that passes each failure to that
 * activity's onLoadFailed, whereas ShareImportErrorConsumer calls the static logError.
 */
package app.channel.share;

import io.reactivex.functions.Consumer;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;

public final class ShareImportThrowableConsumer implements Consumer<Throwable> {

    private final ChannelsShareImportActivity activity;

    public ShareImportThrowableConsumer(ChannelsShareImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {

        activity.onLoadFailed(throwable);
    }
}
