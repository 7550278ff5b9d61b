/*
 * Dagger factory that builds a new NewsletterPresenter on every get, taking a DataManager from the
 * provider each time, so no presenter instance is shared between calls.
 */
package app.settings.listeners;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import javax.inject.Provider;

public final class NewsletterPresenterFactory implements dagger.internal.Factory {

    public final Provider<DataManager> dataManagerProvider;

    public NewsletterPresenterFactory(Provider<DataManager> dataManagerProvider) {
        super();
        this.dataManagerProvider = dataManagerProvider;

    }

    @Override
    public Object get() {
        return new NewsletterPresenter(this.dataManagerProvider.get());
    }


}
