/*
 * RxJava Function that turns an Account Result into a UserProfile. It first saves the account
 * through LiveDataManager.saveUserProfileToCache, then wraps it with a false second argument.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.data.LiveDataManager$r;

import kotlin.jvm.internal.Intrinsics;

public final class UserProfileMapper<T, R> implements io.reactivex.functions.Function<Result<Account>, UserProfile> {
    public final LiveDataManager$r $owner;

    public UserProfileMapper(LiveDataManager$r owner) {
        this.$owner = owner;
    }

    @Override // io.reactivex.functions.Function
    public UserProfile apply(Result<Account> result) {
        Result<Account> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        // The save runs before the null check, so null data is passed to saveUserProfileToCache
        // too.
        LiveDataManager.saveUserProfileToCache(this.$owner.this$0, (Account) result2.data);
        Account account = (Account) result2.data;
        if (account != null) {
            return new UserProfile(account, false);
        }
        // With null data no UserProfile is built; throwNpe throws a NullPointerException, and the
        // throw null after it only satisfies the compiler.
        Intrinsics.throwNpe();
        throw null;
    }
}
