/*
 * Holds a HistoryRecordList and swaps it for a new one when history events arrive: a
 * histories-changed action is folded into the current list by the key reducer's reduce method, and
 * a clear action replaces it with a freshly built list. Handling runs under the instance lock, and
 * setValue is called only when a branch produced a value.
 */
package app.store.reducers;

import app.history.reducer.EpisodeHistoriesReducer;
import app.history.reducer.HistoryRecordList;

public final class ChannelEpisodesReducer
    extends n3.rx.flow.Subject<HistoryRecordList, EpisodeHistoriesReducer> {

  public ChannelEpisodesReducer(HistoryRecordList value, EpisodeHistoriesReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      // Stays null for unrelated events, so they leave the stored list untouched.
      HistoryRecordList newValue = null;

      if (EpisodeHistoriesReducer.OnHistoriesChangedAction.class.isAssignableFrom(event.getClass())) {
        EpisodeHistoriesReducer key = this.key;
        HistoryRecordList value = this.value;
        EpisodeHistoriesReducer.OnHistoriesChangedAction action =
            (EpisodeHistoriesReducer.OnHistoriesChangedAction) event;

        newValue = key.reduce(value, action);
      }

      // Checked after the histories-changed branch, so an event of both types ends with the
      // freshly built list.
      if (EpisodeHistoriesReducer.OnClearAction.class.isAssignableFrom(event.getClass())) {
        newValue = new HistoryRecordList(0,0,3);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
