package live.manager.provider;

import p3.u.b.p;

/**
 * Runs the wrapped block on whichever thread executes it; the result goes only to p.a.
 */
public final class DeferredRunnable implements Runnable {
    public final p3.u.a.a $block;

    public DeferredRunnable(p3.u.a.a block) {
        this.$block = block;
    }

    @Override // java.lang.Runnable
    public final void run() {
        p.a(this.$block.invoke(), "invoke(...)");
    }
}
