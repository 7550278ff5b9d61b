/*
 * Callback for video size changes and for the first rendered frame.
 */
package app.playback.player;

public interface VideoListener2 {

    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    public void onRenderedFirstFrame();

}
