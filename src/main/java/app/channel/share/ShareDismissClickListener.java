/*
 * Click listener bound to one ChannelsShareActivity; every click is passed, together with the
 * clicked view, to that activity's onSubscribeClick.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

public final class ShareDismissClickListener implements View.OnClickListener {
    private final ChannelsShareActivity activity;

    public ShareDismissClickListener(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSubscribeClick(view);
    }
}
