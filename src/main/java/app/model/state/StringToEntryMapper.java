/*
 * Shared stateless Rx function that wraps each emitted String in a new BubbleString.
 */
package app.model.state;

import app.ui.bubble.BubbleString;
import io.reactivex.functions.Function;

public final class StringToEntryMapper implements Function {
    public static final StringToEntryMapper INSTANCE = new StringToEntryMapper();

    private StringToEntryMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return new BubbleString((String) obj);
    }
}
