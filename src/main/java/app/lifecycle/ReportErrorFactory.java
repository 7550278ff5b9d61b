/*
 * Shared stateless function that wraps each emitted List in a fresh ReportErrorItems, building one
 * new object per item rather than reusing any.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.ReportErrorItems;

import io.reactivex.functions.Function;

import java.util.List;

public final class ReportErrorFactory implements Function {
    public static final ReportErrorFactory INSTANCE = new ReportErrorFactory();

    private ReportErrorFactory() {
    }

    @Override
    public final Object apply(Object o) {
        return new ReportErrorItems((List) o);
    }
}
