/*
 * Applies a popup selection to the header view: it records the chosen index, notifies the header's
 * option listener if one is set, then redraws the header.
 */
package app.newrelease.episodes;

import app.channel.episode.callbacks.FilterPopupWindow;

import fm.welvilin.audio.radio.podcast.ui.personal.release.EpisodeOptionsHeaderView;

public final class HeaderOptionListener implements FilterPopupWindow.FilterItemClickListener {
    public final EpisodeOptionsHeaderView headerView;

    public HeaderOptionListener(EpisodeOptionsHeaderView view) {
        headerView = view;
    }

    @Override
    public void onItemSelected(int index) {
        EpisodeOptionsHeaderView view = this.headerView;
        // The index is stored first so both the listener and refresh see the new value.
        view.selectedIndex = index;
        EpisodeOptionsHeaderView.OptionListener listener = view.listener;
        if (listener != null) {
            listener.onOptionSelected(index);
        }
        this.headerView.refresh();
    }
}
