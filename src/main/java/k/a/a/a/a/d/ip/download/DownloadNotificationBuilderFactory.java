/*
 * Dagger factory that creates a DownloadNotificationBuilder from a Context and an
 * EpisodeDownloadController.
 */
package k.a.a.a.a.d.ip.download;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.app.service.download.DownloadNotificationBuilder;

import javax.inject.Provider;

import app.data.EpisodeDownloadController;

public final class DownloadNotificationBuilderFactory implements dagger.internal.Factory {
    public final Provider<Context> contextProvider;
    public final Provider<EpisodeDownloadController> settingsProvider;

    public DownloadNotificationBuilderFactory(final Provider<Context> contextProvider, final Provider<EpisodeDownloadController> settingsProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Both providers are queried and a new builder is constructed on each call. The field named
     * settingsProvider is the one that supplies the controller.
     */
    @Override
    public final Object get() {
        return new DownloadNotificationBuilder((Context)this.contextProvider.get(), (EpisodeDownloadController)this.settingsProvider.get());
    }
}
