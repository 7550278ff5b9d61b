package app.data;

import java.util.Map;

import o3.a.t;
import o3.a.u;

/**
 * Keeps the caller's map itself, not a copy, so later changes are seen.
 */
public final class MapEmitterSubscriber implements u {
    private final Map map;

    public MapEmitterSubscriber(Map map) {
        this.map = map;
    }

    @Override
    public final void a(t emitter) throws Exception {
        EpisodeDownloadController.computeFileSizes(this.map, emitter);
    }
}
