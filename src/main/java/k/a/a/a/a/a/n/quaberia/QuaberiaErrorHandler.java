/*
 * RxJava error consumer with no state, shared through INSTANCE, that casts each received item to
 * Throwable and passes it to a static method on the activity.
 */
package k.a.a.a.a.a.n.quaberia;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;

import io.reactivex.functions.Consumer;

public final class QuaberiaErrorHandler implements Consumer {
    public static final QuaberiaErrorHandler INSTANCE = new QuaberiaErrorHandler();

    private QuaberiaErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Any item that is not a Throwable fails this cast with a ClassCastException.
        QuaberiaActivity.ignoreError((Throwable) obj);
    }
}
