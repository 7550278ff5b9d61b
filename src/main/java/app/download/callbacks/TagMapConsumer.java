/*
 * Each map emission only triggers a refresh of the header; the map itself is not read.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * <p>
 * Updates header views
 */
public final class TagMapConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public TagMapConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        Map it = (Map) t;
        // The header is built from the episodes that filterEpisodes keeps out of all cached
        // episodes.
        fragment.updateHeaderView(fragment.filterEpisodes(fragment.mAllEpisodeList));
    }
}
