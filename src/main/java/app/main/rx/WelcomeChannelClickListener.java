/*
 * Click handler for welcome-screen channel items: it reads the Channel from the clicked view's
 * tag, toggles its selection by whether its cid is in selectedMap, then refreshes the selected
 * count.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;

public final class WelcomeChannelClickListener implements View.OnClickListener {
   public final WelcomeActivity activity;

   public WelcomeChannelClickListener(WelcomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Object candidate = null;
      Object tag;
      if (view != null) {
         tag = view.getTag();
      } else {
         tag = null;
      }

      // A null view, a missing tag or a tag of another type leaves channel null, and the click
      // does nothing.
      if (tag instanceof Channel) {
         candidate = tag;
      }

      final Channel channel = (Channel)candidate;
      if (channel != null) {
         // A cid not yet in selectedMap is selected; one already present is deselected.
         if (!activity.selectedMap.containsKey(channel.getCid())) {
            activity.selectChannelView(channel, view, true);
         } else {
            activity.selectChannelView(channel, view, false);
         }

         // The count view is refreshed after each toggle.
         activity.updateChannelSelectedCountView();
      }
   }
}
