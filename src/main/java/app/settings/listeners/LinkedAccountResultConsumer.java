/*
 * Delivers a link-account Result to LinkedAccountsActivity.onLinkAccountResult. It also passes the
 * parameter map captured when the consumer was built, so the handler gets both the request data
 * and the response.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;

import java.util.HashMap;

public class LinkedAccountResultConsumer implements io.reactivex.functions.Consumer {
    private final LinkedAccountsActivity activity;
    private final HashMap params;

    public LinkedAccountResultConsumer(LinkedAccountsActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override public void accept(Object o) throws Exception {
        activity.onLinkAccountResult(params, (Result) o);
    }
}
