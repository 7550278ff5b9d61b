package download.lambda;

import p3.u.b.p;

/**
 * Adapts a no-argument action and ignores the value it returns.
 */
public final class CompletableAction implements o3.a.i0.a {
    public final p3.u.a.a action;

    public final void run() {
        p.a(this.action.invoke(), "invoke(...)");
    }

    public CompletableAction(p3.u.a.a action) {
        this.action = action;
    }
}
