package app.core.audio.radio.podcast.ui.player.episode;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerAudioView;
import io.reactivex.functions.Consumer;
/** An ad that failed to show on the cover is logged (logAdDisplayError). */
public final class AdDisplayErrorConsumer implements Consumer<Throwable> {
    public static final AdDisplayErrorConsumer INSTANCE = new AdDisplayErrorConsumer();

    @Override
    public void accept(Throwable e) throws Exception { WelvilinNewPlayerAudioView.logAdDisplayError(e); }
}
