package fm.welvilin.meditation.event;

import fm.welvilin.meditation.data.model.Track;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0016R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t"}, d2 = {"Lfm/welvilin/meditation/event/ScheduleRetryEvent;", "Lfm/welvilin/meditation/event/InternalEvent;", "track", "Lfm/welvilin/meditation/data/model/Track;", "(Lfm/welvilin/meditation/data/model/Track;)V", "getTrack", "()Lfm/welvilin/meditation/data/model/Track;", "toString", "", "meditation_release"}, mv = {1, 1, 16})
public final class ScheduleRetryEvent extends InternalEvent {
    public final Track track;

    public ScheduleRetryEvent(Track track) {
        this.track = track;
    }

    public final Track getTrack() {
        return this.track;
    }

    @Override
    public String toString() {
        return "ScheduleRetryEvent(track='" + this.track + "')";
    }
}
