package app.channel.episode.callbacks;

import android.text.TextUtils;

import p3.u.b.p;

/**
 * Passes only strings with at least one character.
 */
public final class NonEmptyStringPredicate<T> implements o3.a.i0.j {
    public static final NonEmptyStringPredicate instance = new NonEmptyStringPredicate();

    @Override
    public final boolean test(Object t) {
        String it = (String) t;

        p.d(it, "it");

        // TextUtils.isEmpty treats null and "" alike, so both are rejected.
        return !TextUtils.isEmpty(it);
    }
}
