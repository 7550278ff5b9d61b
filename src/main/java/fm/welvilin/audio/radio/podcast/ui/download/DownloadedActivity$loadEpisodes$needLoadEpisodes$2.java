package fm.welvilin.audio.radio.podcast.ui.download;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import kotlin.jvm.functions.Function1;

/**
 * The eid of each download row whose episode the store does not hold yet (LoadEpisodesConsumer
 * loads those episodes).
 */
public final class DownloadedActivity$loadEpisodes$needLoadEpisodes$2 implements Function1<EpisodeEntity, String> {
    public static final DownloadedActivity$loadEpisodes$needLoadEpisodes$2 INSTANCE = new DownloadedActivity$loadEpisodes$needLoadEpisodes$2();

    private DownloadedActivity$loadEpisodes$needLoadEpisodes$2() {
    }

    @Override
    public String invoke(EpisodeEntity entity) {
        return entity.getEId();
    }
}
