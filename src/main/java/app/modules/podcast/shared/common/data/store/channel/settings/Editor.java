package app.modules.podcast.shared.common.data.store.channel.settings;

import app.channel.settings.ChannelSettingReducer;

/**
 * The advanced options' writes to one channel's settings, each through the settings editor's
 * column for it: custom-for-this-show, volume boost and skip silence.
 */
public final class Editor {
    private final ChannelSettingReducer.ChannelSettingsEditor settings;

    public Editor(ChannelSettingReducer.ChannelSettingsEditor settings) {
        this.settings = settings;
    }

    public void setAdvancedOptionsEnabled(String cid, boolean enabled) {
        settings.putBoolean(cid, enabled);
    }

    public void setOptionValue(String cid, float volumeBoost) {
        settings.putOptionalFloat(cid, volumeBoost);
    }

    public void setOptionFlag(String cid, boolean trimSilence) {
        settings.putOptionalBoolean(cid, trimSilence);
    }
}
