/*
 * Consumer for SplashFragment that hides the splash when a Long arrives; the Long value itself is
 * ignored. Mode 0 reads the splash ad config's loading timeout and mode 1 its display timeout
 * before hiding, and in both the read result is dropped.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.ui.main.SplashFragment;

import o3.a.i0.Consumer;

public final class SplashTimeoutConsumer<T> implements Consumer {
    public final int mode;
    /**
     * This is always a SplashFragment and is cast again on each accept.
     */
    public final Object fragment;

    public SplashTimeoutConsumer(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) {
        switch (this.mode) {
            case 0: {
                // The value is never read, so any emission, such as a timer tick, calls
                // hideSplash.
                Long l = (Long) o;
                ((SplashFragment) this.fragment).getSplashAd().getConfig().getLoadingTimeout();
                ((SplashFragment) this.fragment).hideSplash();
                return;
            }
            case 1: {
                Long l = (Long) o;
                ((SplashFragment) this.fragment).getSplashAd().getConfig().getDisplayTimeout();
                ((SplashFragment) this.fragment).hideSplash();
                return;
            }
            default:
                // Any mode other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
