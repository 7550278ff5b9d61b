/*
 * Adapts the ChannelCallback interface to the provider channel activity, passing each selected
 * channel to its reportChannelClick method.
 */
package app.ui.provider;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;

import app.tracking.ChannelCallback;

public final class ProviderChannelSelectListener implements ChannelCallback {
    private final ProviderChannelActivity activity;

    public ProviderChannelSelectListener(ProviderChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelSelected(Channel channel) {
        activity.reportChannelClick(channel);
    }
}
