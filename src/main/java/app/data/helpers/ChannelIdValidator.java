/*
 * Singleton mapping function that runs each channel id string through ChannelHelper.identity and
 * then emits the original string.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelIdValidator implements io.reactivex.functions.Function {
    public static final ChannelIdValidator instance = new ChannelIdValidator();

    private ChannelIdValidator() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        String str = (String) obj;
        // The return value is discarded, so this call can affect the stream only by side effects
        // or by throwing.
        ChannelHelper.identity(str);
        return str;
    }
}
