/*
 * Lets through only channel results that are not flagged valid and that hold a non-null value.
 */
package comment.posts;

import app.data.store.channel.ChannelResult;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyEpisodePredicate<T> implements Predicate<ChannelResult> {
    public static final NonEmptyEpisodePredicate INSTANCE;
    
    static {
        INSTANCE = new NonEmptyEpisodePredicate();
    }
    
    @Override
    public final boolean test(final ChannelResult channelResult) {
        Intrinsics.checkParameterIsNotNull((Object)channelResult, "it");
        // x ^ true negates the flag. For example, valid=false with a value passes, while
        // valid=true or a null value is rejected.
        return channelResult.valid ^ true && channelResult.value != null;
    }
}
