/*
 * RxJava completion action that writes a log entry, through the error logger, saying that leaving
 * the app server succeeded for the held room.
 */
package app.chat.im;

import fm.welvilin.live.model.data.room.Room;

import app.live.log.LiveLogger;

public final class LeaveAppServerAction implements io.reactivex.functions.Action {
    public final Room room;

    public LeaveAppServerAction(Room room2) {
        this.room = room2;
    }

    @Override
    public final void run() {
        LiveLogger.logError(LiveLogger.INSTANCE, "IMEngine", "leaveAppServer(" + this.room.getId() + ") success", false, 4);
    }
}
