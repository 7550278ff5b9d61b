/*
 * Turns each EpisodeListBundle into whatever the static EpisodeHelper.bundleToSingle returns for
 * it; the single shared instance holds no state and can be reused.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeListBundleMapper implements io.reactivex.functions.Function {

    public static final EpisodeListBundleMapper instance = new EpisodeListBundleMapper();

    private EpisodeListBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {

        return EpisodeHelper.bundleToSingle((EpisodeListBundle) obj);
    }
}
