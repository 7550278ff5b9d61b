/*
 * Callback bound to one channel id: each SharedChannelsInfo it accepts is handed with that id to
 * DataManager.setSkipValue, and a value of another type throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;

public final class SharedChannelsConsumer implements o3.a.i0.g {
    private final int channelId;

    public SharedChannelsConsumer(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public final void accept(Object sharedChannelsInfo) throws Exception {
        DataManager.setSkipValue(this.channelId, (SharedChannelsInfo) sharedChannelsInfo);
    }
}
