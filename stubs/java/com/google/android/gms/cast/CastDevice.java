/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast;

public final class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
