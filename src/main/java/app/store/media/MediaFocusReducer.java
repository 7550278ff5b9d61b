/*
 * Reduces an UpdateMediaFocusAction into a new MediaFocus whose first argument is the action's
 * mode and whose second is the previous state's mode.
 */
package app.store.media;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class MediaFocusReducer {

  public static final class UpdateMediaFocusAction implements n3.rx.flow.Action {

    public final MediaFocus.Mode mode;

    public UpdateMediaFocusAction(MediaFocus.Mode mode) {
      Intrinsics.checkParameterIsNotNull(mode, "mode");
      this.mode = mode;
    }
  }

  public final MediaFocus updateMediaFocus(MediaFocus state, UpdateMediaFocusAction action) {
    Intrinsics.checkParameterIsNotNull(state, "state");
    Intrinsics.checkParameterIsNotNull(action, "action");
    String str = "===> MediaFocus Changed: " + state.mode + " => " + action.mode;
    // A new object is returned each time; the incoming state is left as it was.
    return new MediaFocus(action.mode, state.mode);
  }
}
