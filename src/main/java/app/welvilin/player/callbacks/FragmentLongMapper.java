/*
 * A stateless Rx mapper that turns each Long into the result of the fragment's static
 * secondsTimer. The constructor is private, so only the shared instance exists.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Function;

public final class FragmentLongMapper implements Function {
    public static final FragmentLongMapper instance = new FragmentLongMapper();

    private FragmentLongMapper() {
    }
    
    @Override
    public final Object apply(Object object) throws Exception {
        return WelvilinNewPlayerFragment.secondsTimer((Long) object);
    }
}
