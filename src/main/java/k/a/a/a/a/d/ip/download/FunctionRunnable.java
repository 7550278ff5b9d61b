package k.a.a.a.a.d.ip.download;

import p3.u.b.p;

/**
 * Adapts the wrapped function to Runnable; each run invokes it once.
 */
public final class FunctionRunnable implements Runnable
{
    public final p3.u.a.a function;

    public FunctionRunnable(final p3.u.a.a function) {
        this.function = function;
    }

    @Override
    public final void run() {
        p.a(this.function.invoke(), "invoke(...)");
    }
}
