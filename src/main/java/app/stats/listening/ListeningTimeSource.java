/*
 * Observable source that emits exactly one ListeningTimeData and then completes. It reads the
 * value from the content cache under statsKey, which is the key SaveListeningTimeConsumer writes.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class ListeningTimeSource<T> implements ObservableOnSubscribe<ListeningTimeData> {
    public final ListeningDataManager cache;
    public final String statsKey;

    public ListeningTimeSource(ListeningDataManager listeningDataManager, String statsKey) {
        this.cache = listeningDataManager;
        this.statsKey = statsKey;
    }

    @Override
    public final void subscribe(ObservableEmitter<ListeningTimeData> observableEmitter) {
        Intrinsics.checkParameterIsNotNull(observableEmitter, "emitter");
        ListeningTimeData data = (ListeningTimeData) this.cache.contentCache.get(this.statsKey, ListeningTimeData.class);
        // A cache miss emits the shared empty sentinel instead of nothing, and
        // WeekListeningTimeFunction recognises that sentinel by equality to trigger a reload.
        if (data != null) {
            observableEmitter.onNext(data);
        } else {
            observableEmitter.onNext(ListeningTimeData.Companion.getEmptyListeningTimeData());
        }
        observableEmitter.onComplete();
    }
}
