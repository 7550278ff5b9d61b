package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import o3.a.i0.i;

public final class StatusInfoMapper implements i {
    public static final StatusInfoMapper INSTANCE = new StatusInfoMapper();

    private StatusInfoMapper() {
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Maps each Episode to its status info, and the input must be an Episode.
        return ((Episode) o).getStatusInfo();
    }
}
