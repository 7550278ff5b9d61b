/*
 * Stateless click handler that passes the clicked view to the static onPlaceholderClick, so the
 * single shared INSTANCE can be set on any number of views.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class StaticViewClickListener implements android.view.View.OnClickListener {
    public static final StaticViewClickListener INSTANCE = new StaticViewClickListener();

    private StaticViewClickListener() {
    }

    @Override
    public final void onClick(android.view.View view) {
        ChannelDetailFragment.onPlaceholderClick(view);
    }
}
