/*
 * Applies listening-stats events to a held ListeningStatsState under a lock. A refresh event may
 * fill an empty state from the "_listening_stats" cache entry held by the
 * ListeningStatsStateReducer helper. An update event hands the current value to the helper's
 * update method, and a non-null result is stored with setValue.
 */
package app.store.reducers;

import java.util.Objects;

import app.stats.ListeningStatsState;
import app.stats.ListeningStatsStateReducer;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class ListeningStatsReducer extends Subject<ListeningStatsState, ListeningStatsStateReducer> {
    public ListeningStatsReducer(ListeningStatsState listeningStatsState, ListeningStatsStateReducer listeningStatsStateReducer) {
        super(listeningStatsState, listeningStatsStateReducer);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        ListeningStatsState listeningStatsState;
        synchronized (this) {
            if (ListeningStatsStateReducer.RefreshAction.class.isAssignableFrom(event.getClass())) {
                ListeningStatsStateReducer listeningStatsStateReducer = (ListeningStatsStateReducer) this.key;
                ListeningStatsState listeningStatsState2 = (ListeningStatsState) this.value;
                Objects.requireNonNull(listeningStatsStateReducer);
                // The cache is read only when the state is neither cached nor holding a state. A
                // cache miss keeps value, so UpdaterAction always reaches a.
                if (listeningStatsState2.cached || listeningStatsState2.state != null) {
                    listeningStatsState = listeningStatsState2;
                } else {
                    ListeningStatsState listeningStatsState3 = listeningStatsStateReducer.mCache.get("_listening_stats", ListeningStatsState.class);
                    // Example: with cached false and state null, a cache hit replaces value, and a
                    // miss yields value itself, which setValue then stores again.
                    listeningStatsState = listeningStatsState3 == null ? listeningStatsState2 : listeningStatsState3;
                }
            } else {
                listeningStatsState = null;
            }
            // Checked after the refresh branch, so an event matching both classes ends with
            // update's result.
            if (ListeningStatsStateReducer._UpdaterAction.class.isAssignableFrom(event.getClass())) {
                listeningStatsState = ((ListeningStatsStateReducer) this.key).update((ListeningStatsState) this.value, (ListeningStatsStateReducer._UpdaterAction) event);
            }
            // An event of neither class leaves the variable null and the state untouched.
            if (listeningStatsState != null) {
                setValue(listeningStatsState);
            }
        }
    }
}
