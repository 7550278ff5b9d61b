/*
 * Date dialog for an appointment that accepts only dates between the activity's current calendar
 * time and a given upper bound. Each date change writes the new day into a working calendar,
 * enables the positive button only when that moment is in range, and remembers the last date that
 * passed. An out-of-range choice shows a toast and is passed to the base dialog as the last
 * accepted date instead of the new one.
 */
package app.live.room.setup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;

import java.util.Calendar;

import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentDatePickerDialog extends DatePickerDialog {
    /**
     * Working calendar whose time of day is copied once from the activity's current calendar;
     * afterwards only year, month and day change.
     */
    public final Calendar calendar;
    public final LiveAppointmentActivity activity;
    public final long maxTimeMillis;
    /**
     * Last accepted date, seeded by the caller and overwritten only when a change passes the range
     * check.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    public AppointmentDatePickerDialog(LiveAppointmentActivity liveAppointmentActivity, long maxTimeMillis, int selectedYear, int selectedMonth, int selectedDay, OnDateSetListener onDateSetListener, Context context, int themeResId, OnDateSetListener onDateSetListener2, int year, int month, int dayOfMonth) {
        super(context, themeResId, onDateSetListener2, year, month, dayOfMonth);
        this.activity = liveAppointmentActivity;
        this.maxTimeMillis = maxTimeMillis;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(LiveAppointmentActivity.getCurrentCalendar(liveAppointmentActivity).getTimeInMillis());
        this.calendar = instance;
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Intrinsics.checkParameterIsNotNull(datePicker, "view");
        this.calendar.set(year, month, dayOfMonth);
        Button button = getButton(-1);
        Calendar calendar = this.calendar;
        Intrinsics.checkExpressionValueIsNotNull((Object) calendar, "calendar");
        boolean z = false;
        // Inclusive range check: a date passes when its millis are at most maxTimeMillis and at
        // least the current calendar's millis, which are read again on each change. Example: with
        // the current calendar at 10:30 today and unchanged, picking today gives today 10:30,
        // which passes.
        if (calendar.getTimeInMillis() <= this.maxTimeMillis) {
            Calendar calendar2 = this.calendar;
            Intrinsics.checkExpressionValueIsNotNull((Object) calendar2, "calendar");
            if (calendar2.getTimeInMillis() >= LiveAppointmentActivity.getCurrentCalendar(this.activity).getTimeInMillis()) {
                z = true;
            }
        }
        Intrinsics.checkExpressionValueIsNotNull((Object) button, "positiveButton");
        button.setEnabled(z);
        if (z) {
            this.selectedYear = year;
            this.selectedMonth = month;
            this.selectedDay = dayOfMonth;
        } else {
            ToastUtils.showToastResource(R.string.appointment_time_invalid);
        }
        // The stored selection is passed here, so after a rejected change the base dialog gets the
        // previous valid date.
        super.onDateChanged(datePicker, this.selectedYear, this.selectedMonth, this.selectedDay);
    }
}
