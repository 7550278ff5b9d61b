/*
 * RxJava consumer that casts each emitted item to GenericMarker and passes it to the fragment's
 * onChannelChanged.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;

import app.playback.event.GenericMarker;

import io.reactivex.functions.Consumer;

public final class ChannelsResultConsumer implements Consumer {
    private final MyChannelsFragment fragment;

    public ChannelsResultConsumer(MyChannelsFragment myChannelsFragment) {
        this.fragment = myChannelsFragment;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Any other item type fails this cast at runtime.
        this.fragment.onChannelChanged((GenericMarker) obj);
    }
}
