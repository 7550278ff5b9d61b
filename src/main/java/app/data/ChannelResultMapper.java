/*
 * Shared stateless mapper whose apply treats the incoming object as a Result and returns
 * DataManager.extractChannel applied to it, unchanged.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ChannelResultMapper implements i {
    public static final ChannelResultMapper INSTANCE = new ChannelResultMapper();

    private ChannelResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractChannel((Result) obj);
    }
}
