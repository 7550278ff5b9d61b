/*
 * Time dialog for an appointment that accepts only times strictly in the future on the date
 * already chosen in the activity. Each change sets hour and minute on a working calendar and
 * enables the positive button only when the result is after the system clock. It also keeps the
 * last accepted time. A rejected time shows a toast, and the base dialog receives the previous
 * accepted hour and minute.
 */
package app.live.room.setup;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TimePicker;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import java.util.Calendar;

import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentTimePickerDialog extends TimePickerDialog {
    public final Calendar calendar;
    public final LiveAppointmentActivity activity;
    public int selectedHour;
    public int selectedMinute;

    public AppointmentTimePickerDialog(LiveAppointmentActivity liveAppointmentActivity, int selectedHour, int selectedMinute, OnTimeSetListener onTimeSetListener, Context context, OnTimeSetListener onTimeSetListener2, int hourOfDay, int minute, boolean is24HourView) {
        super(context, onTimeSetListener2, hourOfDay, minute, is24HourView);
        this.activity = liveAppointmentActivity;
        this.selectedHour = selectedHour;
        this.selectedMinute = selectedMinute;
        // The date is copied from the live-from calendar only once, here, so a date changed after
        // this dialog is built is not seen by its checks.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(LiveAppointmentActivity.getCurrentCalendar(liveAppointmentActivity).getTimeInMillis());
        instance.set(1, LiveAppointmentActivity.getLiveFromCalendar(liveAppointmentActivity).get(1));
        instance.set(2, LiveAppointmentActivity.getLiveFromCalendar(liveAppointmentActivity).get(2));
        instance.set(5, LiveAppointmentActivity.getLiveFromCalendar(liveAppointmentActivity).get(5));
        this.calendar = instance;
    }

    @Override
    public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        // Fields 11 and 12 are Calendar's HOUR_OF_DAY and MINUTE.
        this.calendar.set(11, hourOfDay);
        this.calendar.set(12, minute);
        Button button = getButton(-1);
        Calendar calendar = this.calendar;
        Intrinsics.checkExpressionValueIsNotNull((Object) calendar, "calendar");
        // The comparison is strict and uses the system clock, not the activity's current calendar,
        // so a time equal to the current millisecond is rejected.
        boolean z = calendar.getTimeInMillis() > System.currentTimeMillis();
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "positiveButton");
        button.setEnabled(z);
        if (z) {
            this.selectedHour = hourOfDay;
            this.selectedMinute = minute;
        } else {
            ToastUtils.showToastResource(R.string.appointment_time_invalid);
        }
        // The stored selection is passed here, so after a rejected change the base dialog gets the
        // previous valid time.
        super.onTimeChanged(timePicker, this.selectedHour, this.selectedMinute);
    }
}
