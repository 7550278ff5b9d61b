/*
 * RxJava error consumer with no state, shared through INSTANCE, that casts each item to Throwable
 * and passes it to a static method on the delete result listener class.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment$DeleteResultListener;

import io.reactivex.functions.Consumer;

public final class ChannelErrorConsumer implements Consumer {
    public static final ChannelErrorConsumer INSTANCE = new ChannelErrorConsumer();

    private ChannelErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // An item that is not a Throwable fails this cast.
        MyChannelsFragment$DeleteResultListener.logDeleteError((Throwable) obj);
    }
}
