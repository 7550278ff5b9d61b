/*
 * Time-set callback that writes the chosen hour and minute into the activity's live-from calendar,
 * shows the result in the time label, and asks for the options menu to be rebuilt.
 */
package app.live.room.setup;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final LiveAppointmentActivity activity;

    public AppointmentTimeSetListener(LiveAppointmentActivity liveAppointmentActivity) {
        this.activity = liveAppointmentActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // Fields 11 and 12 are Calendar's HOUR_OF_DAY and MINUTE; the date fields stay as they
        // were.
        LiveAppointmentActivity.getLiveFromCalendar(this.activity).set(11, hourOfDay);
        LiveAppointmentActivity.getLiveFromCalendar(this.activity).set(12, minute);
        TextView textView = (TextView) this.activity.findViewById(R.id.modifyLiveFromTime);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "modifyLiveFromTime");
        LiveAppointmentActivity liveAppointmentActivity = this.activity;
        // The formatter comes from the activity's lazily created value and formats the full
        // live-from time.
        textView.setText(((SimpleDateFormat) liveAppointmentActivity.timeFormatLazy.getValue()).format(LiveAppointmentActivity.getLiveFromCalendar(liveAppointmentActivity).getTime()));
        this.activity.invalidateOptionsMenu();
    }
}
