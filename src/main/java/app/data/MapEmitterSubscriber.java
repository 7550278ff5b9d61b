/*
 * RxJava ObservableOnSubscribe that keeps one map; on each subscription it passes that map and the
 * subscriber's emitter to EpisodeDownloadController.computeFileSizes.
 */
package app.data;

import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MapEmitterSubscriber implements ObservableOnSubscribe {
    private final Map map;

    public MapEmitterSubscriber(Map map) {
        this.map = map;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        EpisodeDownloadController.computeFileSizes(this.map, emitter);
    }
}
