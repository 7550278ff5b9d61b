/*
 * Click listener with six preset instances, each opening one fixed in-app route through
 * RouteLauncher.openRawPath. DOWNLOADED_ALT and DOWNLOADED both open /app/downloaded, so either
 * can be used where that screen is wanted.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class NavigationClickListener implements View.OnClickListener {

    public static final NavigationClickListener HISTORY = new NavigationClickListener(0);
    public static final NavigationClickListener DOWNLOADED_ALT = new NavigationClickListener(1);
    public static final NavigationClickListener DOWNLOADED = new NavigationClickListener(2);
    public static final NavigationClickListener PLAYLIST = new NavigationClickListener(3);
    public static final NavigationClickListener RELEASE = new NavigationClickListener(4);
    public static final NavigationClickListener FAVORITE = new NavigationClickListener(5);

    /**
     * Set at construction, so an instance always opens the same path.
     */
    public final int mode;

    public NavigationClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view v is never read, so one instance can be attached to any number of
        // views.
        switch (this.mode) {
            case 0: {
                RouteLauncher.openRawPath("/app/history");
                break;
            }
            case 1: {
                RouteLauncher.openRawPath("/app/downloaded");
                break;
            }
            case 2: {
                RouteLauncher.openRawPath("/app/downloaded");
                break;
            }
            case 3: {
                RouteLauncher.openRawPath("/app/allplaylist");
                break;
            }
            case 4: {
                RouteLauncher.openRawPath("/app/episode/release");
                break;
            }
            case 5: {
                RouteLauncher.openRawPath("/app/favorite");
                break;
            }
            default:
                // Any mode outside 0 to 5 throws NullPointerException.
                throw null;
        }
    }
}
