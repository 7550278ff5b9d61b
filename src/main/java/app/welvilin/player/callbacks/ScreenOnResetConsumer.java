/*
 * RxJava consumer that, on a true value, disposes the activity's pending screen subscription,
 * clears that reference and clears a window flag; a false value does nothing.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class ScreenOnResetConsumer<T> implements Consumer<Boolean> {
    public final void accept(Boolean value) {
        if (value) {
            Disposable disposable = activity.mScreenDisposable;

            // The disposable is null when no subscription is pending, so it is checked first.
            if (disposable != null) {
                disposable.dispose();
            }

            WelvilinNewPlayerActivity playerActivity = activity;
            // Clearing the field after disposal means a later true value does not dispose the same
            // subscription again.
            playerActivity.mScreenDisposable = null;
            playerActivity.getWindow().clearFlags(128);
        }

    }

    public ScreenOnResetConsumer(WelvilinNewPlayerActivity activity) {
        this.activity = activity;
    }
    public final WelvilinNewPlayerActivity activity;
}
