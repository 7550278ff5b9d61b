/*
 * Keeps a DownloadEpisodes collection and, on an update action, stores a DownloadEpisodes built
 * from the current one with the action's entities added through putAll. Other events leave it
 * unchanged, and the update runs under the instance lock.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

public final class DownloadEpisodesReducer extends n3.rx.flow.Subject<DownloadEpisodes, app.download.DownloadEpisodesReducer> {

  public DownloadEpisodesReducer(DownloadEpisodes value, app.download.DownloadEpisodesReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      // Null for any other event type, which then skips setValue.
      DownloadEpisodes newValue = null;

      if (app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction.class.isAssignableFrom(event.getClass())) {
        DownloadEpisodes value = this.value;
        app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction action =
            (app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction) event;

        // putAll adds action.entities to the instance built from the current value, and that new
        // instance becomes the stored value.
        newValue = new DownloadEpisodes(value);
        newValue.putAll(action.entities);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
