/*
 * Applies one record of a sync batch to a SearchState, picking the change from the batch's action
 * code. The reducer creates one instance per batch and runs it on every record through doOnNext.
 * All records in a batch therefore get the same kind of change.
 */
package app.store.newrelease;

import app.data.prefs.BatchBuffer;
import app.sync.entity.NewRelease;

import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseSyncConsumer<T> implements Consumer<NewRelease> {
    public final BatchBuffer.BatchAction $action;
    public final SearchState $target;

    public NewReleaseSyncConsumer(BatchBuffer.BatchAction batchAction, SearchState searchState) {
        this.$action = batchAction;
        this.$target = searchState;
    }

    @Override
    public final void accept(NewRelease newRelease) {
        BatchBuffer.BatchAction batchAction = this.$action;
        // Codes 1 and 2 both upsert, 3 removes by eid, and 5 clears; code 4 and any other code
        // leave the state untouched.
        switch (batchAction.action) {
            case 1:
            case 2:
                NewRelease newRelease2 = (NewRelease) newRelease;
                Intrinsics.checkExpressionValueIsNotNull((Object) newRelease2, "it");
                newRelease2.getEid();
                newRelease2.getCid();
                this.$target.upsert(NewReleaseRecord.Companion.build(newRelease2));
                return;
            case 3:
                SearchState searchState = this.$target;
                NewRelease newRelease3 = (NewRelease) newRelease;
                Intrinsics.checkExpressionValueIsNotNull((Object) newRelease3, "it");
                String eid = newRelease3.getEid();
                // A null eid throws here before removeById is reached, so the remove path needs
                // every record to carry an eid.
                Intrinsics.checkExpressionValueIsNotNull((Object) eid, "it.eid");
                searchState.removeById(eid);
                return;
            case 4:
            default:
                return;
            case 5:
                // reduce handles code 5 itself and streams no records for it, so reduce never
                // creates this consumer for code 5.
                this.$target.clear();
                return;
        }
    }
}
