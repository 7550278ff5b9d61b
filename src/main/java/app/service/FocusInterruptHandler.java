/*
 * Reacts to media focus changes for the media service. Default mode is ignored. Any other mode is
 * logged, counted as a "play_interrupt" usage and analytics event, and then handed to the
 * service's interrupt handling.
 */
package app.service;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.player.service.WelviLinMediaService;

import app.data.AnalyticsLogger;
import app.player.util.AppLogger;

import io.reactivex.functions.Consumer;

public final class FocusInterruptHandler
    implements Consumer<MediaFocus>
{

    public final WelviLinMediaService service;

    public FocusInterruptHandler(WelviLinMediaService castboxmediaservice)
    {
        service = castboxmediaservice;
    }

    @Override
    public final void accept(MediaFocus mediafocus)
    {
        if (mediafocus.mode != fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus.Mode.Default)
        {
            AppLogger.INSTANCE.debug("WelviLinMediaService", "player interrupted: " + mediafocus.mode, true);
            AnalyticsLogger logger = service.welviLinEventLogger;
            String s = mediafocus.mode.name();
            logger.trackDailyUsageLimit("play_interrupt");
            // The mode's enum name travels as the event value, so each kind of interruption can be
            // told apart.
            logger.analytics.logEvent("play_interrupt", s, "join");
            // This runs after both tracking calls, so the event is recorded even if the interrupt
            // handling changes playback.
            service.handlePlaybackInterrupt();
            return;
        } else
        {
            return;
        }
    }
}
