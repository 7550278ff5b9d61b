/*
 * Loads the report from the API and turns it into a store action. ReportLoader calls the API and
 * maps the result through ResultM0Mapper and ReportMapper into a ReportState. On any error it
 * emits a ReportState with a cleared box instead. fetchIfStale runs that loader against the store
 * and records the fetch time.
 */
package app.report.fetch;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Report;

import app.data.ResultM0Mapper;
import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.cache.ContentCache;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class ReportFetcher {

    public static class ReportState implements n3.rx.flow.Action {
        public final ReportBox box;

        public ReportState() {
            box = new ReportBox(true);
        }

        public ReportState(Report report) {
            this.box = new ReportBox(report);
        }
    }

    public static class ReportLoader implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public ReportLoader(@NonNull DataManager dataManager) {
            this.dataManager = dataManager;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // subscribeOn moves the subscription, and so the API call itself, onto the io
            // scheduler.
            return dataManager.welvilinApi.getReport()
                    .map(ResultM0Mapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(ReportMapper.INSTANCE)
                    .onErrorReturnItem(new ReportState());
        }
    }

    @NonNull
    public ContentCache report;

    public ReportFetcher(@NonNull final ContentCache cache) {
        this.report = cache;
    }

    // Reloads the report when no report types are held or the last fetch is more than 30 minutes away.
    public static void fetchIfStale(RootStore state, DataManager dataManager, AppPreferences preferences) {
        if (state == null) return;
        final long now = System.currentTimeMillis();
        // A timestamp from 40 minutes ago gives a gap of 2,400,000 ms, which is over 1,800,000, so
        // the report loads again. With no stored timestamp the default of -1 makes the gap roughly
        // now, so a load always runs.
        if (state.getReport() == null || state.getReport().state == null || state.getReport().state.getType() == null
                || state.getReport().state.getType().size() == 0 || Math.abs(preferences.getLong("pref_report_fetch_TIMESTAMP", -1L) - now) > 30 * 60 * 1000) {
            state.transform(new ReportLoader(dataManager)).subscribe();
            // The time is stored when the load starts, so a failed load still counts for the
            // 30-minute check.
            preferences.setLong("pref_report_fetch_TIMESTAMP", now);
        }
    }

}
