package fm.welvilin.audio.radio.podcast.ui.main;

import android.app.Activity;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;

/** The first run as a new user goes through it: the welcome pages, the login page's device sign-in, the main screen. */
public final class FirstRun {
    private FirstRun() {
    }

    /** From the launcher through the welcome pages and the device sign-in; returns the main screen. */
    public static MainActivity toMainScreen(ProgramStart.Device device) throws Exception {
        Activity welcome = device.launch();
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        device.top().findViewById(R.id.and).performClick();
        return (MainActivity) device.settle();
    }
}
