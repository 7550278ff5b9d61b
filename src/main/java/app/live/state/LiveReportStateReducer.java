/*
 * Serves the live report, preferring a cached copy. FetchReportAction reads "live_report" from the
 * ContentCache. On a hit it emits one UpdateReportAction with that report and makes no API call.
 * Otherwise it emits a boolean-built action and then the fetched report. The update method merges
 * the action into the current state and writes reports back under the same key, which a later
 * fetch will read.
 */
package app.live.state;

import app.cache.ContentCache;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.report.LiveReport;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Reducer for the live report state.
 */
@n3.rx.flow.annotations.Monitored
public final class LiveReportStateReducer {

    public final ContentCache mCache;


    public LiveReportStateReducer(ContentCache cache) {
        this.mCache = cache;
    }

    /**
     * Fetches the report, using the cached one when present.
     */
    public static final class FetchReportAction implements AsyncAction {
        public final LiveDataManager liveDataManager;

        public FetchReportAction(LiveDataManager mLiveDataManager, ContentCache stateCache) {
            this.liveDataManager = mLiveDataManager;
            // This cache must be the one update writes to, or the cached path would never be
            // taken.
            this.stateCache = stateCache;
        }


        public final ContentCache stateCache;

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            LiveReportState reportState = (LiveReportState) stateCache.get("live_report", LiveReportState.class);
            // A cached entry with no report counts as a miss, so an error state saved in the cache
            // still triggers a network fetch.
            boolean cached = reportState != null && reportState.state != null;
            if (cached) {
                UpdateReportAction action = new UpdateReportAction(reportState.state);
                Observable<Action> observable = Observable.just((Action) action);
                return observable;
            } else {
                // startWith dispatches the boolean-built action before the request finishes. There
                // is no error mapping, so a failed getReport ends the stream with an error.
                Observable<Action> observable = liveDataManager.liveApi.getReport()
                        .subscribeOn(Schedulers.io())
                        .map(ReportMapper.instance)
                        .startWith(new UpdateReportAction());
                return observable;
            }
        }

        public static final class ReportMapper implements Function<LiveReport, Action> {
            public ReportMapper() {
            }

            @Override
            public final UpdateReportAction apply(LiveReport result) {
                return new UpdateReportAction(result);
            }

            public static final ReportMapper instance = new ReportMapper();
        }
    }

    /**
     * Action to update the report state.
     */
    public final static class UpdateReportAction implements Action {
        public final LiveReportState state;

        public UpdateReportAction() {
            this.state = new LiveReportState(true);
        }

        public UpdateReportAction(LiveReport report) {
            this.state = new LiveReportState(report);
        }
    }


    /**
     * On a failed result, a cached current state only gets its error flag set, and an uncached one
     * that holds a report is returned unchanged. Otherwise the new state wins.
     */
    public final LiveReportState update(LiveReportState state, UpdateReportAction action) {
        LiveReportState newState = action.state;
        if (newState.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else {
                LiveReport liveReport = state.state;
                if (liveReport != null) {
                    return state;
                }
            }
        }
        LiveReportState liveRoomsState = action.state;
        // Only a state holding a report is stored under "live_report", so a failed fetch never
        // replaces a cached report.
        if (liveRoomsState.state != null) {
            mCache.put("live_report", liveRoomsState);
        }
        return action.state;
    }

}
