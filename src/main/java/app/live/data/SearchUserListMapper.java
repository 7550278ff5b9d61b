package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.follow.SearchUserList;

import p3.u.b.Intrinsics;

/**
 * Returns the search user list from the result; null data is returned unchanged.
 */
public final class SearchUserListMapper<T, R> implements o3.a.i0.Function<Result<SearchUserList>, SearchUserList> {
    public static final SearchUserListMapper INSTANCE = new SearchUserListMapper<>();

    @Override // o3.a.i0.Function
    public SearchUserList apply(Result<SearchUserList> result) {
        Result<SearchUserList> result2 = result;
        Intrinsics.d(result2, "it");
        return result2.data;
    }
}
