/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The receiver side: it takes the queue and the commands, and tells its callbacks each change. */
public class RemoteMediaClient {
    private MediaStatus status;
    private final List<Callback> callbacks = new ArrayList<>();

    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onQueueStatusUpdated() {
        }
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    private void notifyStatus(boolean queueChanged) {
        for (Callback callback : new ArrayList<>(callbacks)) {
            if (queueChanged) callback.onQueueStatusUpdated();
            callback.onStatusUpdated();
        }
    }

    public MediaStatus getMediaStatus() {
        return status;
    }

    public boolean hasMediaSession() {
        return status != null;
    }

    public void queueLoad(MediaQueueItem[] items, int startIndex, int repeatMode, long playPosition, JSONObject customData) {
        status = new MediaStatus();
        for (MediaQueueItem item : items) status.queueItems.add(MediaQueueItem.assignId(item));
        status.repeatMode = repeatMode;
        MediaQueueItem start = status.getQueueItem(startIndex);
        status.currentItemId = start != null ? start.getItemId() : MediaQueueItem.INVALID_ITEM_ID;
        status.streamPosition = playPosition;
        status.playerState = start != null ? MediaStatus.PLAYER_STATE_BUFFERING : MediaStatus.PLAYER_STATE_IDLE;
        notifyStatus(true);
    }

    public void queueUpdateItems(MediaQueueItem[] items, JSONObject customData) {
        if (status == null) return;
        for (MediaQueueItem item : items) MediaQueueItem.assignId(item);
        notifyStatus(true);
    }

    public void queueJumpToItem(int itemId, long playPosition, JSONObject customData) {
        if (status == null || status.getQueueItemById(itemId) == null) return;
        status.currentItemId = itemId;
        status.streamPosition = playPosition;
        notifyStatus(false);
    }

    public void play() {
        setState(MediaStatus.PLAYER_STATE_PLAYING);
    }

    public void pause() {
        setState(MediaStatus.PLAYER_STATE_PAUSED);
    }

    public void stop() {
        setState(MediaStatus.PLAYER_STATE_IDLE);
    }

    private void setState(int state) {
        if (status == null) return;
        status.playerState = state;
        notifyStatus(false);
    }

    public void seek(long position) {
        if (status == null) return;
        status.streamPosition = position;
        notifyStatus(false);
    }

    public long getApproximateStreamPosition() {
        return status != null ? status.streamPosition : 0L;
    }

    public long getStreamDuration() {
        return status != null && status.getMediaInfo() != null ? status.getMediaInfo().getStreamDuration() : -1L;
    }

    public boolean isPlaying() {
        return status != null && status.playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /** The receiver reports that the current item is playing (as a device does once it buffered). */
    public void onReceiverPlaying() {
        play();
    }
}
