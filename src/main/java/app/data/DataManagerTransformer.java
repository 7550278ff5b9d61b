package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

/**
 * Stateless, so the single INSTANCE may be applied to any number of upstreams.
 */
public final class DataManagerTransformer implements o3.a.e0 {
    public static final DataManagerTransformer INSTANCE = new DataManagerTransformer();

    private DataManagerTransformer() {}

    @Override
    public final o3.a.d0 a(o3.a.z upstream) {
        // This overload of DataManager.a is chosen by its single upstream argument. It is a
        // different method from the no-argument and two-argument a calls used elsewhere.
        return DataManager.a(upstream);
    }
}
