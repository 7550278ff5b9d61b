/*
 * On a click, opens the network channel screen for the detail activity's network id and titles it
 * with the publisher's title.
 */
package app.network.ui;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailAdapter;

public final class AdapterPublisherClickListener implements View.OnClickListener {
    public final NetworkDetailAdapter adapter;
    public final Publisher publisher;

    public AdapterPublisherClickListener(NetworkDetailAdapter networkDetailAdapter, Publisher publisher2) {
        this.adapter = networkDetailAdapter;
        this.publisher = publisher2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Nothing happens until the adapter has a listener, and that listener must be a
        // DetailAdapterHolder, because the cast below reaches its activity for the network id.
        NetworkDetailAdapter.Listener listener = this.adapter.listener;
        if (listener != null) {
            Publisher publisher2 = this.publisher;
            // A null publisher gives an empty title, and the third argument is always empty.
            RouteLauncher.openNetworkChannel(((DetailAdapterHolder) listener).activity.networkId, publisher2 == null ? "" : publisher2.getTitle(), "");
        }
    }
}
