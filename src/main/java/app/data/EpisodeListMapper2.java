/*
 * RxJava mapping function that passes each List it receives to its controller's fetchEpisodeStream
 * and emits whatever that call returns.
 */
package app.data;

import java.util.List;

public final class EpisodeListMapper2 implements io.reactivex.functions.Function {
    private final EpisodeDownloadController helper;

    public EpisodeListMapper2(EpisodeDownloadController episodeDownloadController) {
        this.helper = episodeDownloadController;
    }

    @Override
    public final Object apply(Object list) throws Exception {
        return this.helper.fetchEpisodeStream((List) list);
    }
}
