/*
 * On a click, opens the publisher's homepage in a web view titled with the publisher's title; the
 * publisher must be non-null because both getters are called on it directly.
 */
package app.network.ui;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;

public final class PublisherClickListener implements View.OnClickListener {
    public final Publisher publisher;

    public PublisherClickListener(Publisher publisher2) {
        this.publisher = publisher2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RouteLauncher.openWebView(this.publisher.getHomepage(), this.publisher.getTitle(), "");
    }
}
