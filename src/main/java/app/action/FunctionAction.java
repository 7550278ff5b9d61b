package app.action;

public final class FunctionAction implements o3.a.i0.a {
    public final p3.u.a.a action;

    public FunctionAction(p3.u.a.a action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Any result of invoke is discarded; only its side effects matter.
        this.action.invoke();
    }
}
