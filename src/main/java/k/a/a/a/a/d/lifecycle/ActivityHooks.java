/*
 * Lifecycle callbacks; start and resume come in both argument-free and Activity-taking forms.
 */
package k.a.a.a.a.d.lifecycle;

import android.app.Activity;

public interface ActivityHooks {
    void onStart();

    void onStartActivity(Activity activity);

    void onResume();

    void onResumeActivity(Activity activity);

    void onStop();

    void onCreate();

    void onAllActivitiesDestroyed();
}
