/*
 * RxJava consumer bound to one activity that forwards each emitted PurchaseHolder to
 * onEpisodePurchased. Items of another type fail the cast and surface as a stream error.
 */
package base.activity.callbacks;

import app.playback.event.PurchaseHolder;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

public final class ModelConsumer implements Consumer {
    private final BaseActivity activity;

    public ModelConsumer(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.onEpisodePurchased((PurchaseHolder) obj);
    }
}
