/*
 * Callback that receives a DisplayMode each time onModeChanged is called.
 */
package gift.display;

import fm.welvilin.live.ui.gift.widget.DisplayMode;

public interface DisplayModeListener {
    void onModeChanged(DisplayMode displayMode);
}
