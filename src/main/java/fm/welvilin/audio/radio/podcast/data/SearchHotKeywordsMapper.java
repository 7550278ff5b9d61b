package fm.welvilin.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchCategoryKeyword;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Unwraps an API answer to its data, as ResultDataMapper does, typed for its one caller.
 */
public final class SearchHotKeywordsMapper implements Function<Result<List<SearchCategoryKeyword>>, List<SearchCategoryKeyword>> {
    public static final SearchHotKeywordsMapper INSTANCE = new SearchHotKeywordsMapper();

    @Override
    public List<SearchCategoryKeyword> apply(Result<List<SearchCategoryKeyword>> result) {
        return (List) ResultDataMapper.INSTANCE.apply(result);
    }
}
