/*
 * Reacts to tag emissions for the downloaded tag fragment. A repeat of the current tag is ignored.
 * A new tag is stored on the fragment, and the screen data are rebuilt through the same
 * updateDataUI call that DownloadTripleConsumer uses. That call gets the root store's channel
 * record and downloads plus the episode list store's loaded episodes.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import app.playback.event.StringTagHolder;
import app.store.reducers.ReducerProvider;
import app.store.reducers.RootStore;
import app.tags.store.ChannelRecord;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * Reloads the data of the fragment when the tag changes
 */
public final class TagChangeConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public TagChangeConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        StringTagHolder it = (StringTagHolder) t;
        // areEqual is null-safe, so a null tag counts as equal only to a null mTag.
        if (!Intrinsics.areEqual((Object) fragment.mTag, (Object) it.tag)) {
            // The tag is stored before the store reads, so the fragment already holds the new
            // value when updateDataUI runs.
            fragment.mTag = it.tag;
            RootStore store = fragment.mRootStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                throw null;
            }
            ChannelRecord tags = store.getRecordState();
            Intrinsics.checkExpressionValueIsNotNull(tags, "mRootStore.tags");

            store = fragment.mRootStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mRootStore");
                throw null;
            }
            DownloadEpisodes downloadEpisodes = store.getDownloadEpisodes();
            Intrinsics.checkExpressionValueIsNotNull(downloadEpisodes, "mRootStore.downloadEpisodes");

            ReducerProvider episodeListStore = fragment.mEpisodeListStore;
            if (episodeListStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            // Both stores must be set by this point: mRootStore is read twice and
            // mEpisodeListStore once, and each read throws if the store is unset.
            DownloadedTagFragment.updateDataUI(fragment, tags, downloadEpisodes, episodeListStore.store.getLoadedEpisodes());
        }
    }
}
