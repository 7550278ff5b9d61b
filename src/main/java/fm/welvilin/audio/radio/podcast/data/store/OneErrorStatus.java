package fm.welvilin.audio.radio.podcast.data.store;

/**
 * The one error that a once-loaded collection keeps.
 */
public interface OneErrorStatus {

    boolean hasError();

    Throwable getError();

    void setError(Throwable t);
}
