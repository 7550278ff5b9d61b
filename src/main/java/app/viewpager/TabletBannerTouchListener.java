/*
 * Forwards every touch event on a view to TabletBannerAdapter.handleTouch, and returns its result
 * as the answer to whether the event was consumed, so the touch handling itself lives in the
 * adapter.
 */
package app.viewpager;

import android.view.MotionEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.views.viewpager.TabletBannerAdapter;

public final class TabletBannerTouchListener implements View.OnTouchListener {
    private final TabletBannerAdapter adapter;

    public TabletBannerTouchListener(TabletBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return adapter.handleTouch(v, event);
    }
}
