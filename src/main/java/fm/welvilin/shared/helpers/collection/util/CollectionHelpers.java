package fm.welvilin.shared.helpers.collection.util;

import app.live.room.setup.broadcaster.CollectionUtils;

import java.util.List;

/**
 * The name under which the tag list calls the collection helpers; the work is CollectionUtils'.
 */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static int lastIndex(List<?> list) {
        return CollectionUtils.lastIndex(list);
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionUtils.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static int mapCapacity(int expectedSize) {
        return CollectionUtils.mapCapacity(expectedSize);
    }
}
