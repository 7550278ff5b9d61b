package app.player.playback;

import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.controller.WelviLinPlaybackController;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory registered through the scope interface; each get() builds a new
 * WelviLinPlaybackController and reads context, player and episode helper from their providers at
 * that call, not when the factory is constructed.
 */
public final class PlaybackControllerFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<WelviLinPlayer> playerProvider;

  public final Provider<EpisodeHelper> episodeHelperProvider;

  public PlaybackControllerFactory(Provider<Context> contextProvider,
      Provider<WelviLinPlayer> playerProvider, Provider<EpisodeHelper> episodeHelperProvider) {
    this.contextProvider = contextProvider;
    this.playerProvider = playerProvider;
    this.episodeHelperProvider = episodeHelperProvider;
  }

  @Override
  public Object get() {
    return new WelviLinPlaybackController(contextProvider.get(), playerProvider.get(), episodeHelperProvider.get());
  }
}
