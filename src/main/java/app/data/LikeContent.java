/*
 * Shared stateless mapper whose apply casts its input to Result and returns
 * DataManager.extractUserLikeList of that result.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class LikeContent implements i {
    public static final LikeContent INSTANCE = new LikeContent();

    private LikeContent() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractUserLikeList((Result) obj);
    }
}
