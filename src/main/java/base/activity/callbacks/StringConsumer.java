/*
 * RxJava consumer bound to one activity that calls deleteEpisode once for each emitted String, in
 * emission order.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

public final class StringConsumer implements Consumer {
    private final BaseActivity activity;

    public StringConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.deleteEpisode((String) obj);
    }
}
