/*
 * Reacts to three event types by changing the new-release store through StoreHelper. A cached
 * TrackCidEvent removes each changed id that is already in the new-release records. An
 * AddedDataEvent stamps each returned episode with its result's channel id and upserts all of them
 * in one call. A TrackEvent removes each changed record with status 3 that is in the new-release
 * records. Other events are ignored, and the store is not called when the list is empty.
 */
package app.store.newrelease;

import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.data.prefs.BatchBuffer;
import data.localdb.extension.EpisodeInfoUpdateTrack;
import app.playback.event.AddedDataEvent;
import app.playback.event.BaseEvent;
import app.playback.event.TrackCidEvent;
import app.playback.event.TrackEvent;
import app.store.reducers.StateSource;
import app.player.audio.radio.podcast.data.store.base.model.RecordList;
import app.sync.entity.EpisodeInfo;
import app.util2.AppSchedulers;
import app.live.room.setup.broadcaster.CollectionUtils;

/**
 * Keeps the new-release episodes in step with the episode events.
 */
@Singleton
public final class EpisodeReducer implements StateSource {

    public final StoreHelper mStoreHelper;

    @Inject
    public EpisodeReducer(StoreHelper storeHelper) {
        mStoreHelper = storeHelper;
    }

    @Override
    public io.reactivex.disposables.Disposable stateStream() {
        // Returns the fixed AppSchedulers.DISPOSED value; this reducer works only through
        // dispatch.
        return AppSchedulers.DISPOSED;
    }

    @Override
    public void dispatch(BaseEvent event) {
        if (event instanceof TrackCidEvent) {
            TrackCidEvent trackCidEvent = (TrackCidEvent) event;

            RecordList eids = mStoreHelper.getNewReleaseRecords();
            // The records are read before this check, but a non-cached event changes nothing.
            if (trackCidEvent.cached) {
                Collection<String> candidates = trackCidEvent.track.collectChangedIds();
                List<String> changed = new ArrayList<>();
                // For example, changed ids [a, b] with records holding only b gives remove([b]).
                for (String eid : candidates) {
                    if (eids.contains(eid)) {
                        changed.add(eid);
                    }
                }
                if (!changed.isEmpty()) {
                    mStoreHelper.getNewReleaseHelper().remove(changed);
                }
            }
        } else if (event instanceof AddedDataEvent) {
            final Iterable<ChannelNewEidResult> results = ((AddedDataEvent) event).apiResult;

            final List<Episode> list = new ArrayList<>();
            for (ChannelNewEidResult result : results) {
                Iterable<Episode> episodes = result.getNewEidEpisodes();
                for (Episode episode : episodes) {
                    // Sets the channel id on each episode object in place before it joins the
                    // list, so every upserted episode carries its own result's cid.
                    episode.setCid(result.getCid());
                }
                CollectionUtils.addAll(list, episodes);
            }

            if (!list.isEmpty()) {
                mStoreHelper.getNewReleaseHelper().upsert(list);
            }
        } else if (event instanceof TrackEvent) {
            EpisodeInfoUpdateTrack infoUpdateTrack = ((TrackEvent) event).track;

            Map<String, ? extends Map<String, app.sync.state.EpisodeInfo>> infoMap = infoUpdateTrack.oldInfoMapping;
            BatchBuffer<EpisodeInfo> changedBatch = infoUpdateTrack.changedBatchData;
            RecordList eids = mStoreHelper.getNewReleaseRecords();
            // flatten turns the batch into a single list, so records from every action in the
            // batch are checked together.
            List<EpisodeInfo> changedData = changedBatch.flatten();

            List<EpisodeInfo> matched = new ArrayList<>();
            for (EpisodeInfo data : changedData) {
                // Unlike SyncedEpisodeReducer, this does not check the operation, so any record
                // with status 3 in the new-release records is removed whatever its operation.
                if (data.getStatus() == 3 && eids.contains(data.getEid())) {
                    matched.add(data);
                }
            }
            List<String> changed = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(matched, 10));
            for (EpisodeInfo data : matched) {
                changed.add(data.getEid());
            }
            if (!changed.isEmpty()) {
                mStoreHelper.getNewReleaseHelper().remove(changed);
            }
        }
    }

}
