/*
 * Queue navigator subclass that adds no methods of its own: its constructor passes the first media
 * session argument, the window size and the playback host to BrandPlayerQueueNavigator, so all its
 * behaviour is inherited.
 */
package app.player;

import android.support.v4.media.session.MediaSessionCompat;

import app.mediasession.MediaSessionConnector;
import app.playback.player.PlaybackHost;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.queue.BrandPlayerQueueNavigator;

import java.util.List;

public final class QueueNavigator extends BrandPlayerQueueNavigator {
    public QueueNavigator(MediaSessionCompat mediaSessionCompat,
                          int windowSize,
                          PlaybackHost playerQueue,
                          WelviLinPlayer player,
                          MediaSessionCompat mediaSession,
                          MediaSessionConnector.QueueEditor queueEditor,
                          MediaSessionConnector.SessionCallbacks sessionCbacks,
                          List mediaCache) {
        super(mediaSessionCompat, windowSize, playerQueue);
    }
}
