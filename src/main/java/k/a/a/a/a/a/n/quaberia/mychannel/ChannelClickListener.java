/*
 * Click listener bound to one channel and its adapter that passes each click, with the clicked
 * view, to setChannelPrivate.
 */
package k.a.a.a.a.a.n.quaberia.mychannel;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;

public final class ChannelClickListener implements View.OnClickListener {
    private final MyChannelAdapter adapter;
    private final Channel channel;

    public ChannelClickListener(MyChannelAdapter myChannelAdapter, Channel channel) {
        this.adapter = myChannelAdapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        // The channel is fixed when the listener is built, so the clicked view is the only input
        // that changes per click.
        this.adapter.setChannelPrivate(this.channel, view);
    }
}
