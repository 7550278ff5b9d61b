/*
 * An RxJava consumer that refreshes the media service's playback state when a new episode/track
 * pair arrives. It also tells a connected Waze client that the custom next-up list changed.
 */
package app.service;

import android.support.v4.media.session.PlaybackStateCompat;

import fm.welvilin.player.service.WelviLinMediaService;

import app.playback.player.EpisodeTrackPair;

import io.reactivex.functions.Consumer;

public final class PlaybackStateRefresher
    implements Consumer
{

    public final WelviLinMediaService service;

    public PlaybackStateRefresher(WelviLinMediaService castboxmediaservice)
    {
        service = castboxmediaservice;
    }

    @Override
    public final void accept(Object obj)
    {
        // The cast only checks the item type; the pair's contents are not used.
        EpisodeTrackPair episodetrackpair = (EpisodeTrackPair)obj;
        PlaybackStateCompat playbackstatecompat = service.getMediaController().getPlaybackState();
        // With no current state from the controller, nothing is refreshed or notified.
        if (playbackstatecompat != null)
        {
            WelviLinMediaService.refreshPlaybackState(service, playbackstatecompat);
            // Child notification goes out only while the Waze audio connection reports itself
            // connected.
            if (service.wazeAudioConnection.checkIsConnected())
            {
                service.notifyChildrenChanged("__WELVILIN_WAZE_BY_CUSTOM_NEXTUP__");
            }
        }
    }
}
