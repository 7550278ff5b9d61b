package app.di.factory;

import fm.welvilin.audio.radio.podcast.util.RxEventBus;

/**
 * Returns the instance held by RxEventBus.lazyInstance rather than constructing a bus here.
 */
public final class RxEventBusFactory2 implements l3.a.b {
  public final DataStoreModule component;

  public RxEventBusFactory2(DataStoreModule component) {
    this.component = component;
  }

  @Override
  public Object get() {
    RxEventBus rxEventBus = (RxEventBus) RxEventBus.lazyInstance.getValue();
    d.l.a.a.a.i.b.c(rxEventBus, "Cannot return null from a non-@Nullable @Provides method");
    return rxEventBus;
  }
}
