/*
 * An Rx consumer that holds a time bar and an Integer limit. For each Triple it receives, it calls
 * the fragment's static updateProgressBar with all three, so one consumer keeps driving the same
 * bar.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;
import fm.welvilin.player.exo.ui.WelviLinTimeBar;

import kotlin.Triple;
import io.reactivex.functions.Consumer;

public final class TimeBarTripleConsumer implements Consumer {
    
    private final WelviLinTimeBar timeBar;
    /**
     * Boxed, so null can be stored and reaches updateProgressBar as it is.
     */
    private final Integer limit;

    public TimeBarTripleConsumer(WelviLinTimeBar timeBar, Integer limit) {
        this.timeBar = timeBar;
        this.limit = limit;
    }

    @Override
    public final void accept(Object object) throws Exception {
        WelvilinNewPlayerFragment.updateProgressBar(timeBar, limit, (Triple) object);
    }
}
