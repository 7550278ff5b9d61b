/*
 * Checks that the draft store keeps drafts keyed by audio path, reading its value list after each
 * update action. The action's second argument picks the operation: the test expects 0 to put a
 * draft at the front, 1 to replace the entry with the same path, and 2 to remove it.
 */
package app.store.reducers;

import static org.junit.Assert.assertEquals;

import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDrafts;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordDraftStoreReducerTest {

    private static RecordDraftEntity draft(String audioPath, String title) {
        RecordDraftEntity entity = new RecordDraftEntity();
        entity.setAudioPath(audioPath);
        entity.setTitle(title);
        return entity;
    }

    @Test
    public void draftsAreMatchedByAudioPathNewestFirst() {
        RecordDraftStoreReducer store = new RecordDraftStoreReducer(new RecordDrafts(), new RecordDraftReducer());
        store.handle(new RecordDraftReducer._UpdateItemAction(draft("/a", "first"), 0));
        store.handle(new RecordDraftReducer._UpdateItemAction(draft("/b", "second"), 0));
        // /b was added after /a, so newest-first puts it at index 0.
        assertEquals("/b", store.value.get(0).getAudioPath());

        store.handle(new RecordDraftReducer._UpdateItemAction(draft("/a", "renamed"), 1));
        // The /a entry sits at index 1 behind /b. A 1 must replace it in place; an appended copy
        // would leave the old title at index 1.
        assertEquals("renamed", store.value.get(1).getTitle());

        // deleting a path that is not listed leaves the list as it was
        store.handle(new RecordDraftReducer._UpdateItemAction(draft("/c", "x"), 2));
        assertEquals(2, store.value.size());
        store.handle(new RecordDraftReducer._UpdateItemAction(draft("/a", "x"), 2));
        assertEquals(1, store.value.size());
        assertEquals("/b", store.value.get(0).getAudioPath());
    }
}
