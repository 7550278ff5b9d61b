package app.data;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import o3.a.i0.i;

/**
 * Input must be a UserProfile. Returns its component1 value without further checks.
 */
public final class UserProfileFirstComponent implements i {
    public static final UserProfileFirstComponent INSTANCE = new UserProfileFirstComponent();

    private UserProfileFirstComponent() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((UserProfile) obj).component1();
    }
}
