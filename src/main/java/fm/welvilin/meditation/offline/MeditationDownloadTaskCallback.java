package fm.welvilin.meditation.offline;

import fm.welvilin.meditation.offline.error.MeditationDownloadException;

import kotlin.Metadata;

@Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\"\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH&\u00a8\u0006\n", d2 = {"Lfm/welvilin/meditation/offline/MeditationDownloadTaskCallback;", "", "onStateChanged", "", "task", "Lfm/welvilin/meditation/offline/MeditationDownloadTask;", "state", "Lfm/welvilin/meditation/offline/MeditationDownloaderState;", "cause", "Lfm/welvilin/meditation/offline/error/MeditationDownloadException;", "meditation_release"}, mv = {1, 1, 16})
public interface MeditationDownloadTaskCallback {
    void onStateChanged(MeditationDownloadTask meditationDownloadTask, MeditationDownloaderState meditationDownloaderState, MeditationDownloadException meditationDownloadException);
}
