/*
 * Callback notified with a SessionBehavior whenever a session opens or closes.
 */
package cast.timeline;

public interface QueueListener {
    
    void onSessionOpened(SessionBehavior behavior);
    
    void onSessionClosed(SessionBehavior behavior);
}
