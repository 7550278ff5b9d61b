/*
 * Stateless RxJava function mapping a TagRecord to its name, as used by getAllTagNames.
 */
package app.tags.store;

import io.reactivex.functions.Function;

public final class TagNameMapper implements Function {
    public static final TagNameMapper INSTANCE = new TagNameMapper();

    private TagNameMapper() {
    }

    @Override
    public final Object apply(Object it) {
        return ((TagRecord) it).name;
    }
}
