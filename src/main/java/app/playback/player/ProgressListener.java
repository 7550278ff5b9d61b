/*
 * Callback given the previous and the current progress value.
 */
package app.playback.player;

public interface ProgressListener {
    void onProgressChanged(int lastProgress, int curProgress);
}
