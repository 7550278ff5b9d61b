/*
 * Callable that runs EpisodesOperator.loadEpisodes, so that EpisodesOperator.call can wrap the
 * blocking load in Observable.fromCallable.
 */
package k.a.a.a.a.b.a.a3.episodemap;

import java.util.concurrent.Callable;

public final class EpisodesOperatorCall implements Callable {
    private final SyncedEpisodeAction.EpisodesOperator operator;

    public EpisodesOperatorCall(SyncedEpisodeAction.EpisodesOperator episodesOperator) {
        this.operator = episodesOperator;
    }

    @Override
    public final Object call() throws Exception {
        return this.operator.loadEpisodes();
    }
}
