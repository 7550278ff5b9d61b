package app.network.ui;

import app.network.content.PublisherListResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ListResultConsumer<T> implements Consumer {
    public final NetworkListActivity activity;

    public ListResultConsumer(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        PublisherListResult result = (PublisherListResult) obj;
        NetworkListActivity networkListActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(result, "it");
        NetworkListActivity.onDataLoaded(networkListActivity, result);
    }
}
