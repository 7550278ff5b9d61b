/*
 * Reacts to download actions against a DownloadedChannels value. A retry action replaces it with a
 * DownloadedChannels constructed from null. Cancel and start actions read the current channels'
 * cids. Events are handled under the instance lock, and setValue runs only when a branch leaves a
 * non-null new value.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadedChannels;
import fm.welvilin.audio.radio.podcast.db.ChannelEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.download.DownloadActions;

public final class DownloadedChannelsReducer extends n3.rx.flow.Subject<DownloadedChannels, DownloadActions> {

  public DownloadedChannelsReducer(DownloadedChannels value, DownloadActions key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      // Null unless a branch below produces a value; a null here skips setValue.
      DownloadedChannels newValue = null;

      if (DownloadActions.RetryDownloadAction.class.isAssignableFrom(event.getClass())) {
        // A retry discards the current channels and starts from a DownloadedChannels built with a
        // null argument.
        newValue = new DownloadedChannels(null);
      }

      if (DownloadActions.CancelDownloadAction.class.isAssignableFrom(event.getClass())) {
        DownloadedChannels value = this.value;

        new DownloadedChannels(value);
        List<String> clientIds = new ArrayList<>();
        // Collects each channel entity's cid in iteration order.
        for (ChannelEntity e : value) {
          clientIds.add(e.getCid());
        }
        // always fails with a NullPointerException
        throw null;
      }

      if (DownloadActions.StartDownloadAction.class.isAssignableFrom(event.getClass())) {
        DownloadedChannels value = this.value;

        newValue = new DownloadedChannels(value);
        // Only the first channel, if any, is looked at; with an empty collection the block is
        // skipped and the copy built above is stored.
        Iterator<ChannelEntity> iterator = value.iterator();
        if (iterator.hasNext()) {
          iterator.next().getCid();
          // always fails with a NullPointerException
          throw null;
        }
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
