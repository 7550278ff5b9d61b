package app.data;

import java.util.List;

import o3.a.t;
import o3.a.u;

/**
 * Keeps the caller's list itself, not a copy, so later changes are seen.
 */
public final class ListEmitterSubscriber implements u {
    private final List list;

    public ListEmitterSubscriber(List list) {
        this.list = list;
    }

    @Override
    public final void a(t emitter) throws Exception {
        EpisodeDownloadController.computeFilesSize(this.list, emitter);
    }
}
