/*
 * RxJava Function that fills in a placeholder Account when a Result has code 0 but null data. Any
 * other Result is returned exactly as it came. It changes and returns the same Result object
 * rather than building a new one.
 */
package app.live.data;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.data.LiveDataManager$r;

import kotlin.jvm.internal.Intrinsics;

public final class AccountDefaulter<T, R> implements io.reactivex.functions.Function<Result<Account>, Result<Account>> {
    public final LiveDataManager$r $owner;

    public AccountDefaulter(LiveDataManager$r owner) {
        this.$owner = owner;
    }

    @Override // io.reactivex.functions.Function
    public Result<Account> apply(Result<Account> result) {
        Integer num;
        int suid;
        Result<Account> result2 = result;
        Intrinsics.checkParameterIsNotNull(result2, "it");
        if (result2.code == 0) {
            Account account = result2.data;
            if (account == null) {
                // a successful reply without an account gets a placeholder account
                account = new Account();
                LiveDataManager$r owner = this.$owner;
                // The suid and the user name both come from owner.val$b, with 0 when it is null.
                // For example, val$b = 42 gives suid 42 and user name "UID:42", while null gives
                // suid 0 and "UID:0".
                Integer num2 = owner.val$b;
                if (num2 != null) {
                    suid = num2.intValue();
                } else {
                    suid = 0;
                }
                account.setSuid(suid);
                StringBuilder sb = new StringBuilder();
                sb.append("UID:");
                Integer num3 = owner.val$b;
                if (num3 != null) {
                    num = Integer.valueOf(num3.intValue());
                } else {
                    num = 0;
                }
                sb.append(num);
                account.setUserName(sb.toString());
                account.setPicUrl("");
                // Writing into result2 replaces the null data in place, so the caller's own Result
                // object now holds the placeholder.
                result2.data = account;
            }
        }
        return result2;
    }
}
