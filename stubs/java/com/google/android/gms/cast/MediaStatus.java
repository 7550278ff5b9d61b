/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public final class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int REPEAT_MODE_REPEAT_OFF = 0;
    /**
     * Public and written directly by RemoteMediaClient; the library keeps these fields private.
     */
    public final List<MediaQueueItem> queueItems = new ArrayList<>();
    public int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    public int playerState = PLAYER_STATE_IDLE;
    public long streamPosition;
    public int repeatMode;

    public List<MediaQueueItem> getQueueItems() {
        return new ArrayList<>(queueItems);
    }

    public int getQueueItemCount() {
        return queueItems.size();
    }

    public MediaQueueItem getQueueItem(int index) {
        return index >= 0 && index < queueItems.size() ? queueItems.get(index) : null;
    }

    public MediaQueueItem getQueueItemById(int itemId) {
        for (MediaQueueItem item : queueItems) if (item.getItemId() == itemId) return item;
        return null;
    }

    public Integer getIndexById(int itemId) {
        for (int i = 0; i < queueItems.size(); i++) if (queueItems.get(i).getItemId() == itemId) return i;
        return null;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public int getPlayerState() {
        return playerState;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public int getQueueRepeatMode() {
        return repeatMode;
    }

    /**
     * Looked up from currentItemId in the queue, null on no match; the library's status stores its
     * own media.
     */
    public MediaInfo getMediaInfo() {
        MediaQueueItem item = getQueueItemById(currentItemId);
        return item != null ? item.getMedia() : null;
    }
}
