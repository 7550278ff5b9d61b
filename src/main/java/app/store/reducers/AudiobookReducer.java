package app.store.reducers;

import app.data.audiobook.summary.AudiobookSummaryAction;
import app.data.audiobook.summary.AudiobookSummaryReducer;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class AudiobookReducer extends i<AudiobookSummaryAction, AudiobookSummaryReducer> {
    public AudiobookReducer(AudiobookSummaryAction state, AudiobookSummaryReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void a(a message) {
        AudiobookSummaryAction result = null;
        Class<?> clazz = message.getClass();
        if (AudiobookSummaryReducer.EmptyAction.class.isAssignableFrom(clazz)) {
            result = b_3;
            // the cache is only read while nothing has been loaded
            if (!result.loaded && result.data == null) {
                AudiobookSummaryAction cached = c.cache.get("audiobook_summary", AudiobookSummaryAction.class);
                if (cached != null) {
                    result = cached;
                }
            }
        }
        if (AudiobookSummaryReducer.LoadCacheAction.class.isAssignableFrom(clazz)) {
            result = b_3;
            AudiobookSummaryAction summary = ((AudiobookSummaryReducer.LoadCacheAction) message).state;
            // A loaded state is marked loading in place, an empty one adopts the summary, and one
            // with data but not loaded stays as is.
            if (summary.loading) {
                if (result.loaded) {
                    result.setLoading(true);
                } else if (result.data == null) {
                    result = summary;
                }
            } else {
                // Every finished summary is cached, even one with null data, and then replaces the
                // state.
                c.cache.put("audiobook_summary", summary);
                result = summary;
            }
        }
        if (result != null) {
            a(result);
        }
    }
}
