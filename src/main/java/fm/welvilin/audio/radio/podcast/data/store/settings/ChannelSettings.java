/*
 * Map from string keys to ChannelSetting objects whose toString reports only the entry count, for
 * example "ChannelSettings size:2" for two entries.
 */
package fm.welvilin.audio.radio.podcast.data.store.settings;

import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;

import java.util.HashMap;

public class ChannelSettings extends HashMap<String, ChannelSetting> {
    @Override
    public String toString() {
        return new StringBuilder("ChannelSettings size:").append(size()).toString();
    }
}
