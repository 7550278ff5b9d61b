/*
 * Dagger factory that builds a fresh ContentEventLogger on every get(): the AnalyticsLogger from
 * one provider goes into its constructor, and the AppPreferences from the other is assigned to its
 * appPrefs field afterwards.
 */
package app.data;

import app.core.ui.AppPreferences;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;

import javax.inject.Provider;

public final class ContentLoggerFactory implements dagger.internal.Factory {
    public final Provider<AnalyticsLogger> contentManagerProvider;
    public final Provider<AppPreferences> storeProvider;

    public ContentLoggerFactory(Provider<AnalyticsLogger> contentManagerProvider,
                                Provider<AppPreferences> storeProvider) {
        this.contentManagerProvider = contentManagerProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        ContentEventLogger contentEventLogger = new ContentEventLogger(
                contentManagerProvider.get());
        // The constructor has already run at this point, so this factory has not yet set appPrefs
        // while ContentEventLogger is being constructed.
        contentEventLogger.appPrefs = storeProvider.get();
        return contentEventLogger;
    }
}
