/*
 * Consumer that turns a history record list into the contents of the episode-history adapter on
 * PostSelectChannelActivity. For each recorded id it reuses an Episode the adapter already holds,
 * then replaces the adapter's data with only those episodes, in record order. Every id not found
 * goes to EpisodeActionDispatcher.reloadAsync. The adapter must be set before the first emission,
 * and the dataStore too whenever an id is missing, or the Kotlin lateinit check throws.
 */
package app.community.create.listeners;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.data.helpers.EpisodeUtils;
import app.store.reducers.StateObservables;
import app.radio.episode.load.EpisodeActionDispatcher;
import app.player.audio.radio.podcast.data.store.base.model.RecordList;
import app.history.reducer.HistoryRecordList;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeHisListConsumer<T> implements Consumer {

    public final PostSelectChannelActivity activity;

    public EpisodeHisListConsumer(PostSelectChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        RecordList recordList = (HistoryRecordList) o;
        
        // At runtime the ids must be an ArrayList of String, because the loop below casts to that
        // type.
        List eids = recordList.getIds();

        BaseQuickAdapter adapter = this.activity.postEpisodeHisAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
            throw null;
        }
        List allData = adapter.getData();
        Intrinsics.checkExpressionValueIsNotNull(allData, "postEpisodeHisAdapter.data");

        ArrayList<Episode> loadedEpisodeList = new ArrayList<>();
        ArrayList<String> toLoadEids = new ArrayList<>();

        eids.size();
        allData.size();

        // Episodes already shown by the adapter are reused; the others are loaded from the store
        for (String eid : (ArrayList<String>) eids) {
            
            // For example, ids [a, b, c] with an adapter holding a and c give reused [a, c] and
            // toLoad [b].
            Episode episode = EpisodeUtils.findEpisodeByEid(allData, eid);
            
            if (episode != null) {
                loadedEpisodeList.add(episode);
            } else {
                toLoadEids.add(eid);
            }
        }

        // Every branch replaces the adapter's data, so held episodes that are not in the record
        // list are dropped, and the adapter is cleared when nothing matches.
        if (!loadedEpisodeList.isEmpty()) {
            
            BaseQuickAdapter adapter2 = this.activity.postEpisodeHisAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                throw null;
            }
            adapter2.setNewData(loadedEpisodeList);
        } else if (!eids.isEmpty()) {
            
            BaseQuickAdapter adapter3 = this.activity.postEpisodeHisAdapter;
            if (adapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                throw null;
            }
            adapter3.setNewData(new ArrayList<>());
        } else {
            BaseQuickAdapter adapter4 = this.activity.postEpisodeHisAdapter;
            if (adapter4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("postEpisodeHisAdapter");
                throw null;
            }
            adapter4.setNewData(new ArrayList<>());
        }

        if (!toLoadEids.isEmpty()) {
            // Missing ids are reloaded through the store with the activity's episode helper after
            // the adapter update above; this consumer does not add them to the adapter itself.
            StateObservables stateObservables = activity.dataStore;
            if (stateObservables == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataStore");
                throw null;
            }
            EpisodeHelper rpisodeHelper = activity.episodeHelper;
            Intrinsics.checkExpressionValueIsNotNull(rpisodeHelper, "mEpisodeHelper");
            Intrinsics.checkParameterIsNotNull(stateObservables, "store");
            Intrinsics.checkParameterIsNotNull(rpisodeHelper, "helper");
            new EpisodeActionDispatcher(stateObservables, rpisodeHelper).reloadAsync(toLoadEids);
        }
    }
}
