package app.main.rx;

import java.util.Comparator;

import app.auth.token.TokenHolder;

/**
 * Orders TokenHolder objects by display name, with one shared instance. Arguments that are not
 * TokenHolder fail the cast.
 */
public final class DisplayNameComparator<T> implements Comparator {
    public static final DisplayNameComparator instance = new DisplayNameComparator<>();

    @Override
    public int compare(Object first, Object second) {
        TokenHolder tokenHolder = (TokenHolder) first;
        TokenHolder tokenHolder2 = (TokenHolder) second;
        p3.u.b.p.a(tokenHolder, "o1");
        String str = tokenHolder.getDisplayName();
        p3.u.b.p.a((Object) str, "o1.displayName");
        p3.u.b.p.a(tokenHolder2, "o2");
        String str2 = tokenHolder2.getDisplayName();
        p3.u.b.p.a((Object) str2, "o2.displayName");
        return p3.z.k_2.a(str, str2, true);
    }
}
