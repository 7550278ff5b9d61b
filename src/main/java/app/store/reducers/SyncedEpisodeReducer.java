/*
 * Builds a new SyncedEpisodeInfo from the statuses in each SyncedEpisodeEvent and publishes it
 * with setValue while holding the object's lock.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;

import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;

public final class SyncedEpisodeReducer extends n3.rx.flow.Subject<SyncedEpisodeInfo, SyncedEpisodeAction> {
    public SyncedEpisodeReducer(SyncedEpisodeInfo initialState, SyncedEpisodeAction actionFactory) {
        super(initialState, actionFactory);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            SyncedEpisodeInfo result = null;

            if (SyncedEpisodeAction.SyncedEpisodeEvent.class.isAssignableFrom(action.getClass())) {
                SyncedEpisodeAction.SyncedEpisodeEvent realAction = (SyncedEpisodeAction.SyncedEpisodeEvent) action;
                // The state is rebuilt from the event alone; nothing from the current value is
                // carried over.
                result = new SyncedEpisodeInfo(realAction.statuses);
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
