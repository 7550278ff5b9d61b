package app.playback.event;

/**
 * A search keyword picked outside the search box (a hot keyword, a spelling correction, a
 * changed sort order); the search screens apply it. With skipSearch the screens take the
 * keyword without searching again.
 */
public final class KeywordClickEvent {
    public final String keyword;
    public final String sortOrder;
    public final String queryType;
    public final boolean skipSearch;

    public KeywordClickEvent(String keyword, String sortOrder, String queryType) {
        this(keyword, sortOrder, queryType, false);
    }

    public KeywordClickEvent(String keyword, String sortOrder, String queryType, boolean skipSearch) {
        this.keyword = keyword;
        this.sortOrder = sortOrder;
        this.queryType = queryType;
        this.skipSearch = skipSearch;
    }
}
