/*
 * Holds the audiobook summary state and passes each new state to setValue. An EmptyAction may swap
 * in a summary stored in key.stateCache under "audiobook_summary". A LoadCacheAction carries a
 * fresh summary: a finished one is written to that cache entry and becomes the state. The handler
 * is synchronized, so events on one instance are handled one at a time.
 */
package app.store.reducers;

import app.data.audiobook.summary.AudiobookSummaryAction;
import app.data.audiobook.summary.AudiobookSummaryReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class AudiobookReducer extends Subject<AudiobookSummaryAction, AudiobookSummaryReducer> {
    public AudiobookReducer(AudiobookSummaryAction state, AudiobookSummaryReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void handle(Event message) {
        AudiobookSummaryAction result = null;
        Class<?> clazz = message.getClass();
        if (AudiobookSummaryReducer.EmptyAction.class.isAssignableFrom(clazz)) {
            // Starts from the current value, so if the cache holds nothing, the unchanged state is
            // dispatched again.
            result = value;
            // the cache is only read while nothing has been loaded
            if (!result.cached && result.state == null) {
                AudiobookSummaryAction cached = key.stateCache.get("audiobook_summary", AudiobookSummaryAction.class);
                if (cached != null) {
                    result = cached;
                }
            }
        }
        if (AudiobookSummaryReducer.LoadCacheAction.class.isAssignableFrom(clazz)) {
            result = value;
            AudiobookSummaryAction summary = ((AudiobookSummaryReducer.LoadCacheAction) message).action;
            // While loading, a cached state keeps its data and only gains the loading flag, set on
            // the current object itself. An empty uncached state is replaced by the loading
            // summary. Otherwise the current state is re-dispatched as it is.
            if (summary.loading) {
                if (result.cached) {
                    result.loading = true;
                } else if (result.state == null) {
                    result = summary;
                }
            } else {
                // Only finished summaries are cached, so a later EmptyAction on an empty, uncached
                // state can restore one.
                key.stateCache.put("audiobook_summary", summary);
                result = summary;
            }
        }
        if (result != null) {
            setValue(result);
        }
    }
}
