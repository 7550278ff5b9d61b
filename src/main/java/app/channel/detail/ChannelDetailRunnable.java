/*
 * Runnable that calls bindEpisodeFragment on the ChannelDetailActivity passed to its constructor
 * each time run is invoked.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public final class ChannelDetailRunnable implements java.lang.Runnable
{
	private final ChannelDetailActivity activity;

	public ChannelDetailRunnable(ChannelDetailActivity activity) {
		this.activity = activity;
	}

	@Override public final void run() {
		activity.bindEpisodeFragment();
	}
}
