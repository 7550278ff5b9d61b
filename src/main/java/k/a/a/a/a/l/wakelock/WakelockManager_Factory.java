/*
 * Dagger factory that builds a new WakelockManager on each get() call, passing it the Context
 * taken from the injected provider at that moment.
 */
package k.a.a.a.a.l.wakelock;

import android.content.Context;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WakelockManager_Factory implements Factory<WakelockManager> {
  public final Provider<Context> contextProvider;

  public WakelockManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakelockManager get() {
    return new WakelockManager(contextProvider.get());
  }
}
