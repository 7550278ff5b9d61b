/*
 * Compound-button listener that passes the toggled button and its checked flag to
 * onHideLocationChanged on the activity given to the constructor.
 */
package app.model.state;

import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final PersonalEditActivity activity;

    public CheckedChangeListener(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // z is the button's checked state after the change, as CompoundButton reports it.
        this.activity.onHideLocationChanged(compoundButton, z);
    }
}
