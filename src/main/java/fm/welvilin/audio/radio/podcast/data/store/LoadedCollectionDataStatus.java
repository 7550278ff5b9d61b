package fm.welvilin.audio.radio.podcast.data.store;

/**
 * The loading flag and the errors that a loaded collection keeps.
 */
public interface LoadedCollectionDataStatus {

    boolean isNotLoading();

    void setError(Throwable t);

    boolean hasError();

    void addErrors(Throwable... t);

    Throwable[] getErrors();
}
