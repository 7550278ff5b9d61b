/*
 * Runs when the snackbar's 500 ms timer fires and turns the fragment's pending drafts list into
 * database removals, then empties that list. It ignores the timer value it receives and reads all
 * its state through the callback's fragment.
 */
package k.a.a.a.a.a.n.quaberia.draft;

import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

import io.reactivex.functions.Consumer;
import io.requery.Persistable;

import kotlin.jvm.internal.Intrinsics;

public final class DraftClearConsumer<T> implements Consumer {
    public final DraftDeleteSnackbarCallback callback;

    public DraftClearConsumer(DraftDeleteSnackbarCallback draftDeleteSnackbarCallback) {
        this.callback = draftDeleteSnackbarCallback;
    }

    // Removes every draft still pending deletion from the database, then empties the pending list.
    @Override
    public final void accept(Object obj) {
        // Each entity gets its own RemoveRecordDraftAction, which goes through the root store and
        // is subscribed with no handlers, so no result is observed here.
        for (RecordDraftEntity entity : this.callback.fragment.drafts) {
            n3.rx.flow.EventTransformer rootStore = this.callback.fragment.getRootStore();
            io.requery.reactivex.ReactiveEntityStore<Persistable> database = this.callback.fragment.mDatabase;
            // If mDatabase was never assigned, the Kotlin helper throws at this entity, and
            // removals dispatched for earlier entities in the loop are not undone.
            if (database != null) {
                rootStore.transform(new RecordDraftReducer.RemoveRecordDraftAction(database, entity)).subscribe();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDatabase");
                throw null;
            }
        }
        // Clearing after the loop, and not inside it, keeps the list unchanged while it is being
        // iterated.
        this.callback.fragment.drafts.clear();
    }
}
