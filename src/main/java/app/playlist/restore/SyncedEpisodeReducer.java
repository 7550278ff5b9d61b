/*
 * Handles three event types, each only when the auto-remove preference is Boolean.TRUE, and sends
 * the chosen eids to the playlist store's removeItems in a single call. For a cached TrackCidEvent
 * it takes each changed eid that is in a playlist. For a ChangedEpisodeEvent it takes each
 * playlist eid whose new playback state is complete. For a TrackEvent it takes each changed record
 * in a playlist with status 3 and an operation other than 2. It ignores other events and makes no
 * call when nothing matches.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import data.localdb.extension.LocalDbExtensionsKt;
import app.playback.event.BaseEvent;
import app.playback.event.ChangedEpisodeEvent;
import app.playback.event.TrackCidEvent;
import app.playback.event.TrackEvent;
import app.sync.state.PlaybackState2;
import app.store.reducers.StateSource;
import app.sync.entity.EpisodeInfo;
import app.util2.AppSchedulers;
import app.live.room.setup.broadcaster.CollectionUtils;

/**
 * Removes finished episodes from the playlists when the matching preference is on.
 */
@Singleton
public final class SyncedEpisodeReducer implements StateSource {

    public final StoreHelper storeHelper;
    public final PreferencesManager preferencesManager;

    @Inject
    public SyncedEpisodeReducer(StoreHelper storeHelper,
                                PreferencesManager preferencesManager) {
        this.storeHelper = storeHelper;
        this.preferencesManager = preferencesManager;
    }

    @Override
    public io.reactivex.disposables.Disposable stateStream() {
        // Returns the fixed AppSchedulers.DISPOSED value, because this reducer keeps no stream of
        // its own and acts only through dispatch.
        return AppSchedulers.DISPOSED;
    }

    @Override
    public void dispatch(BaseEvent event) {
        if (event instanceof TrackCidEvent) {
            TrackCidEvent trackCidEvent = (TrackCidEvent) event;
            // Boolean.TRUE.equals treats a null preference as off. A non-cached track event is
            // skipped even when the preference is on.
            if (Boolean.TRUE.equals(preferencesManager.getAutoRemovePlaylist()) && trackCidEvent.cached) {
                Set<String> records = storeHelper.getPlaylist().getAllEids();
                Iterable<EpisodeInfo> data = trackCidEvent.track.getChangedBatchByActions(new int[0]);
                // The size is only an initial capacity and does not limit how many eids are added.
                List<String> eids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(data, 10));
                for (EpisodeInfo info : data) {
                    eids.add(info.getEid());
                }

                List<String> changed = new ArrayList<>();
                // Keeps the track's order and repeats. For example, changed [a, b, c] against
                // playlist eids {b, c, x} gives removeItems([b, c]).
                for (String eid : eids) {
                    if (records.contains(eid)) {
                        changed.add(eid);
                    }
                }
                if (!changed.isEmpty()) {
                    storeHelper.getPlaylistStore().removeItems(changed);
                }
            }
        } else if (event instanceof ChangedEpisodeEvent) {
            ChangedEpisodeEvent changedEpisodeEvent = (ChangedEpisodeEvent) event;
            if (Boolean.TRUE.equals(preferencesManager.getAutoRemovePlaylist())) {
                Iterable<String> records = storeHelper.getPlaylist().getAllEids();
                Map<String, PlaybackState2> changedEpisodes = changedEpisodeEvent.changedEpisodes;
                List<String> changed = new ArrayList<>();
                // Walks the playlist eids, not the changed map, so changed eids outside any
                // playlist are never looked at. For example, playlist {a, b} with a complete and b
                // incomplete removes only a.
                for (String eid : records) {
                    PlaybackState2 statusInfo = changedEpisodes.get(eid);
                    if (statusInfo != null && statusInfo.isComplete()) {
                        changed.add(eid);
                    }
                }
                if (!changed.isEmpty()) {
                    storeHelper.getPlaylistStore().removeItems(changed);
                }
            }
        } else if (event instanceof TrackEvent) {
            TrackEvent trackEvent = (TrackEvent) event;
            if (Boolean.TRUE.equals(preferencesManager.getAutoRemovePlaylist())) {
                Set<String> records = storeHelper.getPlaylist().getAllEids();
                Iterable<EpisodeInfo> changedData = trackEvent.track.getChangedBatchByActions(new int[0]);

                List<EpisodeInfo> matched = new ArrayList<>();
                for (EpisodeInfo data : changedData) {
                    int operation = data.getOperation();
                    LocalDbExtensionsKt.getOPERATION_DELETE();
                    // A record with operation 1, status 3 and an eid in a playlist matches; the
                    // same record with operation 2 is skipped.
                    if (operation != 2 && data.getStatus() == 3 && records.contains(data.getEid())) {
                        matched.add(data);
                    }
                }
                List<String> changed = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(matched, 10));
                for (EpisodeInfo data : matched) {
                    changed.add(data.getEid());
                }

                if (!changed.isEmpty()) {
                    storeHelper.getPlaylistStore().removeItems(changed);
                }
            }
        }
    }
}
