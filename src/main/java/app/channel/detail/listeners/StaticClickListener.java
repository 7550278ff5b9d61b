/*
 * Stateless click handler that passes the clicked view to the static onPlaceholderView; with no
 * fields, one shared INSTANCE serves all views.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class StaticClickListener implements android.view.View.OnClickListener {
    public static final StaticClickListener INSTANCE = new StaticClickListener();

    private StaticClickListener() {
    }

    @Override
    public final void onClick(android.view.View view) {
        ChannelDetailFragment.onPlaceholderView(view);
    }
}
