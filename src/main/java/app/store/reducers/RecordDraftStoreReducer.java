package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import download.rx.AppLogger;

public final class RecordDraftStoreReducer extends n3.a.a.a.i<RecordDrafts, RecordDraftReducer> {
    public RecordDraftStoreReducer(RecordDrafts initial, RecordDraftReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            RecordDrafts state = null;
            if (RecordDraftReducer.UpdateItemsAction.class.isAssignableFrom(event.getClass())) {
                // Builds the drafts from the action alone, without b_3, unlike UpdateItemAction
                // below.
                state = c.reduce((RecordDraftReducer.UpdateItemsAction) event);
            }

            if (RecordDraftReducer.UpdateItemAction.class.isAssignableFrom(event.getClass())) {
                state = c.reduce(b_3, (RecordDraftReducer.UpdateItemAction) event);
            }

            // Checked last, so if an event matched several checks, the empty RecordDrafts built
            // here is what is passed on.
            if (RecordDraftReducer.RemoveAllAction.class.isAssignableFrom(event.getClass())) {
                AppLogger.log("RecordDraftReducer", "_RemoveAllAction");
                state = new RecordDrafts();
            }

            if (state != null) {
                a(state);
            }

        }
    }
}
