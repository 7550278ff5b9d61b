/*
 * Delivers a loaded PublisherListResult to the static NetworkListActivity.onDataLoaded, together
 * with the activity this consumer was built for.
 */
package app.network.ui;

import app.network.content.PublisherListResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import o3.a.i0.g;
import p3.u.b.p;

public final class ListResultConsumer<T> implements g {
    public final NetworkListActivity activity;

    public ListResultConsumer(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // o3.a.i0.g
    public void accept(Object obj) {
        // A value of any other type throws ClassCastException here, before the activity is
        // reached.
        PublisherListResult result = (PublisherListResult) obj;
        NetworkListActivity networkListActivity = this.activity;
        p.a(result, "it");
        NetworkListActivity.onDataLoaded(networkListActivity, result);
    }
}
