package fm.welvilin.meditation.event;

import fm.welvilin.meditation.offline.MeditationDownloadTask;
import fm.welvilin.meditation.offline.MeditationDownloaderState;
import fm.welvilin.meditation.offline.error.MeditationDownloadException;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u001f\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\u0002\u0010\bJ\b\u0010\u000f\u001a\u00020\u0010H\u0016R\u0013\u0010\u0006\u001a\u0004\u0018\u00010\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000e\u00a8\u0006\u0011"}, d2 = {"Lfm/welvilin/meditation/event/PreloadStateEvent;", "", "task", "Lfm/welvilin/meditation/offline/MeditationDownloadTask;", "state", "Lfm/welvilin/meditation/offline/MeditationDownloaderState;", "cause", "Lfm/welvilin/meditation/offline/error/MeditationDownloadException;", "(Lfm/welvilin/meditation/offline/MeditationDownloadTask;Lfm/welvilin/meditation/offline/MeditationDownloaderState;Lfm/welvilin/meditation/offline/error/MeditationDownloadException;)V", "getCause", "()Lfm/welvilin/meditation/offline/error/MeditationDownloadException;", "getState", "()Lfm/welvilin/meditation/offline/MeditationDownloaderState;", "getTask", "()Lfm/welvilin/meditation/offline/MeditationDownloadTask;", "toString", "", "meditation_release"}, mv = {1, 1, 16})
public final class PreloadStateEvent {
    public final MeditationDownloadException cause;
    public final MeditationDownloaderState state;
    public final MeditationDownloadTask task;

    public PreloadStateEvent(MeditationDownloadTask meditationDownloadTask, MeditationDownloaderState meditationDownloaderState, MeditationDownloadException meditationDownloadException) {
        Intrinsics.checkParameterIsNotNull(meditationDownloadTask, "task");
        Intrinsics.checkParameterIsNotNull(meditationDownloaderState, "state");
        this.task = meditationDownloadTask;
        this.state = meditationDownloaderState;
        this.cause = meditationDownloadException;
    }

    public final MeditationDownloadException getCause() {
        return this.cause;
    }

    public final MeditationDownloaderState getState() {
        return this.state;
    }

    public final MeditationDownloadTask getTask() {
        return this.task;
    }

    @Override
    public String toString() {
        return "PreloadStateEvent(task=" + this.task + ", state=" + this.state + ", cause=" + this.cause + ')';
    }
}
