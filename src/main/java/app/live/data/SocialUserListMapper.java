/*
 * RxJava Function that returns the SocialUserList held in a Result's data field. The result code
 * is not examined, null data passes through as null, and a null Result throws from
 * checkParameterIsNotNull.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.info.SocialUserList;

import kotlin.jvm.internal.Intrinsics;

public final class SocialUserListMapper<T, R> implements io.reactivex.functions.Function<Result<SocialUserList>, SocialUserList> {
    public static final SocialUserListMapper INSTANCE = new SocialUserListMapper<>();

    @Override // io.reactivex.functions.Function
    public SocialUserList apply(Result<SocialUserList> result) {
        Result<SocialUserList> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "result");
        return result2.data;
    }
}
