/*
 * Kotlin Function1 that casts its argument to a MaterialDialog and returns the result of the
 * activity's onExitConfirm for it, adapting that activity method to a dialog callback.
 */
package app.channel.detail;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

import kotlin.jvm.functions.Function1;

public final class DialogResultFunction implements Function1 {
  private final ChannelDetailActivity activity;

  public DialogResultFunction(ChannelDetailActivity activity) {
    this.activity = activity;
  }

  @Override public final Object invoke(Object obj) {
    return this.activity.onExitConfirm((MaterialDialog) obj);
  }
}
