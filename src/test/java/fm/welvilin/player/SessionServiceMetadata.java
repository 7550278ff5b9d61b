package fm.welvilin.player;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

/**
 * Android's session service hands a session's metadata to the controllers of its token; Robolectric has no
 * session service, and its controllers answer only what a test sets on them. These two shadows play that
 * service's part: what a session sets, its controllers read.
 */
public final class SessionServiceMetadata {
    static final Map<MediaSession.Token, MediaMetadata> METADATA = new ConcurrentHashMap<>();

    private SessionServiceMetadata() {}

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        @RealObject MediaSession session;

        @Implementation
        protected void setMetadata(MediaMetadata metadata) {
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
            return metadata != null ? metadata : super.getMetadata();
        }
    }
}
