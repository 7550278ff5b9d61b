/*
 * RxJava consumer that casts each emitted item to StringHolder and passes it to the activity's
 * selectDefaultTab.
 */
package k.a.a.a.a.a.n.quaberia;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;

import app.playback.event.StringHolder;

import io.reactivex.functions.Consumer;

public final class QuaberiaResultConsumer implements Consumer {
    private final QuaberiaActivity activity;

    public QuaberiaResultConsumer(QuaberiaActivity quaberiaActivity) {
        this.activity = quaberiaActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Consumer is used raw, so the compiler does not check this cast, and any other item type
        // fails at runtime.
        this.activity.selectDefaultTab((StringHolder) obj);
    }
}
