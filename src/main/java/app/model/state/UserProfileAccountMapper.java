/*
 * Shared stateless Rx function that maps each emitted UserProfile to its first destructuring
 * component, component1.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;

import io.reactivex.functions.Function;

public final class UserProfileAccountMapper implements Function {
    public static final UserProfileAccountMapper INSTANCE = new UserProfileAccountMapper();

    private UserProfileAccountMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UserProfile) obj).component1();
    }
}
