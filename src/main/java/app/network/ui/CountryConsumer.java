package app.network.ui;

import app.splash.v2.TextHolder;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CountryConsumer<T> implements Consumer {
    public final NetworkListActivity activity;

    public CountryConsumer(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        TextHolder textHolder = (TextHolder) obj;
        NetworkListActivity networkListActivity = this.activity;
        String text = textHolder.text;
        Intrinsics.checkExpressionValueIsNotNull((Object) text, "country.toString()");
        NetworkListActivity.onCountryChanged(networkListActivity, text);
    }
}
