/*
 * Click handler that opens the voice tag dialog of the given user info dialog with the two lists
 * it was built with.
 */
package app.live.room.setup;

import android.view.View;

import fm.welvilin.live.ui.room.LiveUserInfoDialog;

import java.util.List;

public final class BubbleListClickListener implements View.OnClickListener {
    public final LiveUserInfoDialog dialog;
    public final List firstList;
    public final List secondList;

    public BubbleListClickListener(LiveUserInfoDialog liveUserInfoDialog, boolean enabled, List list, List list2) {
        this.dialog = liveUserInfoDialog;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override
    public final void onClick(View view) {
        // The view argument is ignored, so every click opens the dialog again with the same two
        // lists.
        LiveUserInfoDialog.showVoiceTagDialog(this.dialog, this.firstList, this.secondList);
    }
}
