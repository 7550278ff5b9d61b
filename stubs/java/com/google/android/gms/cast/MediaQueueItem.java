/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast;

import org.json.JSONObject;

public final class MediaQueueItem {
    public static final int INVALID_ITEM_ID = 0;
    private static int nextItemId = 1;
    private final MediaInfo media;
    private int itemId = INVALID_ITEM_ID;
    private boolean autoplay = true;
    private double startTime;
    private double preloadTime;
    private JSONObject customData;

    private MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public int getItemId() {
        return itemId;
    }

    public boolean getAutoplay() {
        return autoplay;
    }

    public double getStartTime() {
        return startTime;
    }

    public double getPreloadTime() {
        return preloadTime;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    /** The receiver numbers the items it takes. */
    public static synchronized MediaQueueItem assignId(MediaQueueItem item) {
        if (item.itemId == INVALID_ITEM_ID) item.itemId = nextItemId++;
        return item;
    }

    public static final class Builder {
        private final MediaQueueItem item;

        public Builder(MediaInfo media) {
            item = new MediaQueueItem(media);
        }

        public Builder setAutoplay(boolean autoplay) {
            item.autoplay = autoplay;
            return this;
        }

        public Builder setStartTime(double startTime) {
            item.startTime = startTime;
            return this;
        }

        public Builder setPreloadTime(double preloadTime) {
            item.preloadTime = preloadTime;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            item.customData = customData;
            return this;
        }

        public MediaQueueItem build() {
            return item;
        }
    }
}
