package com.waze.sdk;

/**
 * Stand-in for the Waze SDK's base connection (a vendor library no registry serves). Here no Waze
 * app runs to bind to, so a connection never opens: isConnected() stays false until disconnect().
 */
public class WazeSdk {
    protected boolean connected;

    /** True while the Waze app holds this connection. */
    public boolean isConnected() {
        return connected;
    }

    /** Drops the connection. */
    public void disconnect() {
        connected = false;
    }
}
