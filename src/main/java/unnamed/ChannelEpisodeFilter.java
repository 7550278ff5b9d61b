/*
 * RxJava Predicate that ignores the value it is given and answers from the state of the
 * ChannelEpisodeFragment held as target. The int type picks the check: whether the fragment's
 * channel has a usable cid, or whether the helper's store holds any items.
 */
package unnamed;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

import io.reactivex.functions.Predicate;
import kotlin.text.StringsKt;

public final class ChannelEpisodeFilter<T> implements Predicate {
    // Selects which condition this filter checks
    public final int type;
    public final Object target;

    public ChannelEpisodeFilter(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean test(Object obj) {
        Channel channel;
        String cid;
        switch (this.type) {
            case 0:
                channel = ((ChannelEpisodeFragment) this.target).channel;
                if (channel != null) {
                    cid = channel.getCid();
                } else {
                    cid = null;
                }
                // Passes only when there is a channel whose cid is neither null nor blank. A null
                // channel, a null cid or a cid of spaces all yield false.
                if (cid == null || StringsKt.isBlank((CharSequence) cid)) {
                    return false;
                }
                return true;
            case 1:
                // True once the store holds at least one item.
                return !((ChannelEpisodeFragment) this.target).getHelper().store.getItems().isEmpty();
            default:
                throw null;
        }
    }
}
