package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rx function that maps a UserProfile to the suid of its first component. One shared INSTANCE is
 * provided, although the constructor is public.
 */
public final class UserSuidMapper<T, R> implements Function<T, R> {
    public static final UserSuidMapper INSTANCE = new UserSuidMapper<>();

    public UserSuidMapper() {
    }

    @Override
    public Object apply(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        // A null profile throws here, with the destructuring-parameter text, before component1 is
        // read.
        Intrinsics.checkParameterIsNotNull(userProfile, "<name for destructuring parameter 0>");
        return userProfile.component1().getSuid();
    }
}
