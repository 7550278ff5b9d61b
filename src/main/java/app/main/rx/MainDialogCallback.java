/*
 * Kotlin Function1 used as a MaterialDialog callback: it passes the dialog, together with the Room
 * captured at construction, to the static MainActivity.showRoomDialog and returns that method's
 * result.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.live.model.data.room.Room;

import kotlin.jvm.functions.Function1;

public final class MainDialogCallback implements Function1<MaterialDialog, Object> {
  private final Room room;

  public MainDialogCallback(final Room room) {
    this.room = room;
  }

  @Override
  public final Object invoke(final MaterialDialog materialDialog) {
    return MainActivity.showRoomDialog(room, materialDialog);
  }
}
