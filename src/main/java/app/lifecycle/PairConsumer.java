/*
 * Captures a PlayerEventListener and an Episode2; each accept calls onEpisodePrepared with that
 * fixed episode plus the received item, which is passed on uncast.
 */
package app.lifecycle;

import app.playback.player.Episode2;

import o3.a.i0.g;

public final class PairConsumer implements g {
   private final PlayerEventListener controller;
   private final Episode2 value;

   public PairConsumer(PlayerEventListener controller, Episode2 value) {
      this.controller = controller;
      this.value = value;
   }

   @Override
   public final void accept(Object item) throws Exception {
      this.controller.onEpisodePrepared(this.value, item);
   }
}
