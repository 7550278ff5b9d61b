package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import o3.a.i0.Predicate;
import p3.u.b.Intrinsics;

public final class FavoriteFilter<T> implements Predicate<Topic> {
    public static final FavoriteFilter INSTANCE = new FavoriteFilter();

    @Override
    public final boolean test(Topic topic) {
        Intrinsics.d(topic, "it");
        // Keeps only topics whose favorite flag is set.
        return topic.getFavorite();
    }
}
