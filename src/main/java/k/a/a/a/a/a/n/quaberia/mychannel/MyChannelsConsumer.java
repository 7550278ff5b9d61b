/*
 * RxJava consumer that casts each emitted item to MyChannels and passes it to the fragment's
 * showChannels.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;

import io.reactivex.functions.Consumer;

public final class MyChannelsConsumer implements Consumer {
    private final MyChannelsFragment fragment;

    public MyChannelsConsumer(MyChannelsFragment myChannelsFragment) {
        this.fragment = myChannelsFragment;
    }

    @Override
    public final void accept(Object obj) {
        // This accept declares no checked exception, but an item of any other type still fails the
        // cast.
        this.fragment.showChannels((MyChannels) obj);
    }
}
