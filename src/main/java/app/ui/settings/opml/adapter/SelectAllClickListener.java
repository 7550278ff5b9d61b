/*
 * Click listener that forwards each click, with its view, to onConfirmClick on the
 * OpmlSelectChannelActivity it holds.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

public final class SelectAllClickListener implements View.OnClickListener {
    private final OpmlSelectChannelActivity activity;

    public SelectAllClickListener(OpmlSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onConfirmClick(view);
    }
}
