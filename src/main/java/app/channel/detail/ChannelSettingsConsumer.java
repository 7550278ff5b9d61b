/*
 * RxJava consumer that casts each emitted item to ChannelSettings and hands it to the
 * ChannelSettingActivity's onChannelSettingsLoaded; it holds only the activity reference given at
 * construction.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

import io.reactivex.functions.Consumer;

public final class ChannelSettingsConsumer implements Consumer {

    private final ChannelSettingActivity activity;

    public ChannelSettingsConsumer(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.onChannelSettingsLoaded((ChannelSettings)obj);
    }
}
