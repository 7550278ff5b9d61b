package fm.welvilin.shared.helpers.collection.util;

import java.util.Collection;
import java.util.List;

/**
 * The Kotlin collection helpers the tag list calls from Java: a list's last index and the
 * capacity of a map that is to hold a collection's elements.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        return expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }
}
