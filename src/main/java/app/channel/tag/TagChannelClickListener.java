/*
 * Click handler on a channel in the new-tag list that asks the adapter's delete listener to remove
 * that channel; with no listener set, the click does nothing.
 */
package app.channel.tag;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagAdapter;

public final class TagChannelClickListener implements View.OnClickListener {

    public final NewTagAdapter adapter;

    public final Channel channel;

    public TagChannelClickListener(NewTagAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after binding still takes effect.
        NewTagAdapter.OnChannelDeleteListener listener = this.adapter.listener;
        if (listener != null) {
            listener.onChannelDelete(channel);
        }

    }
}
