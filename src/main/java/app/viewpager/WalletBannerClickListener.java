/*
 * Binds one Summary to a click listener, and each click calls WalletBannerAdapter.onBannerClicked
 * with that summary and the clicked view. The summary is fixed at construction, so the listener
 * always reports the same item.
 */
package app.viewpager;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.WalletBannerAdapter;

public final class WalletBannerClickListener implements View.OnClickListener {
    private final WalletBannerAdapter adapter;
    private final Summary summary;

    public WalletBannerClickListener(WalletBannerAdapter adapter, Summary summary) {
        this.adapter = adapter;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onBannerClicked(summary, view);
    }
}
