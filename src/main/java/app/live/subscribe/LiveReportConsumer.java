/*
 * Copies the report held by each emitted LiveReportState into the personal activity's mLiveReport
 * field.
 */
package app.live.subscribe;

import fm.welvilin.live.model.data.report.LiveReport;
import fm.welvilin.live.ui.personal.LivePersonalActivity;

import app.live.state.LiveReportState;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class LiveReportConsumer implements Consumer<LiveReportState> {
    public final LivePersonalActivity activity;

    public LiveReportConsumer(LivePersonalActivity livePersonalActivity) {
        this.activity = livePersonalActivity;
    }

    public final void accept(LiveReportState liveReportState) {
        Intrinsics.checkExpressionValueIsNotNull((Object) liveReportState, "it");
        Object state = liveReportState.state;
        // A state with no report keeps the report stored earlier instead of clearing it.
        if (state != null) {
            // The cast throws if the state holds anything other than a LiveReport.
            LiveReport report = (LiveReport) state;
            Intrinsics.checkExpressionValueIsNotNull((Object) report, "it.state");
            this.activity.mLiveReport = report;
        }
    }
}
