/*
 * Touch listener that delegates every event to the tablet ads view holder's onTouchPager and
 * returns its result, so that method decides whether the event is consumed.
 */
package app.ui.click;

import android.view.MotionEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;

public final class TabletAdsTouchListener implements View.OnTouchListener {
    private final FeaturedAdapter.TabletAdsViewHolder holder;

    public TabletAdsTouchListener(FeaturedAdapter.TabletAdsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return holder.onTouchPager(view, event);
    }
}
