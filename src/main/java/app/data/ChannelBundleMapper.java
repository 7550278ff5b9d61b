/*
 * Stateless mapper exposed as one shared INSTANCE; apply casts its input to Result and returns
 * what DataManager.extractChannelBundle yields for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ChannelBundleMapper implements i {
    public static final ChannelBundleMapper INSTANCE = new ChannelBundleMapper();

    private ChannelBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractChannelBundle((Result) obj);
    }
}
