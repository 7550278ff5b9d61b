/*
 * Rebuilds the episode history list each time the history record list emits. Each id is matched
 * against the episodes the adapter already holds. Matches are shown at once in record order, and
 * ids with no loaded episode go to an EpisodeActionDispatcher for an asynchronous reload. The
 * section decoration then receives the records' items, obtained through lockInvoke. The activity's
 * adapter must be set before the first emission, or an uninitialized-property exception is thrown.
 */
package app.community.create.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.data.store.history.EpisodeHistories$getItems$1;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import app.history.reducer.HistoryRecordList;
import app.store.reducers.StateObservables;
import app.player.audio.radio.podcast.data.store.base.model.RecordList;
import app.radio.episode.load.EpisodeActionDispatcher;
import app.data.helpers.EpisodeUtils;

import java.util.ArrayList;
import java.util.List;

public final class HistoryItemsConsumer<T> implements Consumer<HistoryRecordList> {
    public final PostEpisodeHisActivity activity;

    public HistoryItemsConsumer(PostEpisodeHisActivity postEpisodeHisActivity) {
        this.activity = postEpisodeHisActivity;
    }

    @Override
    public final void accept(HistoryRecordList historyRecordList) {
        // The history list is used through its RecordList view, which supplies the ordered ids and
        // the item lookup.
        RecordList records = historyRecordList;
        List<String> ids = records.getIds();
        BaseQuickAdapter adapter = this.activity.postEpisodeHisAdapter;
        if (adapter != null) {
            List emptyList;
            // The adapter's current contents serve as the source of episodes that are already
            // loaded.
            List data = adapter.getData();
            Intrinsics.checkExpressionValueIsNotNull(data, "postEpisodeHisAdapter.data");
            ids.size();
            data.size();
            List<String> missingIds = new ArrayList<>();
            List episodes = new ArrayList();
            // show the episodes already loaded, reload the ones that are missing
            for (String eid : ids) {
                // For example, ids [a, b, c] with only a and c in the adapter show [a, c] and
                // queue b for reload.
                Episode episode = EpisodeUtils.findEpisodeByEid(data, eid);
                if (episode != null) {
                    episodes.add(episode);
                } else {
                    missingIds.add(eid);
                }
            }
            // When no episode is found, both remaining branches clear the list, whether ids exist
            // but none are loaded or the history is empty.
            if (!episodes.isEmpty()) {
                adapter = this.activity.postEpisodeHisAdapter;
                if (adapter != null) {
                    adapter.setNewData(episodes);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                    throw null;
                }
            } else if (!ids.isEmpty()) {
                adapter = this.activity.postEpisodeHisAdapter;
                if (adapter != null) {
                    emptyList = new ArrayList();
                    adapter.setNewData(emptyList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                    throw null;
                }
            } else {
                adapter = this.activity.postEpisodeHisAdapter;
                if (adapter != null) {
                    emptyList = new ArrayList();
                    adapter.setNewData(emptyList);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                    throw null;
                }
            }
            // Only ids missing from the adapter are reloaded; if dataStore is unset, an exception
            // is thrown instead of skipping the reload.
            if (!missingIds.isEmpty()) {
                StateObservables dataStore = this.activity.dataStore;
                if (dataStore != null) {
                    EpisodeHelper episodeHelper = this.activity.episodeHelper;
                    Intrinsics.checkExpressionValueIsNotNull(episodeHelper, "mEpisodeHelper");
                    new EpisodeActionDispatcher(dataStore, episodeHelper).reloadAsync(missingIds);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dataStore");
                    throw null;
                }
            }
            // The decoration is optional; without one, the items are not passed on.
            SectionItemDecoration<EpisodeItem> decoration = this.activity.mItemDecoration;
            if (decoration != null) {
                decoration.setItems((List) records.lockInvoke(EpisodeHistories$getItems$1.INSTANCE));
            }
            return;
        }
        // Reached only when the adapter was never set; the exception is raised before the throw
        // null line runs.
        Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
        throw null;
    }
}
