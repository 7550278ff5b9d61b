/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast.framework;

/** Told when the Cast state changes (no device, not connected, connecting, connected). */
public interface CastStateListener {
    default void onCastStateChanged(int newState) {
    }
}
