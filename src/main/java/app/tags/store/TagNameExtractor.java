/*
 * Stateless RxJava function mapping a ChannelItemWrapper to its tag name through
 * ChannelRecord.getTagName, as used by getTagNamesForCid.
 */
package app.tags.store;

import io.reactivex.functions.Function;

public final class TagNameExtractor implements Function {
    public static final TagNameExtractor INSTANCE = new TagNameExtractor();

    private TagNameExtractor() {
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return ChannelRecord.getTagName((ChannelItemWrapper) it);
    }
}
