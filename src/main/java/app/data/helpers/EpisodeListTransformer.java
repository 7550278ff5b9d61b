package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import o3.a.s;
import o3.a.v;
import o3.a.w;

public final class EpisodeListTransformer implements w {
    private final EpisodeHelper helper;
    private final String listKey;

    public EpisodeListTransformer(EpisodeHelper helper, String listKey) {
        this.helper = helper;
        this.listKey = listKey;
    }

    /**
     * Passes each upstream to loadChannelEpisodes together with the key fixed at construction.
     */
    @Override // o3.a.w
    public final v a(s it) {
        return this.helper.loadChannelEpisodes(this.listKey, it);
    }
}
