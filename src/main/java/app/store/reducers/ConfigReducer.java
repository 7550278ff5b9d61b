package app.store.reducers;

import k.a.a.a.a.b.a.player.ListItemStyle;
import k.a.a.a.a.b.a.player.PlaybackState2;

public final class ConfigReducer extends n3.rx.flow.Subject<ListItemStyle, PlaybackState2> {
    public ConfigReducer(ListItemStyle initialState, PlaybackState2 reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            ListItemStyle result = null;

            // Only EpisodeProgress is handled, and it copies the episode id and colour from the action.
            if (PlaybackState2.EpisodeProgress.class.isAssignableFrom(action.getClass())) {
                ListItemStyle state = this.value;
                PlaybackState2.EpisodeProgress realAction = (PlaybackState2.EpisodeProgress) action;

                // The current state is updated in place
                state.title = realAction.eid;
                state.color = realAction.position;
                // The same object is returned, so anything holding the earlier state sees the new
                // title and color values too.
                result = state;
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
