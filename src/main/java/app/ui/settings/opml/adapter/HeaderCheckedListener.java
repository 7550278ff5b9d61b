/*
 * Ties the header checkbox of OpmlSelectChannelAdapter to the adapter. Each check change calls
 * onSelectAllChecked with the header view holder fixed at construction, the button and its new
 * checked state.
 */
package app.ui.settings.opml.adapter;

import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelAdapter;

public final class HeaderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final OpmlSelectChannelAdapter adapter;
    private final OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder holder;

    public HeaderCheckedListener(OpmlSelectChannelAdapter adapter, OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        adapter.onSelectAllChecked(holder, button, isChecked);
    }
}
