/*
 * Click listener that sends each click, with its view, to onShareClick on the
 * ChannelsShareActivity captured at construction.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

public final class ShareTouchClickListener implements View.OnClickListener {
    private final ChannelsShareActivity activity;

    public ShareTouchClickListener(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onShareClick(view);
    }
}
