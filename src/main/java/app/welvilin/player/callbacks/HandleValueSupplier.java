/*
 * A Kotlin no-argument supplier that defers the build call on a MoPubBuilder companion until
 * invoked, and calls build again on every invoke.
 */
package app.welvilin.player.callbacks;

import ads.event.MoPubBuilder;

import kotlin.jvm.functions.Function0;

public final class HandleValueSupplier implements Function0 {
    private final MoPubBuilder.Companion handle;

    public HandleValueSupplier(MoPubBuilder.Companion handle) {
        this.handle = handle;
    }

    @Override
    public final Object invoke() {
        return handle.build();
    }
}
