/*
 * For each emitted string, builds a ChannelLoadedState from the activity's channel helper, that
 * string and a false flag. It hands that state to the store held in the activity's episode store
 * dependencies, then calls d on what the store returns.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.store.reducers.ReducerDependencies;
import app.channel.reducer.ChannelLoadedState;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelLoadConsumer<T> implements Consumer<String> {
    public final EpisodePostsActivity activity;
    
    public ChannelLoadConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final String s) {
        final EpisodePostsActivity activity = this.activity;
        final ReducerDependencies episodeStore = activity.mEpisodeStore;
        // The dependency holder is assigned after the activity is created; reading it before then
        // raises Kotlin's uninitialized-property exception.
        if (episodeStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeStore");
        }
        final n3.a.a.a.b store = episodeStore.store;
        final ChannelHelper channelHelper = episodeStore.channelHelper;
        // These checks throw if the store, the helper or the emitted string is null, so no state
        // is built from missing input.
        Intrinsics.checkParameterIsNotNull((Object)store, "store");
        Intrinsics.checkParameterIsNotNull((Object)channelHelper, "helper");
        Intrinsics.checkExpressionValueIsNotNull((Object)s, "it");
        // A new state object is built for every emission, so a repeated string is passed to the
        // store again.
        store.a(new ChannelLoadedState(channelHelper, s, false)).d();
    }
}
