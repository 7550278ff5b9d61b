package k.a.a.a.a.waze;

import android.content.Context;

import dagger.internal.Factory;

import fm.welvilin.audio.radio.podcast.data.WelviLinEventLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

/**
 * Each get call fetches all three dependencies and builds a new WazeAudioConnection. Arguments go
 * in constructor order: context, preferences manager, event logger.
 */
public final class WazeAudioConnection_Factory implements Factory<WazeAudioConnection> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferencesManager> preferencesManagerProvider;

  public final Provider<WelviLinEventLogger> welviLinEventLoggerProvider;

  public WazeAudioConnection_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<WelviLinEventLogger> welviLinEventLoggerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.welviLinEventLoggerProvider = welviLinEventLoggerProvider;
  }

  @Override
  public WazeAudioConnection get() {
    return new WazeAudioConnection(contextProvider.get(), preferencesManagerProvider.get(), welviLinEventLoggerProvider.get());
  }
}
