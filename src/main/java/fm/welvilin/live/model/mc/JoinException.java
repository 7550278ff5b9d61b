/*
 * Carries a Room alongside the Throwable that caused a failure, so whoever catches it learns which
 * room was involved.
 */
package fm.welvilin.live.model.mc;

public final class JoinException extends java.lang.Exception {
    public final fm.welvilin.live.model.data.room.Room room;
    
    public final fm.welvilin.live.model.data.room.Room getRoom() {
        return room;
    }
    
    public JoinException(@org.jetbrains.annotations.NotNull()
    fm.welvilin.live.model.data.room.Room room, @org.jetbrains.annotations.NotNull()
    java.lang.Throwable cause) {
        // The cause chains through getCause.
        super(cause);
        this.room = room;
    }
}
