/*
 * Reports the wheel's choice from the timer dialog. The selected index is looked up in the array
 * of millisecond values the dialog built, the value goes to the dialog's listener, and the dialog
 * is then dismissed.
 */
package app.meditation.ui;

import android.view.View;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.views.wheelview.WheelView;
import kotlin.jvm.internal.Intrinsics;

public final class TimerConfirmListener implements View.OnClickListener {
    public final MeditationTimerDialog dialog;
    public final Long[] timerValues;

    public TimerConfirmListener(MeditationTimerDialog meditationTimerDialog, Long[] lArr) {
        this.dialog = meditationTimerDialog;
        this.timerValues = lArr;
    }

    @Override
    public final void onClick(View v) {
        WheelView wheelView = (WheelView) this.dialog.findViewById(R$id.wheelview);
        Intrinsics.checkExpressionValueIsNotNull(wheelView, "wheelview");
        int selectedItem = wheelView.getSelectedItem();
        // For example, index 1 gives 600000 ms. An index outside the array skips the callback.
        if (selectedItem >= 0) {
            Long[] lArr = this.timerValues;
            if (selectedItem < lArr.length) {
                MeditationTimerDialog.OnTimerSetListener onTimerSetListener = this.dialog.listener;
                if (onTimerSetListener != null) {
                    onTimerSetListener.onTimerSet(lArr[selectedItem].longValue());
                }
            }
        }
        // The dialog closes whether or not a value was reported.
        this.dialog.dismiss();
    }
}
