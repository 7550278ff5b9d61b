package app.radio.episode.load;

import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;

import o3.a.i0.i;

public final class RadioIdMapper<T, R> implements i {

    public static final RadioIdMapper INSTANCE = new RadioIdMapper();

    /**
     * Supplies the map key for fetched episodes. A null radio id throws instead of becoming a null
     * key.
     */
    @Override
    public final Object apply(Object it) {
        p3.u.b.p.d(it, "it");
        String radioId = ((RadioEpisode) it).getRadioId();
        if (radioId == null) {
            p3.u.b.p.c();
            throw null;
        } else {
            return radioId;
        }
    }
}
