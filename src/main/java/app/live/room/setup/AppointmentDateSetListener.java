/*
 * Date-set callback that writes the chosen date into the activity's live-from calendar, shows it
 * in the date label, and asks the activity to rebuild its options menu.
 */
package app.live.room.setup;

import android.app.DatePickerDialog;
import android.text.format.DateUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final LiveAppointmentActivity activity;
    /**
     * Year compared with the chosen year to pick between the two label formats.
     */
    public final int initialYear;

    public AppointmentDateSetListener(LiveAppointmentActivity liveAppointmentActivity, int initialYear) {
        this.activity = liveAppointmentActivity;
        this.initialYear = initialYear;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Fields 1, 2 and 5 are Calendar's YEAR, MONTH and DAY_OF_MONTH, so the time of day
        // already in the live-from calendar is kept.
        LiveAppointmentActivity.getLiveFromCalendar(this.activity).set(1, year);
        LiveAppointmentActivity.getLiveFromCalendar(this.activity).set(2, month);
        LiveAppointmentActivity.getLiveFromCalendar(this.activity).set(5, dayOfMonth);
        // The year is left out of the label when it is the initial year
        int flags = 65552;
        if (this.initialYear == year) {
            flags = 65560;
        }
        TextView textView = (TextView) this.activity.findViewById(R.id.modifyLiveFromDate);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "modifyLiveFromDate");
        LiveAppointmentActivity liveAppointmentActivity = this.activity;
        textView.setText(DateUtils.formatDateTime(liveAppointmentActivity, LiveAppointmentActivity.getLiveFromCalendar(liveAppointmentActivity).getTimeInMillis(), flags));
        // Invalidating the menu makes the activity rebuild it after the date change.
        this.activity.invalidateOptionsMenu();
    }
}
