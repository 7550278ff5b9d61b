/*
 * Date-set listener that passes the picker and the chosen date parts to onDatePicked on the
 * activity given to the constructor.
 */
package app.model.state;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final PersonalEditActivity activity;

    public DateSetListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The order is i year, i2 month, i3 day of month. Android months start at zero, so March
        // arrives as 2.
        this.activity.onDatePicked(datePicker, i, i2, i3);
    }
}
