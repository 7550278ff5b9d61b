/*
 * The shared INSTANCE is the error callback for the settings subscription in
 * SettingsAutoDownloadActivity, and logs each throwable it receives through Timber at error level.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class SettingsAutoDownloadActivity$ErrorConsumer<T> implements Consumer {
    public static final SettingsAutoDownloadActivity$ErrorConsumer INSTANCE = new SettingsAutoDownloadActivity$ErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Timber.e(throwable);
    }
}
