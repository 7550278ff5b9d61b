/*
 * RxJava Function that unwraps a Result into its SearchUserList data. It does not look at the code
 * field and hands null data back as null, while a null Result fails the parameter check.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.follow.SearchUserList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchUserListMapper<T, R> implements io.reactivex.functions.Function<Result<SearchUserList>, SearchUserList> {
    public static final SearchUserListMapper INSTANCE = new SearchUserListMapper<>();

    @Override // io.reactivex.functions.Function
    public SearchUserList apply(Result<SearchUserList> result) {
        Result<SearchUserList> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        return result2.data;
    }
}
