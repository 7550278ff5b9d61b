/*
 * Hosts a video surface and cover artwork in an aspect-ratio frame and reacts to player callbacks.
 * The surface starts opaque dark grey. Video size changes resize the frame, and the first rendered
 * frame makes the surface transparent and hides the artwork.
 */
package fm.welvilin.player.exo.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.R;

import app.playback.player.VideoListener2;

public class PlayerVideoFrameView extends FrameLayout implements VideoListener2 {

  public AspectRatioFrameLayout contentFrame;
  /**
   * Last ratio given to the frame. It stays 1.0 until the first size change, which is the same
   * value used when the height is zero.
   */
  public float aspectRatio = 1.0f;
  public ImageView artworkView;
  public SurfaceView surfaceView;
  public WelviLinPlayer player;

  public PlayerVideoFrameView(@NonNull Context context) {
    this(context, null);
  }

  public PlayerVideoFrameView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PlayerVideoFrameView(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The layout is inflated into this view itself, so the lookups below must follow it, and the
    // casts rely on those ids having these types.
    LayoutInflater.from(getContext()).inflate(R.layout.player_video_view, this);
    surfaceView = (SurfaceView) findViewById(R.id.media_view);
    contentFrame = (AspectRatioFrameLayout) findViewById(R.id.video_content);
    artworkView = (ImageView) findViewById(R.id.video_artwork);
    surfaceView.setBackgroundColor(Color.argb(255, 51, 51, 51));
  }

  public ImageView getArtworkView() {
    return artworkView;
  }

  public float getAspectRatio() {
    return aspectRatio;
  }

  @Override
  public void onRenderedFirstFrame() {
    surfaceView.setBackgroundColor(Color.TRANSPARENT);
    artworkView.setVisibility(GONE); // hide artwork after first frame shows
  }

  @Override
  public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
      float pixelWidthHeightRatio) {
    if (contentFrame != null) {
      // Display width over height with non-square pixels folded in: 1920x1080 at pixel ratio 1.0
      // gives about 1.78, and a zero height falls back to 1 to avoid dividing by zero.
      float videoAspectRatio =
          (height == 0) ? 1 : (width * pixelWidthHeightRatio) / height;
      aspectRatio = videoAspectRatio;
      contentFrame.setAspectRatio(videoAspectRatio);
    }
  }

  public void setResizeMode(int resizeMode) {
    contentFrame.setResizeMode(resizeMode);
  }

  public void setSurfaceViewBackgroundColor(int color) {
    // Skipped once the artwork is GONE, as after onRenderedFirstFrame, so the transparent
    // background set there is kept.
    if (artworkView.getVisibility() != GONE) {
      surfaceView.setBackgroundColor(color);
    }
  }
}
