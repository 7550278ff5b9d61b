/*
 * Adapter selection callback that tells OpmlSelectChannelActivity to call updateSelectHeader
 * whenever the selection changes; no selection details are passed along.
 */
package app.ui.settings.opml.adapter;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelAdapter;

public final class OpmlSelectionListener implements OpmlSelectChannelAdapter.OnSelectionChangedListener {
    private final OpmlSelectChannelActivity activity;

    public OpmlSelectionListener(OpmlSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged() {
        activity.updateSelectHeader();
    }
}
