/*
 * Shared RxJava error consumer that casts each received value to Throwable, so any other type
 * throws ClassCastException, and logs it at debug level under the player's tag.
 */
package app.player;

import fm.welvilin.player.WelviLinPlayer;

import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class ProgressErrorLogger<T> implements Consumer {
    public static final ProgressErrorLogger INSTANCE = new ProgressErrorLogger<>();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        AppLogger.debugWithThrowable$default(AppLogger.instance, WelviLinPlayer.TAG, "observe progress error!", th, false, 8);
    }
}
