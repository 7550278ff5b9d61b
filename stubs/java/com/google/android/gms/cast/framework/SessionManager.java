/* Stand-in for the Google Cast SDK (play-services-cast): no receiver device can be reached here; a session exists only when something starts one on the SessionManager, and its receiver keeps the loaded queue, the state and the position. */
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private CastSession currentCastSession;
    private final List<SessionManagerListener<CastSession>> listeners = new ArrayList<>();

    public CastSession getCurrentCastSession() {
        return currentCastSession;
    }

    public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
        listeners.remove(listener);
    }

    /** Connects to a receiver device (what the Cast button's route picker does). */
    public CastSession startSession(CastDevice device) {
        CastSession session = new CastSession(device);
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarting(session);
        currentCastSession = session;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionStarted(session, device.getFriendlyName());
        return session;
    }

    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentCastSession;
        if (session == null) return;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnding(session);
        currentCastSession = null;
        for (SessionManagerListener<CastSession> l : new ArrayList<>(listeners)) l.onSessionEnded(session, 0);
    }
}
