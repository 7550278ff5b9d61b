/*
 * Supplies the data service base URL on each call to get: the boolean from the injected provider
 * picks one of two fixed URLs, and that choice is passed to ServerSetting.baseUrl under the key
 * "data".
 */
package app.di.factory;

import javax.inject.Provider;

public final class BaseUrlFactory implements dagger.internal.Factory {
  public final CacheModule module;
  public final Provider<Boolean> flagProvider;

  public BaseUrlFactory(CacheModule module, Provider<Boolean> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public Object get() {
    boolean flag = flagProvider.get().booleanValue();
    String baseUrl;
    if (flag) {
      baseUrl = "https://data3.api.example/";
    } else {
      baseUrl = "https://data.api.example/";
    }
    // The literal chosen above is only the fallback argument; callers receive whatever this call
    // returns, which must be non-null or the check below throws.
    baseUrl = app.net.ServerSetting.baseUrl("data", baseUrl);
    dagger.internal.Preconditions.checkNotNull(baseUrl, "Cannot return null from a non-@Nullable @Provides method");
    return baseUrl;
  }
}
