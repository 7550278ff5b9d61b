/*
 * Closes the sleep-time bottom sheet as soon as the adapter reports a selection change, using
 * dismissAllowingStateLoss so it does not throw if state was already saved.
 */
package app.ui.sleeptime;

import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeAdapter;
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment;

public final class SleepTimeDismissListener implements SleepTimeAdapter.OnSelectionChangedListener {

    private final SleepTimeBottomSheetDialogFragment fragment;

    public SleepTimeDismissListener(SleepTimeBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onSelectionChanged() {
        fragment.dismissAllowingStateLoss();
    }
}
