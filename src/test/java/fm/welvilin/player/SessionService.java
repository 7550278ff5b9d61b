/*
 * Links media sessions and controllers in Robolectric through two maps keyed by session token. The
 * Session shadow registers each session when it is constructed and mirrors its metadata into
 * METADATA. The Controller shadow reads metadata back from that map and forwards media buttons to
 * the session. The Controls shadow forwards play and pause the same way. callbackOf finds the
 * session for a controller's token and wraps it in a CallbackStub. A controller whose token has no
 * registered session gets the base shadow's metadata, and its commands are dropped.
 */
package fm.welvilin.player;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

/**
 * Android's session service joins a media session and the controllers of its token: a controller reads the
 * metadata the session set, and its media buttons and transport controls reach the session's callback.
 * Robolectric has no session service (its controllers answer only what a test sets on them); these shadows
 * play that service's part.
 */
public final class SessionService {
    /**
     * Entries are only added, never removed, so a session stays reachable for the rest of the run.
     */
    static final Map<MediaSession.Token, MediaSession> SESSIONS = new ConcurrentHashMap<>();
    /**
     * An entry is removed when its session sets null metadata.
     */
    static final Map<MediaSession.Token, MediaMetadata> METADATA = new ConcurrentHashMap<>();

    /**
     * Only static members and nested shadows are used, so no instance is made.
     */
    private SessionService() {}

    /** The session's callback as the session service calls it for a controller's command. */
    static MediaSession.CallbackStub callbackOf(MediaController controller) {
        // Null when the token was never registered, for example when a session was built without
        // the Session shadow.
        MediaSession session = SESSIONS.get(controller.getSessionToken());
        // A new stub is made for each command and calls into the live session.
        return session == null ? null : new MediaSession.CallbackStub(session);
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject MediaSession session;

        @Override
        protected void __constructor__(Context context, String tag) {
            // The superclass constructor runs first, so the session and its token exist before the
            // token is used as a key.
            super.__constructor__(context, tag);
            SESSIONS.put(session.getSessionToken(), session);
        }

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
            // ConcurrentHashMap rejects null values, so null metadata removes the entry, and
            // controllers fall back to super.getMetadata.
            if (metadata == null) {
                METADATA.remove(session.getSessionToken());
            } else {
                METADATA.put(session.getSessionToken(), metadata);
            }
        }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @RealObject MediaController controller;

        @Implementation
        @Override
        protected MediaMetadata getMetadata() {
            MediaMetadata metadata = METADATA.get(controller.getSessionToken());
            // Without stored session metadata, the controller returns whatever a test set on the
            // base shadow.
            return metadata != null ? metadata : super.getMetadata();
        }

        @Implementation
        protected boolean dispatchMediaButtonEvent(KeyEvent keyEvent) {
            MediaSession.CallbackStub callback = callbackOf(controller);
            // Returns false when no session is registered, so the caller can tell that the event
            // went nowhere.
            if (callback == null) {
                return false;
            }
            // The key event goes inside an ACTION_MEDIA_BUTTON intent under EXTRA_KEY_EVENT, with
            // the app's own package and 0 for the two numeric caller arguments.
            callback.onMediaButtonFromController(RuntimeEnvironment.getApplication().getPackageName(), 0, 0,
                    new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, keyEvent));
            return true;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject MediaController.TransportControls controls;

        /**
         * TransportControls is an inner class, and its this$0 field holds the MediaController it
         * belongs to. Reading that field through reflection leads back to the session; if the
         * field is missing, an IllegalStateException is thrown.
         */
        MediaSession.CallbackStub callback() {
            try {
                Field outer = MediaController.TransportControls.class.getDeclaredField("this$0");
                outer.setAccessible(true);
                return callbackOf((MediaController) outer.get(controls));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected void play() {
            MediaSession.CallbackStub callback = callback();
            // Does nothing when the controller's session is not registered.
            if (callback != null) callback.onPlay(RuntimeEnvironment.getApplication().getPackageName(), 0, 0);
        }

        @Implementation
        protected void pause() {
            MediaSession.CallbackStub callback = callback();
            if (callback != null) callback.onPause(RuntimeEnvironment.getApplication().getPackageName(), 0, 0);
        }
    }
}
