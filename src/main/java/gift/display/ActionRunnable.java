package gift.display;

import p3.u.a.a;
import p3.u.b.p;

public final class ActionRunnable implements Runnable {
    public final a $onComplete;

    public ActionRunnable(a onComplete) {
        this.$onComplete = onComplete;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Runs onComplete; its result goes only to the p.a call.
        p.a(this.$onComplete.invoke(), "invoke(...)");
    }
}
