/*
 * Serves as the subscribe step of an RxJava Observable. Each subscription passes its emitter to
 * the held activity's checkAutoDelete, so any items, errors or completion come from that call.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ActionRunner implements ObservableOnSubscribe {
    private final BaseActivity activity;

    public ActionRunner(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) throws Exception {
        // An exception thrown here leaves subscribe, and RxJava's create operator delivers it to
        // the subscriber as an error.
        this.activity.checkAutoDelete(emitter);
    }
}
