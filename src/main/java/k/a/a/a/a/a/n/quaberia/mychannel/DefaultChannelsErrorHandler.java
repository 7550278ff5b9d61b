/*
 * Error consumer with no state, shared through INSTANCE, that casts each item to Throwable and
 * passes it to a static method on MyChannelsFragment without holding any fragment reference.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;

import io.reactivex.functions.Consumer;

public final class DefaultChannelsErrorHandler implements Consumer {
    public static final DefaultChannelsErrorHandler INSTANCE = new DefaultChannelsErrorHandler();

    private DefaultChannelsErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MyChannelsFragment.logLoadError((Throwable) obj);
    }
}
