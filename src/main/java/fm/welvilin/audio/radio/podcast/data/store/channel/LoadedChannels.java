/*
 * Holds loaded channels keyed by String on top of LoadedMapData, built empty, from an error, from
 * a map or as a copy of another instance.
 */
package fm.welvilin.audio.radio.podcast.data.store.channel;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.LoadedMapData;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class LoadedChannels extends LoadedMapData<String, Channel> {
    public LoadedChannels(Throwable throwable) {
        super(throwable);
    }

    public LoadedChannels() {
    }

    public LoadedChannels(Map<String, Channel> data) {
        super(data, false);
    }

    public LoadedChannels(LoadedChannels data) {
        super(data);
    }

    @Override
    public String toString() {
        // Reports only the entry count, so three channels print as LoadedChannels[3];
        // Locale.ENGLISH keeps the digits independent of the device locale.
        String format = String.format(Locale.ENGLISH, "LoadedChannels[%d]", Arrays.copyOf(new Object[]{Integer.valueOf(size())}, 1));
        return format;
    }
}
