package app.player;

import fm.welvilin.player.WelviLinPlayer;

import io.reactivex.functions.Function;

/**
 * Maps each emitted WelviLinPlayer to its playbackMode. Any other type fails the cast.
 */
public final class QueueExtractor implements Function {
    public static final QueueExtractor INSTANCE = new QueueExtractor();

    private QueueExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((WelviLinPlayer) obj).getPlaybackMode();
    }
}
