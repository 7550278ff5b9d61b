/*
 * Resumes the player's internal playback only when the task was created for the use-data-to-play
 * prompt; for any other prompt type, run() does nothing.
 */
package app.player.exo;

import fm.welvilin.player.exo.DefaultPlayer;
import fm.welvilin.player.prompt.PromptPlayer;

public final class UseDataPlayTask implements Runnable {
  public final DefaultPlayer player;

  public final PromptPlayer.PromptType promptType;

  public UseDataPlayTask(DefaultPlayer player, PromptPlayer.PromptType promptType) {
    this.player = player;
    this.promptType = promptType;
  }

  @Override
  public final void run() {
      if (promptType == PromptPlayer.PromptType.UseDataPlay) {
          player.playInternal();
      }
  }
}
