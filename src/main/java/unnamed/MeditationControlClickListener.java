/*
 * Click handler for the meditation player screen, where the kind picks the action and the stored
 * activity is cast to MeditationPlayerActivity on each click. The actions are: go back, open the
 * meditation category route with false or true, show or hide the combination view, and toggle
 * music at index 0, 1 or 2. Kinds outside 0 to 6 throw NullPointerException.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;
import app.ui.Throttler;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

import p3.u.b.p;

public final class MeditationControlClickListener implements View.OnClickListener {

    public MeditationControlClickListener(int kind,Object activity) {
        this.kind=kind;
        this.activity=activity;
    }

    public final Object activity;
    public final int kind;
    @Override
    public final void onClick(View view) {
     switch (kind){
         case 2:

             MeditationPlayerActivity meditationPlayerActivity = (MeditationPlayerActivity) activity;
             // Acts as a toggle. If the combination view is showing, it sends a
             // CombinationHideEvent with 0L through animatorSubject. Otherwise it calls
             // showCombinationView with 5000L.
             if (meditationPlayerActivity.isCombinationShow) {
                 meditationPlayerActivity.animatorSubject.onNext(new MeditationPlayerActivity.CombinationHideEvent(0L));
                 return;
             }

             meditationPlayerActivity.showCombinationView(5000L);
             break;
         case 4:
             // Kinds 4, 5 and 6 call toggleMusic with index 0, 1 and 2 in that order.
             MeditationPlayerActivity.getMeditationManager((MeditationPlayerActivity) activity).toggleMusic(0);
             break;
         case 5:
             MeditationPlayerActivity.getMeditationManager((MeditationPlayerActivity) activity).toggleMusic(1);
             break;
         case 6:
             MeditationPlayerActivity.getMeditationManager((MeditationPlayerActivity) activity).toggleMusic(2);
             break;
         case 1:
             Throttler throttler = ((MeditationPlayerActivity) activity).singleClickUtil;
             // singleClickUtil must be set before any click. When it is null, the call goes to p.b
             // with the field name and throw null follows, so no route is opened.
             if (throttler == null) {
                 p.b("singleClickUtil");
                 throw null;
             }

             // The route opens only when tryAcquire grants the tap; a refused tap does nothing.
             // Kind 3 does the same with the argument true.
             if (throttler.tryAcquire()) {
                 RouteLauncher.openMeditationCategory(false);
                 return;
             }
             return;
         case 0:
             ((MeditationPlayerActivity) activity).onBackPressed();

             break;
         case 3:
             Throttler throttler2 = ((MeditationPlayerActivity) activity).singleClickUtil;
             if (throttler2 == null) {
                 p.b("singleClickUtil");
                 throw null;
             }

             if (throttler2.tryAcquire()) {
                 RouteLauncher.openMeditationCategory(true);
             }
             break;
         default:
             throw null;
     }
    }
}
