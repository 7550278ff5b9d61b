package app.live.subscribe;

import fm.welvilin.live.model.data.report.LiveReport;
import fm.welvilin.live.ui.personal.LivePersonalActivity;

import app.live.state.LiveReportState;

import o3.a.i0.g;

import p3.u.b.p;

public final class LiveReportConsumer<T> implements g<LiveReportState> {
    public final LivePersonalActivity activity;

    public LiveReportConsumer(LivePersonalActivity livePersonalActivity) {
        this.activity = livePersonalActivity;
    }

    public final void accept(LiveReportState liveReportState) {
        p.a((Object) liveReportState, "it");
        Object state = liveReportState.state;
        // A null state leaves the previous report in place, so the field keeps the last non-null
        // one; another type fails the cast.
        if (state != null) {
            LiveReport report = (LiveReport) state;
            p.a((Object) report, "it.state");
            this.activity.liveReport = report;
        }
    }
}
