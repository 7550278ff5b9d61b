package download.rx;

public final class DisposeRunnable implements Runnable {
    public final o3.a.g0.b disposable;

    public DisposeRunnable(o3.a.g0.b disposable) {
        this.disposable = disposable;
    }

    public final void run() {
        // An already disposed input is left alone, so repeated runs are harmless.
        if (!this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

    }
}
