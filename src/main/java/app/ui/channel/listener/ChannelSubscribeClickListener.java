/*
 * Forwards each click to ChannelBaseActivity.onRetryClick with the clicked view, holding only a
 * reference to the activity.
 */
package app.ui.channel.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.channel.ChannelBaseActivity;

public final class ChannelSubscribeClickListener implements View.OnClickListener {

    private final ChannelBaseActivity activity;

    public ChannelSubscribeClickListener(ChannelBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRetryClick(view);
    }
}
