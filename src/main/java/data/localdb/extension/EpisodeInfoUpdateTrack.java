/*
 * Checks a batch of changed episode info entities against a snapshot of old info keyed by cid and
 * then eid, and reports which entities really changed. isEntityChanged is the single test, and
 * every other query uses it. hasChangedEntities and isValid only ask whether any entity changed,
 * while collectChangedIds, getEids and isCompleted gather the eids of the changed ones. Both
 * fields are final, and equals, hashCode and toString are built from them.
 */
package data.localdb.extension;

import app.data.prefs.BatchBuffer;
import app.sync.state.EpisodeInfo;
import app.live.room.setup.broadcaster.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeInfoUpdateTrack {
    /**
     * Old info keyed first by cid and then by eid. The constructor stores the given map as it is,
     * without copying it.
     */
    public final Map<String, Map<String, EpisodeInfo>> oldInfoMapping;
    public final BatchBuffer<app.sync.entity.EpisodeInfo> changedBatchData;

    public EpisodeInfoUpdateTrack(Map<String, ? extends Map<String, EpisodeInfo>> oldInfoMapping, BatchBuffer<app.sync.entity.EpisodeInfo> changedBatchData) {
        Intrinsics.checkNotNullParameter(oldInfoMapping, "oldInfoMapping");
        Intrinsics.checkNotNullParameter(changedBatchData, "changedBatchData");
        this.oldInfoMapping = (Map<String, Map<String, EpisodeInfo>>) (Map) oldInfoMapping;
        this.changedBatchData = changedBatchData;
    }

    /**
     * selectByAction gets a copy of the actions array instead of the caller's varargs array.
     */
    public final List<app.sync.entity.EpisodeInfo> getChangedBatchByActions(int... actions) {
        Intrinsics.checkNotNullParameter(actions, "actions");
        return this.changedBatchData.selectByAction(Arrays.copyOf(actions, actions.length));
    }

    /**
     * Keeps the flattened entities that pass isEntityChanged, in flatten order, and maps each one
     * to its eid. A repeated eid stays repeated, and an empty batch gives an empty list.
     */
    public final Collection<String> collectChangedIds() {
        Iterable outerIterable = this.changedBatchData.flatten();
        List changedEntities = new ArrayList();
        for (Object element : outerIterable) {
            if (isEntityChanged((app.sync.entity.EpisodeInfo) element)) {
                changedEntities.add(element);
            }
        }
        Collection<String> changedIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault((Iterable) changedEntities, 10));
        for (Object entity : changedEntities) {
            changedIds.add(((app.sync.entity.EpisodeInfo) entity).getEid());
        }
        return changedIds;
    }

    /**
     * An entity counts as changed when its operation is 2, when its cid has no old map, when its
     * eid has no old info, or when the old status differs from the new one.
     */
    public final boolean isEntityChanged(app.sync.entity.EpisodeInfo entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        int operation = entity.getOperation();
        LocalDbExtensionsKt.getOPERATION_DELETE();
        if (operation == 2) {
            return true;
        }
        Map<String, EpisodeInfo> pEntityMapping = this.oldInfoMapping.get(entity.getCid());
        if (pEntityMapping == null) {
            return true;
        }
        EpisodeInfo pEntity = pEntityMapping.get(entity.getEid());
        // Example: an old status of 1 and a new status of 1 give false, while a new status of 3
        // gives true.
        return pEntity == null || pEntity.getStatus() != entity.getStatus();
    }

    // True as soon as one entity of the batch differs from its old info.
    public final boolean hasChangedEntities() {
        Iterable entities = this.changedBatchData.flatten();
        Iterator it = entities.iterator();
        int index = 0;
        // Stops at the first changed entity. An empty batch, or one where no entity changed, runs
        // to the end and gives false.
        while (it.hasNext()) {
            if (!isEntityChanged((app.sync.entity.EpisodeInfo) it.next())) {
                index++;
            } else if (index >= 0) {
                return true;
            } else {
                return false;
            }
        }
        index = -1;
        if (index >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EpisodeInfoUpdateTrack) {
                EpisodeInfoUpdateTrack episodeInfoUpdateTrack = (EpisodeInfoUpdateTrack) other;
                // Both fields are compared by value through Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.oldInfoMapping, episodeInfoUpdateTrack.oldInfoMapping) && Intrinsics.areEqual(this.changedBatchData, episodeInfoUpdateTrack.changedBatchData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Map map = this.oldInfoMapping;
        // Example: a map hash of 5 and a buffer hash of 7 give 5 * 31 + 7 = 162.
        int hashCode = (map != null ? map.hashCode() : 0) * 31;
        BatchBuffer batchBuffer = this.changedBatchData;
        if (batchBuffer != null) {
            i = batchBuffer.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "EpisodeInfoUpdateTrack(oldInfoMapping=" + this.oldInfoMapping + ", changedBatchData=" + this.changedBatchData + ")";
    }

    // TrackEvent filters (DownloadStatePredicate, DownloadStateFilterPredicate): the update changed something.
    public final boolean isValid() {
        // Gives the same outcome as isCompleted, but stops at the first changed entity instead of
        // collecting every eid.
        return hasChangedEntities();
    }

    // SearchEpisodesFragment: a track with changed episodes is worth reloading them.
    public final boolean isCompleted() {
        return !collectChangedIds().isEmpty();
    }

    // SearchEpisodesFragment: the changed eids as a list.
    public final List<String> getEids() {
        // Returns a new list, so callers can change it without affecting later results.
        return new ArrayList<>(collectChangedIds());
    }
}
