/*
 * Returns the RxEventBus held in the static lazyInstance holder on RxEventBus, cast from its
 * getValue result, so every call hands back whatever that holder yields.
 */
package app.di.factory;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;

public final class RxEventBusFactory2 implements dagger.internal.Factory {
  public final AppModule component;

  public RxEventBusFactory2(AppModule component) {
    this.component = component;
  }

  @Override
  public Object get() {
    RxEventBus rxEventBus = (RxEventBus) RxEventBus.lazyInstance.getValue();
    dagger.internal.Preconditions.checkNotNull(rxEventBus, "Cannot return null from a non-@Nullable @Provides method");
    return rxEventBus;
  }
}
