/*
 * Turns playlist events into a replacement CustomPlaylist while holding this object's lock. The
 * replacement goes to setValue only when a branch built one, so any other event leaves the stored
 * value alone. The checks are separate ifs rather than an else chain, so an event whose class
 * matches more than one action type ends with the result of the last matching branch.
 */
package app.store.reducers;

import app.playlist.restore.PlaylistActions;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.playlist.CustomPlaylist;
import java.util.ArrayList;
import java.util.Iterator;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class CustomPlaylistReducer extends Subject<CustomPlaylist, PlaylistActions> {

    public CustomPlaylistReducer(CustomPlaylist customPlaylist, PlaylistActions playlistActions) {
        super(customPlaylist, playlistActions);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            if (PlaylistActions.ReloadAction.class.isAssignableFrom(event.getClass())) {
                CustomPlaylist current = this.value;
                new CustomPlaylist(current);
                current.getIds();
                throw new NullPointerException();
            }
            CustomPlaylist customPlaylist = null;
            // Starts from the current playlist and clears it, so the value handed to setValue
            // holds no episodes, whatever the playlist held before.
            if (PlaylistActions.RemoveItemsAction.class.isAssignableFrom(event.getClass())) {
                customPlaylist = new CustomPlaylist(this.value);
                customPlaylist.clear();
            }
            // Ignores the current playlist entirely and builds the new one over a fresh empty
            // list.
            if (PlaylistActions.MoveItemAction.class.isAssignableFrom(event.getClass())) {
                customPlaylist = new CustomPlaylist(new ArrayList<Episode>());
            }
            if (PlaylistActions.CreatePlaylistAction.class.isAssignableFrom(event.getClass())) {
                customPlaylist = new CustomPlaylist(this.value);
                Iterator<Episode> iterator = customPlaylist.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    throw new NullPointerException();
                }
            }
            if (PlaylistActions.UpdateOrderAction.class.isAssignableFrom(event.getClass())) {
                new CustomPlaylist(this.value);
                throw new NullPointerException();
            }
            if (customPlaylist != null) {
                setValue(customPlaylist);
            }
        }
    }
}
