package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import java.util.Map;

import o3.a.i0.g;

/**
 * <p>
 * Updates header views
 */
public final class TagMapConsumer<T> implements g {

    public final DownloadedTagFragment fragment;
    public TagMapConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        // The map is only a trigger; the header is rebuilt from the filtered full episode list.
        Map it = (Map) t;
        fragment.updateHeaderView(fragment.filterEpisodes(fragment.mAllEpisodeList));
    }
}
