package app.di.factory;

import javax.inject.Provider;

public final class JournalsDirFactory implements l3.a.b {
  public final DataStoreModule component;
  public final Provider<String> journalsDirProvider;

  public JournalsDirFactory(
    DataStoreModule component,
    Provider<String> journalsDirProvider) {
    this.component = component;
    this.journalsDirProvider = journalsDirProvider;
  }

  @Override
  public Object get() {
    String journalsDir = journalsDirProvider.get();
    // A journals dir of "/data/journals" gives "/data/journals/sync". A trailing slash on the
    // input gives a double slash, and a null input gives "null/sync".
    String syncDir = journalsDir + "/sync";
    d.l.a.a.a.i.b.c(syncDir, "Cannot return null from a non-@Nullable @Provides method");
    return syncDir;
  }
}
