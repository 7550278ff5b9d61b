package app.tags.store;

import o3.a.i0.i;

public final class TagNameExtractor implements i {
    public static final TagNameExtractor INSTANCE = new TagNameExtractor();

    private TagNameExtractor() {
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // Casts to ChannelItemWrapper; other argument types throw ClassCastException.
        return ChannelRecord.getTagName((ChannelItemWrapper) it);
    }
}
