/*
 * Retry button handler for the network list that reloads data for the country held in the
 * activity's root store.
 */
package app.network.ui;

import android.view.View;

import app.podcast.data.store.RootStore;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import p3.u.b.p;

public final class CountryRetryClickListener implements View.OnClickListener {
    public final NetworkListActivity activity;

    public CountryRetryClickListener(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetworkListActivity networkListActivity = this.activity;
        RootStore rootStore = NetworkListActivity.getMRootStore(networkListActivity);
        p.a(rootStore, "mRootStore");
        // The country is the text of getPlayerStateValue(), read again on every click, so the
        // retry picks up any change made in the store since the failed load.
        String text = rootStore.getPlayerStateValue().text;
        p.a((Object) text, "mRootStore.country.toString()");
        networkListActivity.loadData(text);
    }
}
