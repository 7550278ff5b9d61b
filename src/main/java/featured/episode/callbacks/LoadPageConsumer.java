/*
 * Callback bound to one CoverLoadListener whose accept casts each received value to Integer and
 * passes it to that listener's applyCoverColor.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity.CoverLoadListener;

import o3.a.i0.g;

public final class LoadPageConsumer implements g {
    private final CoverLoadListener coverLoadListener;

    public LoadPageConsumer(CoverLoadListener coverLoadListener) {
        this.coverLoadListener = coverLoadListener;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.coverLoadListener.applyCoverColor((Integer) obj);
    }
}
