/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    /** Lets the button pick among the Cast routes. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(CastContext.getSharedInstance(context).getMergedSelector());
    }
}
