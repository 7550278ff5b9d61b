/*
 * Reduces two LoadedChannels by calling ChannelHelper.mergeLoaded with the first and second, then
 * returning the first argument itself rather than a new object, so whatever mergeLoaded changes on
 * it carries into the result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelMergeFunction implements io.reactivex.functions.BiFunction {
    public static final ChannelMergeFunction INSTANCE = new ChannelMergeFunction();

    private ChannelMergeFunction() {
    }

    @Override
    public final Object apply(Object obj, Object obj1)
        throws Exception {

        LoadedChannels previous = (LoadedChannels) obj;
        ChannelHelper.mergeLoaded(previous, (LoadedChannels) obj1);
        return previous;
    }
}
