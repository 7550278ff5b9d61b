/*
 * Click listener that forwards each click, with the clicked view, to onSelectAllClick on the
 * ChannelsShareActivity it was built with.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    private final ChannelsShareActivity activity;

    public ShareClickListener(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSelectAllClick(view);
    }
}
