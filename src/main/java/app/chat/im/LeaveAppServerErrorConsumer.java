/*
 * RxJava consumer for the error path of leaving the app server; it logs the held room's id and
 * does not use the throwable it receives.
 */
package app.chat.im;

import fm.welvilin.live.model.data.room.Room;

import app.live.log.LiveLogger;

public final class LeaveAppServerErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final Room room;

    public LeaveAppServerErrorConsumer(Room room2) {
        this.room = room2;
    }

    @Override
    public void accept(Object th) {
        LiveLogger.logError(LiveLogger.INSTANCE, "IMEngine", "leaveAppServer(" + this.room.getId() + ") error", false, 4);
    }
}
