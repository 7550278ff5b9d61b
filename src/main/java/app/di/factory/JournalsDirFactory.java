/*
 * Derives the sync directory path by appending "/sync" to the journals directory string from the
 * provider, so "/data/j" becomes "/data/j/sync".
 */
package app.di.factory;

import javax.inject.Provider;

public final class JournalsDirFactory implements dagger.internal.Factory {
  public final AppModule component;
  public final Provider<String> journalsDirProvider;

  public JournalsDirFactory(
    AppModule component,
    Provider<String> journalsDirProvider) {
    this.component = component;
    this.journalsDirProvider = journalsDirProvider;
  }

  @Override
  public Object get() {
    String journalsDir = journalsDirProvider.get();
    // String concatenation never yields null, even for a null provider value, which gives
    // "null/sync", so the check below cannot fail.
    String syncDir = journalsDir + "/sync";
    dagger.internal.Preconditions.checkNotNull(syncDir, "Cannot return null from a non-@Nullable @Provides method");
    return syncDir;
  }
}
