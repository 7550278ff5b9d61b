/*
 * RxJava error consumer that casts each received item to Throwable and passes it to the fragment's
 * showErrorState, holding the fragment for as long as it exists.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;

import io.reactivex.functions.Consumer;

public final class ChannelsErrorConsumer implements Consumer {
    private final MyChannelsFragment fragment;

    public ChannelsErrorConsumer(MyChannelsFragment myChannelsFragment) {
        this.fragment = myChannelsFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.fragment.showErrorState((Throwable) obj);
    }
}
