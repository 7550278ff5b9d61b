/*
 * Shared stateless Rx function that maps any BubbleTextProvider to the value of its getBubbleText.
 */
package app.model.state;

import app.ui.bubble.BubbleTextProvider;
import io.reactivex.functions.Function;

public final class BubbleTextMapper implements Function {
    public static final BubbleTextMapper INSTANCE = new BubbleTextMapper();

    private BubbleTextMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((BubbleTextProvider) obj).getBubbleText();
    }
}
