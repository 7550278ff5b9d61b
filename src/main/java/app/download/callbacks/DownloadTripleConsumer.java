/*
 * Unpacks a Triple of ChannelRecord, DownloadEpisodes and LoadedEpisodes, in that order, and
 * passes them with the held fragment to DownloadedTagFragment.updateDataUI.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import app.tags.store.ChannelRecord;
import kotlin.Triple;
import io.reactivex.functions.Consumer;

public final class DownloadTripleConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public DownloadTripleConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        Triple it = (Triple) t;
        // The casts rely on the element order that DownloadTripleZipper produces, and a different
        // order fails with ClassCastException.
        DownloadedTagFragment.updateDataUI(fragment, (ChannelRecord) it.getFirst(), (DownloadEpisodes) it.getSecond(), (LoadedEpisodes) (it.getThird()));
    }
}
