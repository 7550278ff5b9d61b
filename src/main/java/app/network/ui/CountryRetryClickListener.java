package app.network.ui;

import android.view.View;

import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CountryRetryClickListener implements View.OnClickListener {
    public final NetworkListActivity activity;

    public CountryRetryClickListener(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetworkListActivity networkListActivity = this.activity;
        RootStore rootStore = NetworkListActivity.getMRootStore(networkListActivity);
        Intrinsics.checkExpressionValueIsNotNull(rootStore, "mRootStore");
        String text = rootStore.getPlayerStateValue().text;
        Intrinsics.checkExpressionValueIsNotNull((Object) text, "mRootStore.country.toString()");
        networkListActivity.loadData(text);
    }
}
