package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import o3.a.i0.i;

public final class EpisodeCastMapper implements i {
    public static final EpisodeCastMapper INSTANCE = new EpisodeCastMapper();

    private EpisodeCastMapper() {
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Returns the value unchanged, and a non-Episode fails here with ClassCastException.
        return (Episode) o;
    }
}
