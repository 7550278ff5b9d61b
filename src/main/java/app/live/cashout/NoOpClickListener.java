/*
 * Click listener that ignores every click.
 */
package app.live.cashout;

import android.view.View;

/**
 * no-op button click listener.
 *
 */
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * The listener has no state, so this one shared instance serves all callers.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
