/*
 * Runnable that, when run, passes the stored player to the stored one-argument callback, so a
 * player call can be handed to anything that runs Runnables.
 */
package app.player;

import fm.welvilin.player.WelviLinPlayer;

import kotlin.jvm.functions.Function1;

public final class PlayerInvoker implements Runnable {
    public final WelviLinPlayer player;
    public final Function1 callback;

    public PlayerInvoker(WelviLinPlayer player, Function1 callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.invoke(this.player);
    }
}
