/*
 * Click listener bound to one key and one campaign holder: each click wraps the holder's campaign
 * in a new PopupData and reports the key, that data and the clicked view to onPopupClick.
 */
package app.main.rx;

import android.view.View;

import app.splash.v3.CampaignHolder;
import fm.welvilin.audio.radio.podcast.data.store.popup.PopupData;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainItemClickListener implements View.OnClickListener {
   private final MainActivity activity;
   private final String key;
   private final CampaignHolder campaign;

   public MainItemClickListener(MainActivity activity, String key, CampaignHolder campaign) {
      this.activity = activity;
      this.key = key;
      this.campaign = campaign;
   }

   @Override
   public final void onClick(View view) {
      // The PopupData is built per click, so the holder's campaign field is read at click time,
      // not when the listener was made.
      this.activity.onPopupClick(this.key, new PopupData(this.campaign.campaign), view);
   }
}
