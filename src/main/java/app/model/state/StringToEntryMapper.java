package app.model.state;

import app.ui.bubble.BubbleString;
import o3.a.i0.Function;

public final class StringToEntryMapper implements Function {
    public static final StringToEntryMapper INSTANCE = new StringToEntryMapper();

    private StringToEntryMapper() {
    }

    /**
     * Wraps each String in a new BubbleString; non-String input fails the cast.
     */
    @Override
    public final Object apply(Object obj) {
        return new BubbleString((String) obj);
    }
}
