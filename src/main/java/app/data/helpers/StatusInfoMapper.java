/*
 * Stateless Rx function, shared as INSTANCE, that maps each Episode to the value returned by its
 * getStatusInfo.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import io.reactivex.functions.Function;

public final class StatusInfoMapper implements Function {
    public static final StatusInfoMapper INSTANCE = new StatusInfoMapper();

    private StatusInfoMapper() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return ((Episode) o).getStatusInfo();
    }
}
