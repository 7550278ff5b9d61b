package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import o3.a.t;
import o3.a.u;
import p3.u.b.p;

/**
 * Emits exactly one item, then completes. On a cache miss it emits the shared empty placeholder,
 * never an error.
 */
public final class ListeningTimeSource<T> implements u<ListeningTimeData> {
    public final ListeningDataManager cache;
    public final String statsKey;

    public ListeningTimeSource(ListeningDataManager listeningDataManager, String statsKey) {
        this.cache = listeningDataManager;
        this.statsKey = statsKey;
    }

    @Override
    public final void a(t<ListeningTimeData> observableEmitter) {
        p.d(observableEmitter, "emitter");
        // Reads under statsKey, the same key SaveListeningTimeConsumer writes.
        ListeningTimeData data = (ListeningTimeData) this.cache.contentCache.get(this.statsKey, ListeningTimeData.class);
        if (data != null) {
            observableEmitter.onNext(data);
        } else {
            observableEmitter.onNext(ListeningTimeData.Companion.getEmptyListeningTimeData());
        }
        observableEmitter.onComplete();
    }
}
