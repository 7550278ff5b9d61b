/*
 * A shared predicate for RxJava filtering that keeps a Result only when the fragment's static
 * isImportable returns true for it.
 */
package search.channel.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;

public final class ResultFilter implements io.reactivex.functions.Predicate {
    public static final ResultFilter INSTANCE = new ResultFilter();

    private ResultFilter() {
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return SearchChannelsFragment.isImportable((Result) obj);
    }
}
