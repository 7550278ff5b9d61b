/*
 * Treats each emitted map as a signal to call DownloadedActivity.updateFileSize for the held
 * activity.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class DownloadedMapConsumer<T> implements Consumer {

    public final DownloadedActivity activity;
    public DownloadedMapConsumer(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        Map it = (Map) t;
        // The map's contents are not passed on, because updateFileSize is given only the activity.
        DownloadedActivity.updateFileSize(activity);
    }
}
