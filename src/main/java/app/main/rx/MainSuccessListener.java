/*
 * Task success listener that casts the result to Firebase PendingDynamicLinkData and passes it to
 * handleDynamicLink on the MainActivity held since construction.
 */
package app.main.rx;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    private final MainActivity activity;

    public MainSuccessListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.handleDynamicLink((com.google.firebase.dynamiclinks.PendingDynamicLinkData) obj);
    }
}
