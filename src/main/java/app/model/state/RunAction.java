/*
 * Rx Action that calls onSaveComplete on the captured activity.
 */
package app.model.state;

import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;

import io.reactivex.functions.Action;

public final class RunAction implements Action {
    private final PersonalEditActivity activity;

    public RunAction(PersonalEditActivity personalEditActivity) {
        this.activity = personalEditActivity;
    }

    @Override
    public final void run() throws Exception {
        // An Action receives no value, so the captured activity is its only input.
        this.activity.onSaveComplete();
    }
}
