/*
 * Holds a single eager INSTANCE of a final class with no other members.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync;

public final class SyncUtils {
    public static final SyncUtils INSTANCE = new SyncUtils();
}
