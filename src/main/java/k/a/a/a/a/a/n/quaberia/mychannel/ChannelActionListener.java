/*
 * Shared ChannelViewListener with no state that passes every channel click, with its view, to a
 * static method on MyChannelsFragment.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelsFragment;

import app.tracking.ChannelViewListener;

public final class ChannelActionListener implements ChannelViewListener {
    /**
     * One instance is enough because the listener holds no fields.
     */
    public static final ChannelActionListener INSTANCE = new ChannelActionListener();

    private ChannelActionListener() {
    }

    @Override
    public final void onChannelClick(View view, Channel channel) {
        MyChannelsFragment.logChannelClick(view, channel);
    }
}
