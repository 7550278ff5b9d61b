package base.activity.callbacks;

public final class ActionRunnable implements o3.a.i0.a {
    public final p3.u.a.a action;

    public ActionRunnable(p3.u.a.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Any result returned by the action is discarded.
        this.action.invoke();
    }
}
