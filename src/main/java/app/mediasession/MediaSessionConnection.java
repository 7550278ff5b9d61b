/*
 * Keeps one media browser connection to the player service and publishes its state through a
 * BehaviorSubject. connect starts a connection. ConnectionCallback then either creates the
 * controller and publishes true, or clears the controller and publishes false. disconnect tears
 * everything down. A private connecting flag, shared between connect and the callbacks, stops
 * overlapping connect calls.
 */
package app.mediasession;

import android.content.ComponentName;
import javax.inject.Inject;
import android.content.Context;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import fm.welvilin.audio.radio.podcast.util.ValueWrapper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The app's side of the media session: a media browser bound to the player's media service
 * (fm.welvilin.player.service.WelviLinMediaService). connectionState tells whether it is
 * connected; mediaController drives the session while it is.
 */
@javax.inject.Singleton
public class MediaSessionConnection {
    /**
     * The service is addressed by its class name in a ComponentName, so it must be declared under
     * exactly this name.
     */
    public static final String SERVICE_CLASS = "fm.welvilin.player.service.WelviLinMediaService";

    public final Context context;
    public final MediaBrowserCompat mediaBrowser;
    public MediaControllerCompat mediaController;
    /** A connect() is under way: the browser takes no second one until it answers. */
    private boolean connecting;
    /**
     * It starts out holding false, so each new subscriber gets the current state at once.
     */
    private final BehaviorSubject<ValueWrapper<Boolean>> connected =
            BehaviorSubject.createDefault(new ValueWrapper<>(false));

    @Inject
    public MediaSessionConnection(Context context) {
        // The application context is kept when one exists, so this singleton holds no reference to
        // an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mediaBrowser = new MediaBrowserCompat(this.context,
                new ComponentName(this.context, SERVICE_CLASS), new ConnectionCallback(), null);
    }

    public Observable<ValueWrapper<Boolean>> getConnectionState() {
        return connected;
    }

    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    public MediaBrowserCompat getMediaBrowser() {
        return mediaBrowser;
    }

    public void connect() {
        // This is a no-op while the browser is connected, or while an earlier connect has not yet
        // reached one of the callbacks.
        if (!mediaBrowser.isConnected() && !connecting) {
            connecting = true;
            mediaBrowser.connect();
        }
    }

    public void disconnect() {
        // The flag is cleared here because a disconnected browser does not report to the
        // callbacks, so a later connect can start again.
        mediaBrowser.disconnect();
        connecting = false;
        mediaController = null;
        connected.onNext(new ValueWrapper<>(false));
    }

    private final class ConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        @Override
        public void onConnected() {
            connecting = false;
            try {
                // A controller can only be built once the session token exists, which is after the
                // connection succeeds.
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                // A failure to build the controller is reported like a failed connection, so
                // subscribers see false.
                onConnectionFailed();
                return;
            }
            connected.onNext(new ValueWrapper<>(true));
        }

        @Override
        public void onConnectionSuspended() {
            // A suspended connection clears the controller, so getMediaController returns null
            // until the next onConnected.
            connecting = false;
            mediaController = null;
            connected.onNext(new ValueWrapper<>(false));
        }

        @Override
        public void onConnectionFailed() {
            connecting = false;
            mediaController = null;
            connected.onNext(new ValueWrapper<>(false));
        }
    }
}
