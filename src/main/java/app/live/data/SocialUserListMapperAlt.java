/*
 * RxJava Function that unwraps a Result into its SocialUserList data unchanged. No code check is
 * made, null data yields null, and a null Result is rejected by the Kotlin parameter check.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.info.SocialUserList;

import kotlin.jvm.internal.Intrinsics;

public final class SocialUserListMapperAlt<T, R> implements io.reactivex.functions.Function<Result<SocialUserList>, SocialUserList> {
    public static final SocialUserListMapperAlt INSTANCE = new SocialUserListMapperAlt<>();

    @Override // io.reactivex.functions.Function
    public SocialUserList apply(Result<SocialUserList> result) {
        Result<SocialUserList> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "result");
        return result2.data;
    }
}
