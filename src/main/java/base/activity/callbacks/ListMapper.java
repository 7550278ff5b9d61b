/*
 * RxJava mapper bound to one activity that replaces each emitted List with the result of that
 * activity's getEpisodesFor for the list.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import java.util.List;

import io.reactivex.functions.Function;

public final class ListMapper implements Function {
    private final BaseActivity activity;

    public ListMapper(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return this.activity.getEpisodesFor((List) obj);
    }
}
