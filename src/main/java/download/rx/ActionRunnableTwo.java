package download.rx;

import p3.u.b.p;

public final class ActionRunnableTwo implements Runnable {
    public final p3.u.a.a action;

    public ActionRunnableTwo(p3.u.a.a action) {
        this.action = action;
    }

    public final void run() {
        // Behaves like ActionRunnable; the invoked action's result is dropped.
        p.a(this.action.invoke(), "invoke(...)");
    }
}
