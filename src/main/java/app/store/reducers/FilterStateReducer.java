/*
 * Updates the live voice tags state under this object's lock, handling only UpdateVoiceTagAction
 * and ignoring every other event.
 */
package app.store.reducers;

import app.live.state.LiveVoiceTagsState;
import app.live.state.LiveVoiceTagsStateReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class FilterStateReducer extends Subject<LiveVoiceTagsState, LiveVoiceTagsStateReducer> {

    public FilterStateReducer(LiveVoiceTagsState liveVoiceTagsState, LiveVoiceTagsStateReducer liveVoiceTagsStateReducer) {
        super(liveVoiceTagsState, liveVoiceTagsStateReducer);
    }

    @Override
    public void handle(Event event) {
        synchronized (this) {
            LiveVoiceTagsState liveVoiceTagsState = null;
            if (LiveVoiceTagsStateReducer.UpdateVoiceTagAction.class.isAssignableFrom(event.getClass())) {
                // The key's update gets the current state and the action and computes the new
                // state; a null return keeps the current state because of the guard below.
                liveVoiceTagsState = ((LiveVoiceTagsStateReducer) this.key).update((LiveVoiceTagsState) this.value, (LiveVoiceTagsStateReducer.UpdateVoiceTagAction) event);
            }
            if (liveVoiceTagsState != null) {
                setValue(liveVoiceTagsState);
            }
        }
    }
}
