/*
 * Stateless mapping step, shared through INSTANCE, that turns a UserProfile into live user info by
 * converting its account.
 */
package app.live.room.setup;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileToLiveUserInfoMapper<T, R> implements Function<T, R> {
    public static final UserProfileToLiveUserInfoMapper INSTANCE = new UserProfileToLiveUserInfoMapper<>();

    public UserProfileToLiveUserInfoMapper() {
    }

    @Override
    public R apply(T value) {
        // The input must be a UserProfile; the result is returned as R through an unchecked cast,
        // so a type mismatch appears only where R is used.
        UserProfile userProfile = (UserProfile) value;
        Intrinsics.checkParameterIsNotNull(userProfile, "it");
        return (R) userProfile.getAccount().toLiveUserInfo();
    }
}
