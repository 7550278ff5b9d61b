package com.waze.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Waze Audio SDK's navigation bar (a vendor library no registry serves): the bar
 * a screen shows while Waze navigates. Here Waze never runs, so it stays hidden; the app turns it
 * on or off with c(enabled) (the member's name in the app's build) and sets its listener.
 */
public class WazeNavigationBar extends FrameLayout {
    /** Listener for the bar's events. */
    public interface e {
    }

    private e listener;
    private boolean enabled;

    public WazeNavigationBar(Context context) {
        super(context);
    }

    public WazeNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(e listener) {
        this.listener = listener;
    }

    /** Allows the bar (true) or hides it for good (false). */
    public void c(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            setVisibility(GONE);
        }
    }
}
