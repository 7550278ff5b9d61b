/*
 * RxJava Function that maps a UserProfile to whatever its component1 returns; kept as one
 * stateless shared instance with no checked exceptions.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import io.reactivex.functions.Function;

public final class UserProfileFirstComponent implements Function {
    public static final UserProfileFirstComponent INSTANCE = new UserProfileFirstComponent();

    private UserProfileFirstComponent() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UserProfile) obj).component1();
    }
}
