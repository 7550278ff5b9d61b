/*
 * Holds what a transaction callable returns: its value and the events it produced, which
 * executeTransaction passes back as its result.
 */
package data.localdb.extension;

import app.playback.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class TransactionResult<T> {
    public final T value;

    public final List<BaseEvent> events;

    /**
     * Mask bits mark arguments the caller left out: bit 1 sets table to "", bit 8 creates a new
     * actions list, and bit 16 uses the shared empty events list.
     */
    public TransactionResult(String table, Object value, boolean changed, List actions, List events, int mask) {
        if ((mask & 1) != 0) {
            table = "";
        }

        if ((mask & 8) != 0) {
            actions = new ArrayList();
        }

        if ((mask & 16) != 0) {
            events = EmptyList.INSTANCE;
        }

        this.value = (T) value;
        this.events = events;
    }

    // The forms Kotlin callers use, the defaults filled in as the mask above gives them.
    public TransactionResult(String table, T value) {
        this(table, value, false, null, null, 8 | 16);
    }

    public TransactionResult(String table, T value, boolean changed) {
        this(table, value, changed, null, null, 8 | 16);
    }

    /**
     * Passing events gives mask 8, so only actions is defaulted and the given events list is kept.
     */
    public TransactionResult(String table, T value, boolean changed, List events) {
        this(table, value, changed, null, events, 8);
    }
}
