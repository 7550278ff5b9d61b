/*
 * A shared mapping step that turns each Result into the value returned by the fragment's static
 * extractImportUrl, needing no fragment instance.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class SearchResultMapper implements io.reactivex.functions.Function {
    public static final SearchResultMapper INSTANCE = new SearchResultMapper();

    private SearchResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SearchChannelsFragment.extractImportUrl((Result) obj);
    }
}
