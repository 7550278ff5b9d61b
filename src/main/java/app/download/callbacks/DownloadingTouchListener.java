/*
 * Singleton touch listener that passes every touch event to the static onTouch of the downloading
 * view holder and always returns true, so the event counts as consumed.
 */
package app.download.callbacks;

import android.view.MotionEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;

public final class DownloadingTouchListener implements View.OnTouchListener {
    public static final DownloadingTouchListener INSTANCE = new DownloadingTouchListener();

    private DownloadingTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DownloadRunningAdapter.DownloadingViewHolder.onTouch(view, motionEvent);
        return true;
    }
}
