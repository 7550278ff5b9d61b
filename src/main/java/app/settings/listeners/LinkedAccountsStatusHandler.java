/*
 * Shared, stateless callback that casts the delivered result to Status and passes it to
 * LinkedAccountsActivity.releaseStatus. A result of another type throws ClassCastException.
 */
package app.settings.listeners;

import com.google.android.gms.common.api.Status;

import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;

public class LinkedAccountsStatusHandler implements d.k.b.e.e.g.h {
    public static final LinkedAccountsStatusHandler instance = new LinkedAccountsStatusHandler();

    private LinkedAccountsStatusHandler() {}

    @Override public void a(d.k.b.e.e.g.g result) {
        LinkedAccountsActivity.releaseStatus((Status) result);
    }
}
