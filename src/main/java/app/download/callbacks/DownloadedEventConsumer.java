/*
 * Forwards each list-options ValueChange it receives, together with the held activity, to
 * DownloadedActivity.applyListOptions.
 */
package app.download.callbacks;

import app.util2.ValueChange;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import io.reactivex.functions.Consumer;

public final class DownloadedEventConsumer<T> implements Consumer {

    public final DownloadedActivity activity;
    public DownloadedEventConsumer(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        ValueChange it = (ValueChange) t;
        // Because of the cast, any other emitted type fails with ClassCastException.
        DownloadedActivity.applyListOptions(activity, it);
    }
}
