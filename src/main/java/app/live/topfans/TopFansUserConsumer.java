/*
 * RxJava success consumer that casts each received item to UserProfile, checks it is non-null and
 * passes it to TopFansActivity.onUserProfileLoaded along with the activity captured at
 * construction.
 */
package app.live.topfans;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import fm.welvilin.live.ui.topfans.TopFansActivity;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TopFansUserConsumer<T> implements Consumer {
    public final TopFansActivity activity;

    public TopFansUserConsumer(TopFansActivity topFansActivity) {
        this.activity = topFansActivity;
    }

    @Override
    public void accept(Object o) {
        // An item of any other type fails here with ClassCastException.
        UserProfile userProfile = (UserProfile) o;
        TopFansActivity topFansActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull((Object) userProfile, "it");
        TopFansActivity.onUserProfileLoaded(topFansActivity, userProfile);
    }
}
