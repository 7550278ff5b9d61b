/*
 * Copies each new episode list options value into the fragment's filter, order and UI style
 * fields, then re-filters the cached episodes if the fragment holds any.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import app.util2.ValueChange;
import app.model.state.EpisodeListOptions;
import io.reactivex.functions.Consumer;

public final class TagFilterConsumer implements Consumer {

    public final DownloadedTagFragment fragment;
    public TagFilterConsumer(DownloadedTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object t) {
        ValueChange it = (ValueChange) t;
        EpisodeListOptions opts = (EpisodeListOptions) it.newValue;
        // A null newValue leaves every field untouched.
        if (opts != null) {
            fragment.mFilter = opts.filter;
            // The order is stored as an int in the options and converted to a DownloadOrder
            // through fromValue.
            fragment.mDownloadOrder = DownloadConstant$DownloadOrder.Companion.fromValue(opts.order);

            fragment.mUIStyle = opts.uiStyle;

            // With no cached episodes there is nothing to re-filter, and the new fields take
            // effect at the next list update.
            if (!fragment.mAllEpisodeList.isEmpty()) {
                fragment.updateEpisodeList(fragment.mAllEpisodeList,
                    fragment.mChannelMap);
            }
        }
    }
}
