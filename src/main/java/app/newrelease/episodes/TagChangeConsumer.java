/*
 * Switches the fragment to a new tag when one is emitted. If the tag differs from the current one,
 * it is stored and the episode list is rebuilt from the root store's record state and the episode
 * list store's loaded episodes. Re-emitting the current tag does nothing.
 */
package app.newrelease.episodes;

import kotlin.jvm.internal.Intrinsics;

import app.playback.event.StringTagHolder;
import fm.welvilin.audio.radio.podcast.data.store.EpisodeListStoreHelper;
import app.store.reducers.RootStore;
import app.tags.store.ChannelRecord;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

public final class TagChangeConsumer implements io.reactivex.functions.Consumer {
    
    public final NewReleaseTagFragment fragment;

    public TagChangeConsumer(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        StringTagHolder stringTagHolder = (StringTagHolder) obj;
        // Intrinsics.areEqual handles null tags, so a null-to-null emission also counts as
        // unchanged.
        if (!Intrinsics.areEqual((Object) this.fragment.tag, (Object) stringTagHolder.tag)) {
            NewReleaseTagFragment fragment = this.fragment;
            // The tag is stored before the stores are checked, so it stays updated even if an
            // unset mRootStore or mEpisodeListStore then raises
            // UninitializedPropertyAccessException.
            fragment.tag = stringTagHolder.tag;
            RootStore rootStore = fragment.rootStore;
            if (rootStore != null) {
                ChannelRecord tags = rootStore.getRecordState();
                Intrinsics.checkExpressionValueIsNotNull(tags, "mRootStore.tags");
                EpisodeListStoreHelper episodeListStore = this.fragment.episodeListStore;
                if (episodeListStore != null) {
                    NewReleaseTagFragment.updateEpisodeList(fragment, tags, episodeListStore.store.getLoadedEpisodes());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                throw null;
            }
        }
    }
    
}
