/*
 * RxJava Predicate that lets a Result through only when its data is a non-null Account whose
 * isValid() returns true. One shared INSTANCE is enough because the class holds no state.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;

import kotlin.jvm.internal.Intrinsics;

public final class AccountValidFilter<T> implements io.reactivex.functions.Predicate<Result<Account>> {
    public static final AccountValidFilter INSTANCE = new AccountValidFilter<>();

    @Override // io.reactivex.functions.Predicate
    public boolean test(Result<Account> result) {
        Result<Account> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        Account account = result2.data;
        if (account == null || !account.isValid()) {
            return false;
        }
        return true;
    }
}
