/*
 * Builds a new track-list snapshot from playback actions: a track-list action goes to the key
 * reducer's createTrackList, a radio-track action to createRadioTrackList. The returned snapshot
 * replaces the stored one; the current snapshot is not read, and a null result keeps it.
 */
package app.store.reducers;

import k.a.a.a.a.b.a.player.TrackListReducer;
import k.a.a.a.a.b.a.player.TrackListSnapshot;

public final class PlaylistReducer extends n3.rx.flow.Subject<TrackListSnapshot, TrackListReducer> {

  public PlaylistReducer(TrackListSnapshot value, TrackListReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      // Null for other events, so the snapshot stays as it is.
      TrackListSnapshot newValue = null;

      if (TrackListReducer.TrackListAction.class.isAssignableFrom(event.getClass())) {
        TrackListReducer key = this.key;
        TrackListReducer.TrackListAction action = (TrackListReducer.TrackListAction) event;

        newValue = key.createTrackList(action);
      }

      // Checked after the track-list branch, so an event of both types ends with the radio list.
      if (TrackListReducer.RadioTrackAction.class.isAssignableFrom(event.getClass())) {
        TrackListReducer key = this.key;
        TrackListReducer.RadioTrackAction action = (TrackListReducer.RadioTrackAction) event;

        newValue = key.createRadioTrackList(action);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
