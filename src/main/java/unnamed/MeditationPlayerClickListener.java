/*
 * Click handler for the meditation player's combination view, with the stored activity cast to
 * MeditationPlayerActivity on each click. Kind 0 calls updateTimer with 0L and 1, then logs two
 * analytics events. Kind 1 sends a CombinationHideEvent with 0L through animatorSubject. Any other
 * kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;

public final class MeditationPlayerClickListener implements View.OnClickListener {

    public MeditationPlayerClickListener(int kind,Object activity) {
        this.kind=kind;
        this.activity=activity;
    }

    public final Object activity;
    public final int kind;
    @Override
    public final void onClick(View it) {
switch (kind){
    case 0:


        MeditationPlayerActivity meditationPlayerActivity = (MeditationPlayerActivity) activity;
        MeditationPlayerActivity.updateTimer(meditationPlayerActivity, 0L, 1);
        // The first event carries a count of 1L. The second is a user_action event named
        // sound_expand, logged after the first.
        meditationPlayerActivity.analytics.logger.logEvent("zen_combine_imp", null, null, 1L);
        meditationPlayerActivity.analytics.logger.logEvent("user_action", "sound_expand", null);
        break;
    case 1:

        ((MeditationPlayerActivity) activity).animatorSubject.onNext(new MeditationPlayerActivity.CombinationHideEvent(0L));
        break;
    default:
        throw null;
}

    }
}
