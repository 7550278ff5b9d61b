package app.lifecycle;

import fm.welvilin.player.WelviLinPlayer;

/**
 * Every sleep timer callback is empty, and the AppLifecycle argument is not stored.
 */
public class PlayerListenerAdapter implements WelviLinPlayer.ITimerCallback {
   public PlayerListenerAdapter(AppLifecycle helper) {
   }

   @Override
   public void onSleepTimerAlmostExpired() {
   }

   @Override
   public void onSleepTimerExpired() {
   }

   @Override
   public void onSleepTimerReset() {
   }

   @Override
   public void onSleepTimerStarted() {
   }

   @Override
   public void onSleepTimerUpdate() {
   }
}
