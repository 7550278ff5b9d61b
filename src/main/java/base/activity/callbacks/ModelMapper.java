/*
 * Stateless RxJava mapper, shared via INSTANCE, that maps each Episode2 to the value
 * BaseActivity.extractEid returns for it.
 */
package base.activity.callbacks;

import app.playback.player.Episode2;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Function;

public final class ModelMapper implements Function {
    public static final ModelMapper INSTANCE = new ModelMapper();

    private ModelMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return BaseActivity.extractEid((Episode2) obj);
    }
}
