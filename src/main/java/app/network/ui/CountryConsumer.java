/*
 * Receives a TextHolder carrying the selected country and passes its text to
 * NetworkListActivity.onCountryChanged for the held activity.
 */
package app.network.ui;

import app.splash.v2.TextHolder;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import o3.a.i0.g;
import p3.u.b.p;

public final class CountryConsumer<T> implements g {
    public final NetworkListActivity activity;

    public CountryConsumer(NetworkListActivity networkListActivity) {
        this.activity = networkListActivity;
    }

    @Override // o3.a.i0.g
    public void accept(Object obj) {
        // The emitted value must be a TextHolder, and the static onCountryChanged takes the
        // activity explicitly as its first argument.
        TextHolder textHolder = (TextHolder) obj;
        NetworkListActivity networkListActivity = this.activity;
        String text = textHolder.text;
        p.a((Object) text, "country.toString()");
        NetworkListActivity.onCountryChanged(networkListActivity, text);
    }
}
