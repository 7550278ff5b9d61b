/*
 * Holds a String-keyed map of Episode values as LoadedMapData, and each constructor only forwards
 * to the superclass for an empty, map-backed, failed or copied state.
 */
package fm.welvilin.audio.radio.podcast.data.store.episode;

public final class LoadedEpisodes extends fm.welvilin.audio.radio.podcast.data.store.LoadedMapData<java.lang.String, fm.welvilin.audio.radio.podcast.data.model.Episode> {
    
    public LoadedEpisodes() {
        super();
    }
    
    public LoadedEpisodes(@org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, ? extends fm.welvilin.audio.radio.podcast.data.model.Episode> data) {
        // Always passes false as the second superclass argument, so callers of this constructor
        // cannot choose that value.
        super(data, false);
    }
    
    public LoadedEpisodes(@org.jetbrains.annotations.NotNull()
    java.lang.Throwable throwable) {
        super(throwable);
    }
    
    public LoadedEpisodes(@org.jetbrains.annotations.NotNull()
    fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes data) {
        super(data);
    }
    
    @java.lang.Override()
    public java.lang.String toString() {
        // Locale.ENGLISH keeps the count's digits the same on every device locale, giving for
        // example LoadedEpisodes[3].
        return java.lang.String.format(java.util.Locale.ENGLISH, "LoadedEpisodes[%d]", size());
    }
}
