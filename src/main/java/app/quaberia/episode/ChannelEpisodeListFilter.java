/*
 * RxJava Predicate over whole episode lists whose answer comes from the static
 * QuaberiaChannelEpisodeFragment.isDownloadedList; when used in a filter step, a false result
 * drops that list.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class ChannelEpisodeListFilter implements Predicate<List<Episode>> {

    /**
     * The only instance, since the class keeps no state.
     */
    public static final ChannelEpisodeListFilter INSTANCE = new ChannelEpisodeListFilter();

    private ChannelEpisodeListFilter() {}

    @Override
    public boolean test(List<Episode> episodes) throws Exception {
        return QuaberiaChannelEpisodeFragment.isDownloadedList(episodes);
    }
}
