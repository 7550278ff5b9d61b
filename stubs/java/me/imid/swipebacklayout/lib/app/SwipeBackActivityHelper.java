/* Stand-in for SwipeBackLayout's activity helper (me.imid.swipebacklayout.lib, not served by a registry). */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike the library, this leaves the window's background untouched.
     */
    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
