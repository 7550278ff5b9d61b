package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.model.data.info.SocialUserList;

import p3.u.b.Intrinsics;

/**
 * Unwraps the social user list from a result; null data is returned unchanged, so filter for
 * non-null results first.
 */
public final class SocialUserListMapper<T, R> implements o3.a.i0.Function<Result<SocialUserList>, SocialUserList> {
    public static final SocialUserListMapper INSTANCE = new SocialUserListMapper<>();

    @Override // o3.a.i0.Function
    public SocialUserList apply(Result<SocialUserList> result) {
        Result<SocialUserList> result2 = result;
        Intrinsics.d(result2, "result");
        return result2.data;
    }
}
