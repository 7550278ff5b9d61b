/*
 * Predicate that rejects only the tag it was built with, so RecentTags can remove an earlier copy
 * before adding the tag again at the front.
 */
package tag;

import io.reactivex.functions.Predicate;

public final class TagNotEqualsFilter
        implements Predicate {

    private final String tag;

    public TagNotEqualsFilter(String tag) {
        this.tag = tag;
    }

    @Override
    public final boolean test(Object obj)
            throws Exception {
        return RecentTags.RecentTagsAction.isNotEqual(tag, (String) obj);
    }
}
