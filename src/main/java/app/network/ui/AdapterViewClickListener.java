/*
 * Click listener that hands the clicked view to NetworkChannelAdapter.onSearchOpenClick; it holds
 * no state beyond the adapter reference given at construction.
 */
package app.network.ui;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelAdapter;

public final class AdapterViewClickListener implements View.OnClickListener {
    private final NetworkChannelAdapter adapter;

    public AdapterViewClickListener(NetworkChannelAdapter networkChannelAdapter) {
        this.adapter = networkChannelAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.onSearchOpenClick(view);
    }
}
