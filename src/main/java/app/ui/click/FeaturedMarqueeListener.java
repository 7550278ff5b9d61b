/*
 * Marquee item-click listener that passes the captured item list, the clicked index and the
 * TextView to the adapter's onMarqueeItemClick. The list reference is fixed at construction, so
 * changes made to that same list object show up here but a replacement list does not.
 */
package app.ui.click;

import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedAdapter;
import fm.welvilin.audio.radio.podcast.ui.views.textview.MarqueeView;

import java.util.List;

public final class FeaturedMarqueeListener implements MarqueeView.OnItemClickListener {
    private final FeaturedAdapter adapter;
    private final List items;

    public FeaturedMarqueeListener(FeaturedAdapter adapter, List items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void onItemClick(int i, TextView textView) {
        adapter.onMarqueeItemClick(items, i, textView);
    }
}
