/*
 * RxJava predicate that captures a list and channel settings when it is built. For each Episode
 * tested, it asks the activity's shouldAutoDelete whether to let that episode through.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettings;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import java.util.List;

import io.reactivex.functions.Predicate;

public final class EpisodeFilter implements Predicate {
    private final BaseActivity activity;
    /**
     * Held by reference, not copied, so changes made to this list object after construction are
     * visible to later test calls.
     */
    private final List list;
    private final ChannelSettings channelSettings;

    public EpisodeFilter(BaseActivity baseActivity, List list, ChannelSettings channelSettings) {
        this.activity = baseActivity;
        this.list = list;
        this.channelSettings = channelSettings;
    }

    @Override
    public final boolean test(Object obj) throws Exception {
        return this.activity.shouldAutoDelete(this.list, this.channelSettings, (Episode) obj);
    }
}
