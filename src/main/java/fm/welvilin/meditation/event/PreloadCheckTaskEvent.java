package fm.welvilin.meditation.event;

import fm.welvilin.meditation.offline.MeditationDownloadTask;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b"}, d2 = {"Lfm/welvilin/meditation/event/PreloadCheckTaskEvent;", "", "task", "Lfm/welvilin/meditation/offline/MeditationDownloadTask;", "percentage", "", "(Lfm/welvilin/meditation/offline/MeditationDownloadTask;F)V", "getPercentage", "()F", "getTask", "()Lfm/welvilin/meditation/offline/MeditationDownloadTask;", "meditation_release"}, mv = {1, 1, 16})
public final class PreloadCheckTaskEvent {
    public final float percentage;
    public final MeditationDownloadTask task;

    public PreloadCheckTaskEvent(MeditationDownloadTask meditationDownloadTask, float percentage) {
        Intrinsics.checkParameterIsNotNull(meditationDownloadTask, "task");
        this.task = meditationDownloadTask;
        this.percentage = percentage;
    }

    public final float getPercentage() {
        return this.percentage;
    }

    public final MeditationDownloadTask getTask() {
        return this.task;
    }
}
