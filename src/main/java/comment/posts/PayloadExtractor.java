/*
 * Maps each list item style to its color field, as one shared function for stream map steps.
 */
package comment.posts;

import k.a.a.a.a.b.a.player.ListItemStyle;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class PayloadExtractor<T, R> implements Function<ListItemStyle, Object> {
    public static final PayloadExtractor INSTANCE;
    
    static {
        INSTANCE = new PayloadExtractor();
    }
    
    @Override
    public final Object apply(final ListItemStyle listItemStyle) {
        Intrinsics.checkParameterIsNotNull((Object)listItemStyle, "it");
        // The return type is Object, so whatever type color holds passes through unchanged.
        return listItemStyle.color;
    }
}
