/*
 * Runnable that disposes the wrapped Disposable when run. It skips the call if the Disposable is
 * already disposed, so running it again has no further effect.
 */
package download.rx;

public final class DisposeRunnable implements Runnable {
    public final io.reactivex.disposables.Disposable disposable;

    public DisposeRunnable(io.reactivex.disposables.Disposable disposable) {
        this.disposable = disposable;
    }

    public final void run() {
        if (!this.disposable.isDisposed()) {
            this.disposable.dispose();
        }

    }
}
