/*
 * Merges fetched report results into the held ReportBox under this object's lock. Results that
 * carry data are stored under "_channel_or_comment_report" in key.report.
 */
package app.store.reducers;

import app.report.fetch.ReportBox;
import app.report.fetch.ReportFetcher;

public final class ReportReducer extends n3.rx.flow.Subject<ReportBox, ReportFetcher> {
    public ReportReducer(ReportBox state, ReportFetcher fetcher) {
        super(state, fetcher);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            ReportBox state = null;
            if (ReportFetcher.ReportState.class.isAssignableFrom(event.getClass())) {
                state = value;
                ReportBox loaded = ((ReportFetcher.ReportState) event).box;
                // An error result keeps the current state while it is loading or already holds data
                if (loaded.error && state.loading) {
                    state.setError(true);
                } else if (!loaded.error || state.state == null) {
                    // An error result that replaces an empty state has no data, so it is never
                    // written to the store.
                    if (loaded.state != null) {
                        key.report.put("_channel_or_comment_report", loaded);
                    }
                    state = loaded;
                }
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
