/*
 * Singleton comparator that orders two objects with String.compareTo, that is lexicographically by
 * UTF-16 code units. Arguments that are not Strings, or null, throw.
 */
package app.main.rx;

import java.util.Comparator;

public final class StringComparator implements Comparator {
    public static final StringComparator INSTANCE = new StringComparator();

    private StringComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return ((String) obj).compareTo((String) obj2);
    }
}
