package fm.welvilin.audio.radio.podcast.data.event;

/**
 * What happened to a bottom bar (mini player or meditation bar): shown or hidden by a scroll,
 * created or closed.
 */
public enum UIChangeType {
    SHOW,
    HIDE,
    CREATE,
    CLOSE
}
