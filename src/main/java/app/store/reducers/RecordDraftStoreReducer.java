/*
 * Maintains record drafts under this object's lock through three actions. A bulk items action is
 * built by key.fetch, a single item action is merged into value by key.update, and a remove-all
 * action resets to an empty RecordDrafts. Each action class is checked independently.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import download.rx.AppLogger;

public final class RecordDraftStoreReducer extends n3.rx.flow.Subject<RecordDrafts, RecordDraftReducer> {
    public RecordDraftStoreReducer(RecordDrafts initial, RecordDraftReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            RecordDrafts state = null;
            if (RecordDraftReducer._UpdateItemsAction.class.isAssignableFrom(event.getClass())) {
                // Builds the drafts from the action alone, without value, unlike UpdateItemAction
                // below.
                state = key.fetch((RecordDraftReducer._UpdateItemsAction) event);
            }

            if (RecordDraftReducer._UpdateItemAction.class.isAssignableFrom(event.getClass())) {
                state = key.update(value, (RecordDraftReducer._UpdateItemAction) event);
            }

            if (RecordDraftReducer._RemoveAllAction.class.isAssignableFrom(event.getClass())) {
                // The debug line is logged once for each remove-all event, before the drafts are
                // replaced.
                AppLogger.instance.debug("RecordDraftReducer", "_RemoveAllAction");
                state = new RecordDrafts();
            }

            // A null from fetch or update publishes nothing, so the previous drafts remain.
            if (state != null) {
                setValue(state);
            }

        }
    }
}
