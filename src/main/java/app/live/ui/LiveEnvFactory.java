/*
 * Builds a LiveEnv by taking one value from each of two providers.
 */
package app.live.ui;

import fm.welvilin.live.ui.LiveEnv;

import javax.inject.Provider;

import app.config.remote.RemoteConfigRepository;
import app.store.reducers.StoreState;

/**
 * Factory that creates a {@link LiveEnv} from its providers.
 */

public final class LiveEnvFactory implements l3.a.b {
  public final Provider<RemoteConfigRepository> roomServiceProvider;
  public final Provider<StoreState> coinServiceProvider;

  public LiveEnvFactory(Provider<RemoteConfigRepository> roomServiceProvider,
                        Provider<StoreState> coinServiceProvider) {
    this.roomServiceProvider = roomServiceProvider;
    this.coinServiceProvider = coinServiceProvider;
  }

  @Override
  public Object get() {
    LiveEnv liveEnv = new LiveEnv();
    // Each get builds a new LiveEnv and asks both providers again. roomServiceProvider supplies
    // the remote config and coinServiceProvider supplies the root store.
    liveEnv.remoteConfig = roomServiceProvider.get();
    liveEnv.rootStore = coinServiceProvider.get();
    return liveEnv;
  }
}
