/*
 * RxJava mapper bound to one activity that replaces each Boolean item with what that activity's
 * loadAllEpisodes returns for it.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Function;

public final class BooleanMapper implements Function {
    private final BaseActivity activity;

    public BooleanMapper(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // A non-Boolean item makes the cast throw, and RxJava turns that into an error signal.
        return this.activity.loadAllEpisodes((Boolean) obj);
    }
}
