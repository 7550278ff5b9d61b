/*
 * Mapping function that casts each item to ReportErrorItems and returns whatever reportErrors on
 * the held AppLifecycle yields, so the stream continues with that result.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.ReportErrorItems;

import io.reactivex.functions.Function;

public final class ReportErrorMapper implements Function {
    private final AppLifecycle app;

    public ReportErrorMapper(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.app.reportErrors((ReportErrorItems) o);
    }
}
