package fm.welvilin.live.model.data.room;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(
        mv = {1, 1, 16},
        d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0007\u001a\u00020\u00058F\u00a2\u0006\u0006\u001a\u0004\b\b\u0010\tR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\tR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\f\u00a8\u0006\r"},
        d2 = {"Lfm/welvilin/live/model/data/room/JoinedRoom;", "", "room", "Lfm/welvilin/live/model/data/room/Room;", "joinedTime", "", "(Lfm/welvilin/live/model/data/room/Room;J)V", "joinedDuration", "getJoinedDuration", "()J", "getJoinedTime", "getRoom", "()Lfm/welvilin/live/model/data/room/Room;", "live-model_release"}
)
public final class JoinedRoom {
    public final long getJoinedDuration() {
        return System.currentTimeMillis() - this.joinedTime;
    }

    public final long getJoinedTime() {
        return this.joinedTime;
    }

    public final Room getRoom() {
        return this.room;
    }

    public final long joinedTime;
    public final Room room;

    public JoinedRoom(Room room, long joinedTime) {
        Intrinsics.checkParameterIsNotNull(room, "room");
        this.room = room;
        this.joinedTime = joinedTime;
    }
}
