/*
 * Writes each received ListeningTimeData asynchronously to the content cache's default disk under
 * statsKey. ListeningTimeSource reads that same key back.
 */
package app.stats.listening;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import io.reactivex.functions.Consumer;

public final class SaveListeningTimeConsumer<T> implements Consumer {
    public final ListeningDataManager cache;
    public final String statsKey;

    public SaveListeningTimeConsumer(ListeningDataManager listeningDataManager, String statsKey) {
        this.cache = listeningDataManager;
        this.statsKey = statsKey;
    }

    @Override
    public final void accept(Object o) {
        ListeningTimeData it = (ListeningTimeData) o;
        ContentCache contentCache = this.cache.contentCache;
        // The write is asynchronous, so a ListeningTimeSource subscribed right after may still
        // read the older value.
        contentCache.writeAsync(contentCache.defaultDisk, this.statsKey, it);
    }
}
