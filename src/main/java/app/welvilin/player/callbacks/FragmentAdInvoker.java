/*
 * A Kotlin one-argument callback bound to a player fragment that attaches each native ad it
 * receives through attachNativeAd.
 */
package app.welvilin.player.callbacks;

import com.mopub.nativeads.NativeAd;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import kotlin.jvm.functions.Function1;

public final class FragmentAdInvoker implements  Function1 {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentAdInvoker(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        fragment.attachNativeAd((NativeAd) object);
        // There is no meaningful result, so null is returned after the fragment call.
        return null;
    }
}
