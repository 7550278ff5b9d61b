/*
 * Maps each incoming Result through MainActivity.mapResult, passing along the source tag fixed at
 * construction, and returns whatever that static method yields.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainResultMapper implements o3.a.i0.i {
    private final String sourceTag;

    public MainResultMapper(String str) {
        this.sourceTag = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return MainActivity.mapResult(this.sourceTag, (Result) obj);
    }
}
