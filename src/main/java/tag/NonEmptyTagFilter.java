/*
 * Predicate that passes a tag only when it is non-empty, used to drop blank tags from the recent
 * list.
 */
package tag;

import io.reactivex.functions.Predicate;

public final class NonEmptyTagFilter
        implements Predicate {

    public static final NonEmptyTagFilter INSTANCE = new NonEmptyTagFilter();

    private NonEmptyTagFilter() {
    }

    @Override
    public final boolean test(Object obj)
            throws Exception {
        return RecentTags.RecentTagsAction.isNotBlank((String) obj);
    }
}
