package app.store.reducers;

import app.report.fetch.ReportBox;
import app.report.fetch.ReportFetcher;

public final class ReportReducer extends n3.a.a.a.i<ReportBox, ReportFetcher> {
    public ReportReducer(ReportBox state, ReportFetcher fetcher) {
        super(state, fetcher);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            ReportBox state = null;
            if (ReportFetcher.ReportState.class.isAssignableFrom(event.getClass())) {
                state = b_3;
                ReportBox loaded = ((ReportFetcher.ReportState) event).result;
                // An error result keeps the current state while it is loading or already holds data
                if (loaded.error && state.loading) {
                    state.setError(true);
                } else if (!loaded.error || state.data == null) {
                    // Only results with data are cached under this key.
                    if (loaded.data != null) {
                        c.cache.put("_channel_or_comment_report", loaded);
                    }
                    state = loaded;
                }
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
