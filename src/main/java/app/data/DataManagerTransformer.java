/*
 * Stateless SingleTransformer, reachable only through INSTANCE, that leaves all composition of an
 * upstream Single to DataManager.applyTransform, for use with Single.compose.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class DataManagerTransformer implements io.reactivex.SingleTransformer {
    public static final DataManagerTransformer INSTANCE = new DataManagerTransformer();

    private DataManagerTransformer() {}

    @Override
    public final io.reactivex.SingleSource apply(io.reactivex.Single upstream) {
        return DataManager.applyTransform(upstream);
    }
}
