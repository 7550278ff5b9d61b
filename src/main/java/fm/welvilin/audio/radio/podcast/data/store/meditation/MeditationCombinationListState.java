/*
 * Holds a list of MeditationCombination values as LoadedListData, and each constructor forwards to
 * the superclass for an empty, data-with-loading-flag, failed or copied state.
 */
package fm.welvilin.audio.radio.podcast.data.store.meditation;

public final class MeditationCombinationListState extends fm.welvilin.audio.radio.podcast.data.store.LoadedListData<fm.welvilin.audio.radio.podcast.data.model.MeditationCombination> {
    
    public MeditationCombinationListState() {
        super();
    }
    
    public MeditationCombinationListState(@org.jetbrains.annotations.NotNull()
    java.util.List<fm.welvilin.audio.radio.podcast.data.model.MeditationCombination> data, boolean loading) {
        // The caller chooses the loading flag here, while LoadedEpisodes fixes its second argument
        // to false.
        super(data, loading);
    }
    
    public MeditationCombinationListState(@org.jetbrains.annotations.NotNull()
    java.lang.Throwable throwable) {
        super(throwable);
    }
    
    public MeditationCombinationListState(@org.jetbrains.annotations.NotNull()
    fm.welvilin.audio.radio.podcast.data.store.LoadedListData<fm.welvilin.audio.radio.podcast.data.model.MeditationCombination> data) {
        // Accepts any LoadedListData of MeditationCombination, not only this class, so another
        // list state of the same element type can be wrapped.
        super(data);
    }
}
