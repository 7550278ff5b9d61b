package fm.welvilin.audio.radio.podcast.app;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import javax.inject.Inject;

import fm.welvilin.player.PlayerConfig;

/**
 * Follows the whole process (ProcessLifecycleOwner): tells the player whether the app is in the
 * foreground. Its generated adapter forwards ON_START and ON_STOP.
 */
public class WelviLinLifeCycleObserver implements LifecycleObserver {
    public final Context context;

    @Inject
    public WelviLinLifeCycleObserver(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        PlayerConfig.INSTANCE.setAppInForeground(true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        PlayerConfig.INSTANCE.setAppInForeground(false);
    }
}
