/*
 * On a tags result action, subscribes to the action's result stream and flat-maps each item
 * through a LiveTagsState built from the key reducer and the current ChannelRecord, discarding
 * both items and errors. The stored ChannelRecord is passed to setValue again unchanged.
 */
package app.store.reducers;

import app.tags.store.ChannelRecord;
import app.tags.store.LiveTagsState;
import app.tags.store.IgnoreErrorConsumer;
import app.tags.store.IgnoreTagConsumer;
import app.tags.store.TagsReducer;

public final class EpisodeSyncReducer extends n3.rx.flow.Subject<ChannelRecord, TagsReducer> {

  public EpisodeSyncReducer(ChannelRecord value, TagsReducer key) {
    super(value, key);
  }

  @Override
  public void handle(n3.rx.flow.Event event) {
    synchronized (this) {

      ChannelRecord newValue = null;

      if (TagsReducer.ResultAction.class.isAssignableFrom(event.getClass())) {
        TagsReducer key = this.key;
        // Starts as the current record, which is both handed to LiveTagsState and passed back to
        // setValue.
        newValue = value;
        TagsReducer.ResultAction action = (TagsReducer.ResultAction) event;

        // flatMap gets false for delayErrors and Integer.MAX_VALUE as maxConcurrency, so inner
        // streams are not limited in number; the Disposable returned by subscribe is not kept.
        action.result.getActionStream()
            .flatMap(new LiveTagsState(key, newValue), false, Integer.MAX_VALUE)
            .subscribe(IgnoreTagConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE);
      }

      if (newValue != null) {
        setValue(newValue);
      }
    }

  }


}
