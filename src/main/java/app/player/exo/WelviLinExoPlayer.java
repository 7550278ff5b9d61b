/*
 * Builds an ExoPlayer from the parts held by a DefaultPlayerComponent and binds it to the app's
 * main looper. It keeps its PlaybackEngine behind a SoftReference through the SoftPlayer
 * accessors. The garbage collector can clear that reference, so readers must handle a null get().
 */
package app.player.exo;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import app.player.exo.loadcontrol.BufferLoadControl;
import app.player.audio.PlaybackRenderersFactory;
import app.playback.player.PlaybackEngine;
import app.playback.player.SoftPlayer;
import app.player.util.PlayerUtils;

import fm.welvilin.player.exo.DefaultPlayerComponent;

import java.lang.ref.SoftReference;

public final class WelviLinExoPlayer extends SimpleExoPlayer implements SoftPlayer {

  public SoftReference<PlaybackEngine> listenerRef;

  @Override
  public final SoftReference<PlaybackEngine> getEngineRef() {
    return listenerRef;
  }

  @Override
  public final void setEngineRef(SoftReference<PlaybackEngine> engineRef) {
    listenerRef = engineRef;
  }

  public WelviLinExoPlayer(DefaultPlayerComponent provider) {
    // The casts require the component's lazy values to be exactly these types; any other type
    // throws ClassCastException while the player is being built.
    super(new SimpleExoPlayer.Builder(provider.context,
        (PlaybackRenderersFactory) provider.renderersFactory.getValue()).setTrackSelector(
        (DefaultTrackSelector) provider.trackSelector.getValue()).setLoadControl(
        (BufferLoadControl) provider.loadControl.getValue()).setBandwidthMeter(
        provider.bandwidthMeter).setLooper(
        PlayerUtils.mainLooper));
  }

}
