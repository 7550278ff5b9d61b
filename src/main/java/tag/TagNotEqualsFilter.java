package tag;

import o3.a.i0.j;

public final class TagNotEqualsFilter
        implements j {

    private final String tag;

    public TagNotEqualsFilter(String tag) {
        this.tag = tag;
    }

    /**
     * True for entries unequal to tag; two nulls count as equal.
     */
    @Override
    public final boolean test(Object obj)
            throws Exception {
        return RecentTags.RecentTagsAction.isNotEqual(tag, (String) obj);
    }
}
