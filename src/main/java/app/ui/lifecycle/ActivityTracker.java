/*
 * Tracks the app's live activities and foreground state through Android lifecycle callbacks.
 * Creation adds an activity once to an ordered Vector and destruction removes it, so the last
 * element is the most recently added live activity. The static startedCount counts
 * started-but-not-stopped activities and logs "app_open" when it rises from zero. Resume and pause
 * flip the static isForeground flag and mirror it, along with the current activity name, into
 * Crashlytics custom keys. An optional ActivityHooks listener hears when an activity is created
 * into an empty list and when the list empties again.
 */
package app.ui.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import app.core.events.EventLogger;

import k.a.a.a.a.d.lifecycle.ActivityHooks;

import java.util.Vector;

import kotlin.jvm.internal.Intrinsics;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared instance. startedCount and isForeground are static, so they are shared by every
     * instance.
     */
    public static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Set true on a resume while false, and false on any pause. Android pauses the outgoing
     * activity before resuming the next, so the flag briefly reads false during a switch.
     */
    public static boolean isForeground = false;

    /**
     * Incremented on start and decremented on stop; for example, two starts and one stop leave 1.
     */
    public static int startedCount = 0;

    /**
     * May be null; each call on it is guarded.
     */
    public ActivityHooks listener;

    /**
     * Kept in creation order. An activity appears at most once because onActivityCreated skips
     * ones already present.
     */
    public Vector<Activity> activities = new Vector<>();

    public ActivityTracker() {
        // The media callbacks are created but never registered.
        new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
            }
        };
        new MediaControllerCompat.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
            }

            @Override
            public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            }
        };
    }

    /**
     * Returns null when the list is empty, otherwise the last added live activity; for example,
     * after creating A then B and destroying B, it returns A.
     */
    public Activity getTopActivity() {
        Activity activity = null;
        if (activities.size() > 0) {
            activity = activities.get(activities.size() - 1);
        }

        return activity;
    }

    /**
     * True only when the top activity is a BaseActivity whose started field is set. A null top or
     * any other Activity type yields false.
     */
    public boolean hasVisibleTopActivity() {
        Activity topActivity = getTopActivity();
        if (topActivity instanceof BaseActivity) {
            return ((BaseActivity) topActivity).started;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        int activityIndex = activities.indexOf(activity);

        // Checked before the add, so the hook fires only for an activity created into an empty
        // list: the first one, or the first after all were destroyed.
        if (activities.isEmpty()) {
            if (listener != null) {
                listener.onResumeActivity(activity);
            }
        }

        if (activityIndex == -1) {
            activities.add(activity);
        }

        activities.size();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing an untracked activity changes nothing, but the hook below still fires if the
        // list is empty at that point.
        activities.remove(activity);
        activities.size();

        if (activities.isEmpty()) {
            if (listener != null) {
                listener.onAllActivitiesDestroyed();
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        activity.getLocalClassName();
        // Checked before the increment, so only the step from zero to one logs app_open; coming
        // back after every activity has stopped logs it again.
        if (startedCount == 0) {
            EventLogger.getInstance().logEvent("app_open","","");
        }
        startedCount += 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activity.getLocalClassName();

        Intrinsics.checkParameterIsNotNull(activity, "activity");
        String simpleClassName = activity.getLocalClassName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleClassName, "activity.localClassName");
        // Any Throwable from Crashlytics is swallowed, so the lifecycle callback always completes.
        try{
            FirebaseCrashlytics.getInstance().setCustomKey("current_activity", simpleClassName);
        }catch (Throwable t){

        }

        // Only the change from false to true writes the key, so repeated resumes leave it alone.
        if(!isForeground) {
            isForeground = true;
            try{
                FirebaseCrashlytics.getInstance().setCustomKey("is_foreground", Boolean.toString(true));
            }catch (Throwable t){

            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getLocalClassName();
        // Only the change from true to false writes the key, so repeated pauses leave it alone.
        if ( isForeground) {
            isForeground = false;
            try{
                FirebaseCrashlytics.getInstance().setCustomKey("is_foreground", Boolean.toString(false));
            }catch (Throwable t){

            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getLocalClassName();

        // Not clamped at zero; the count returns to zero only when every start has a matching
        // stop.
        startedCount -= 1;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }
}
