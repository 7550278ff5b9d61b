/*
 * Shared item click handler for publisher lists that looks up the item at the tapped position and
 * opens the network detail screen for that publisher's id.
 */
package app.network.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;

public final class PublisherItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public static final PublisherItemClickListener INSTANCE = new PublisherItemClickListener();

    @Override // com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Object item = baseQuickAdapter.getItem(i);
        // Only Publisher items lead to navigation, while null items and items of other types are
        // ignored, so this listener can sit on an adapter with mixed item types.
        if (!(item == null || !(item instanceof Publisher))) {
            RouteLauncher.openNetworkDetail(((Publisher) item).getId());
        }
    }
}
