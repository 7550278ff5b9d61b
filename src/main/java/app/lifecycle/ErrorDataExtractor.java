/*
 * Shared stateless function that maps a ReportErrorHolder to its errorData field; a null holder
 * throws NullPointerException.
 */
package app.lifecycle;

import app.playback.event.ReportErrorHolder;

import io.reactivex.functions.Function;

public final class ErrorDataExtractor implements Function {
    public static final ErrorDataExtractor INSTANCE = new ErrorDataExtractor();

    private ErrorDataExtractor() {
    }

    @Override
    public final Object apply(Object o) {
        return ((ReportErrorHolder) o).errorData;
    }
}
