/*
 * Holds the NetworkChannelActivity that serves as the adapter's search listener; it adds no
 * methods of its own, so callers read the public activity field directly.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelAdapter;

public class ChannelAdapterHolder implements NetworkChannelAdapter.SearchListener {
    public final NetworkChannelActivity activity;

    public ChannelAdapterHolder(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }
}
