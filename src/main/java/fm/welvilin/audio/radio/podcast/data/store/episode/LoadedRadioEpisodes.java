/*
 * A HashMap of RadioEpisode values keyed by String, with a nullable errorCause that isError
 * checks, so one object carries either loaded entries or a failure.
 */
package fm.welvilin.audio.radio.podcast.data.store.episode;

public final class LoadedRadioEpisodes extends java.util.HashMap<java.lang.String, fm.welvilin.audio.radio.podcast.data.model.RadioEpisode> {
    
    // Set when loading failed; null otherwise.
    public java.lang.Throwable errorCause;
    
    public LoadedRadioEpisodes() {
        super();
    }
    
    public LoadedRadioEpisodes(@org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, ? extends fm.welvilin.audio.radio.podcast.data.model.RadioEpisode> data) {
        // HashMap's copy constructor copies the entries, and errorCause stays null.
        super(data);
    }
    
    public LoadedRadioEpisodes(@org.jetbrains.annotations.NotNull()
    java.lang.Throwable throwable) {
        super();
        // On failure the map stays empty, and the throwable alone marks the error.
        errorCause = throwable;
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.Throwable getErrorCause() {
        return errorCause;
    }
    
    public final void setErrorCause(@org.jetbrains.annotations.Nullable()
    java.lang.Throwable errorCause) {
        // Passing null clears the failure, and isError then returns false.
        this.errorCause = errorCause;
    }
    
    public final boolean isError() {
        return errorCause != null;
    }
}
