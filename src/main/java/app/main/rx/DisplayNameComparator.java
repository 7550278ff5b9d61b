/*
 * Orders TokenHolder objects by the string from getDigest, ignoring case; for example, "abc" sorts
 * before "ABD". A single shared instance serves all callers.
 */
package app.main.rx;

import java.util.Comparator;

import app.auth.token.TokenHolder;

public final class DisplayNameComparator<T> implements Comparator {
    public static final DisplayNameComparator instance = new DisplayNameComparator<>();

    @Override
    public int compare(Object first, Object second) {
        TokenHolder tokenHolder = (TokenHolder) first;
        TokenHolder tokenHolder2 = (TokenHolder) second;
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tokenHolder, "o1");
        String firstDisplayName = tokenHolder.getDigest();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) firstDisplayName, "o1.displayName");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tokenHolder2, "o2");
        String secondDisplayName = tokenHolder2.getDigest();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) secondDisplayName, "o2.displayName");
        // A null holder or a null digest fails the Intrinsics checks with an exception before any
        // comparison. Strings that differ only in case compare as 0.
        return kotlin.text.StringsKt.compareTo(firstDisplayName, secondDisplayName, true);
    }
}
