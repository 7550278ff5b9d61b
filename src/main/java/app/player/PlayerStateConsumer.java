/*
 * RxJava consumer that ignores each emitted value and calls updateProgress(true) on the stored
 * player, so every emission refreshes progress.
 */
package app.player;

import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.functions.Consumer;

public final class PlayerStateConsumer<T> implements Consumer {
    public final WelviLinPlayer player;

    public PlayerStateConsumer(WelviLinPlayer player) {
        this.player = player;
    }

    @Override
    public void accept(Object l) {
        player.updateProgress(true);
    }
}
