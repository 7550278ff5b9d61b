package download.rx;

import p3.u.b.p;

public final class ActionRunnable implements Runnable {
    public final p3.u.a.a action;

    public ActionRunnable(p3.u.a.a action) {
        this.action = action;
    }

    public final void run() {
        // The action's return value is dropped; run() itself returns nothing.
        p.a(this.action.invoke(), "invoke(...)");
    }
}
