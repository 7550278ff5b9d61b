/*
 * RxJava ObservableOnSubscribe holding one list; each subscription calls
 * EpisodeDownloadController.computeFilesSize with that same list and the subscriber's emitter.
 */
package app.data;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ListEmitterSubscriber implements ObservableOnSubscribe {
    private final List list;

    public ListEmitterSubscriber(List list) {
        this.list = list;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        EpisodeDownloadController.computeFilesSize(this.list, emitter);
    }
}
