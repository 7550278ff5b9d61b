/*
 * Click listener bound to one OpmlSelectChannelActivity that sends every click, with its view, to
 * that activity's onCancelClick.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;

public final class SelectChannelClickListener implements View.OnClickListener {
    private final OpmlSelectChannelActivity activity;

    public SelectChannelClickListener(OpmlSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCancelClick(view);
    }
}
