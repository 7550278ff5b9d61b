/*
 * Completable source holding one ProcessedResult; on each subscription it hands that same result
 * and the subscriber's emitter to DataManager.completeIfProcessed, and never calls the emitter
 * itself.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;

public final class ProcessedResultCompletable implements io.reactivex.CompletableOnSubscribe {

    private final ProcessedResult result;

    public ProcessedResultCompletable(ProcessedResult result) {
        this.result = result;
    }

    @Override // io.reactivex.CompletableOnSubscribe
    public final void subscribe(io.reactivex.CompletableEmitter emitter) throws Exception {
        DataManager.completeIfProcessed(this.result, emitter);
    }
}
