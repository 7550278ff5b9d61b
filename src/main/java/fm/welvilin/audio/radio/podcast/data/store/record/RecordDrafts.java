/*
 * Final list of RecordDraftEntity objects whose Object-typed lookup, removal and size methods
 * route to typed overloads that call the ArrayList implementation. Arguments that are not
 * RecordDraftEntity are treated as absent: indexOf and lastIndexOf give -1, and remove gives
 * false.
 */
package fm.welvilin.audio.radio.podcast.data.store.record;

import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;

import java.util.ArrayList;
import java.util.List;

public final class RecordDrafts extends ArrayList<RecordDraftEntity> {
    public RecordDrafts() {
    }

    public int getSize() {
        // Calls super.size() because size() is overridden to call this method; calling size() here
        // would recurse without end.
        return super.size();
    }

    public RecordDrafts(List<? extends RecordDraftEntity> list) {
        super();
        addAll(list);
    }

    public boolean contains(RecordDraftEntity entity) {
        return super.contains(entity);
    }

    // Only RecordDraftEntity elements can be contained; anything else is never found.
    @Override
    public final boolean contains(Object o) {
        if (o instanceof RecordDraftEntity) {
            return contains((RecordDraftEntity) o);
        }
        return false;
    }

    public int indexOf(RecordDraftEntity entity) {
        return super.indexOf(entity);
    }

    @Override
    public final int indexOf(Object o) {
        if (o instanceof RecordDraftEntity) {
            // The cast selects the typed overload, which goes to ArrayList, so this override does
            // not call itself again.
            return indexOf((RecordDraftEntity) o);
        }
        return -1;
    }

    public int lastIndexOf(RecordDraftEntity entity) {
        return super.lastIndexOf(entity);
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (o instanceof RecordDraftEntity) {
            return lastIndexOf((RecordDraftEntity) o);
        }
        return -1;
    }

    @Override
    public final RecordDraftEntity remove(int i) {
        // removeAt reaches ArrayList.remove(int), so an index out of range throws
        // IndexOutOfBoundsException.
        return removeAt(i);
    }

    public boolean remove(RecordDraftEntity entity) {
        return super.remove(entity);
    }

    @Override
    public final boolean remove(Object o) {
        if (o instanceof RecordDraftEntity) {
            return remove((RecordDraftEntity) o);
        }
        return false;
    }

    public RecordDraftEntity removeAt(int i) {
        return super.remove(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
