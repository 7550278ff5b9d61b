package fm.welvilin.download.interfaces;

/**
 * Hears a download's progress: the episode id, the percent done and the bytes (the screens that
 * show a download's progress register one with the download controller).
 */
public interface OnProgressListener {
    void onProgress(String eid, int progress, long currentSize, long totalSize);
}
