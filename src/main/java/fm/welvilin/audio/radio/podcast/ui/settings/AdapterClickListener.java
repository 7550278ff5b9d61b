/*
 * Binds a fixed row index to its adapter; each click passes both, with the clicked view's context,
 * to the adapter's header handler.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.view.View;

/** SettingsSubChannelsActivity's header rows: 0 the default's switch, 1 the reset row (SettingsSubChannelsAdapter.onHeaderClick). */
public final class AdapterClickListener implements View.OnClickListener {
    public final int row;
    public final SettingsSubChannelsAdapter adapter;

    public AdapterClickListener(int row, SettingsSubChannelsAdapter adapter) {
        this.row = row;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The context comes from the view because the adapter builds its reset dialog on it.
        adapter.onHeaderClick(row, view.getContext());
    }
}
