/*
 * Shared stateless function that maps a StringListHolder to its cids field; a null holder throws
 * NullPointerException.
 */
package app.lifecycle;

import app.playback.event.StringListHolder;

import io.reactivex.functions.Function;

public final class CidsExtractor implements Function {
    public static final CidsExtractor INSTANCE = new CidsExtractor();

    private CidsExtractor() {
    }

    @Override
    public final Object apply(Object o) {
        return ((StringListHolder) o).cids;
    }
}
