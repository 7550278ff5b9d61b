/*
 * Dagger factory for WazeAudioConnection. get() pulls a Context, PreferencesManager and
 * AnalyticsLogger from its three providers and constructs a new connection on every call. It holds
 * no instance of its own, so any reuse of one connection has to come from outside this class.
 */
package k.a.a.a.a.waze;

import android.content.Context;

import dagger.internal.Factory;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;

import javax.inject.Provider;

public final class WazeAudioConnection_Factory implements Factory<WazeAudioConnection> {
  public final Provider<Context> contextProvider;

  public final Provider<PreferencesManager> preferencesManagerProvider;

  public final Provider<AnalyticsLogger> welviLinEventLoggerProvider;

  public WazeAudioConnection_Factory(Provider<Context> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<AnalyticsLogger> welviLinEventLoggerProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.welviLinEventLoggerProvider = welviLinEventLoggerProvider;
  }

  @Override
  public WazeAudioConnection get() {
    return new WazeAudioConnection(contextProvider.get(), preferencesManagerProvider.get(), welviLinEventLoggerProvider.get());
  }
}
