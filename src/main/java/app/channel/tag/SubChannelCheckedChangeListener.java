/*
 * Check box listener for sub-channel rows that reports every change of checked state, with the box
 * and its new value, to the adapter's onSelectionChanged, including changes made in code.
 */
package app.channel.tag;

import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectAdapter;

public final class SubChannelCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final SubChannelSelectAdapter adapter;

    public SubChannelCheckedChangeListener(SubChannelSelectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        adapter.onSelectionChanged(buttonView, isChecked);
    }
}
