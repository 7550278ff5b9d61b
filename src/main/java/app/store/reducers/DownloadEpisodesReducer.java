package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import app.store.reducers.download.DownloadEpisodesActions;

public final class DownloadEpisodesReducer extends n3.rx.flow.Subject<DownloadEpisodes, DownloadEpisodesActions> {

  public DownloadEpisodesReducer(DownloadEpisodes value, DownloadEpisodesActions key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      DownloadEpisodes newValue = null;

      if (DownloadEpisodesActions.UpdateDownloadEpisodesAction.class.isAssignableFrom(event.getClass())) {
        DownloadEpisodes value = this.value;
        DownloadEpisodesActions.UpdateDownloadEpisodesAction action =
            (DownloadEpisodesActions.UpdateDownloadEpisodesAction) event;

        // A new instance is built from the current value and then takes the action's episodes. The
        // instance handed on is never the current one itself.
        newValue = new DownloadEpisodes(value);
        newValue.putAll(action.episodes);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
