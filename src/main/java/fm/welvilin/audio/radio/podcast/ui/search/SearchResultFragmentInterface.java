package fm.welvilin.audio.radio.podcast.ui.search;

/**
 * A page of the search results: the search screen scrolls it back to its top for a new query.
 */
public interface SearchResultFragmentInterface {

    void resetScrollView();
}
