/*
 * Handles two theme broadcasts. The apply action records the chosen theme package and title in the
 * locker preferences and logs the choice. It then either applies the theme to the locker player or
 * opens the main screen on the discover tab. The setting action only opens the locker settings
 * screen. Any other action, absent extras or an empty package name changes nothing.
 */
package fm.welvilin.locker.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.data.AnalyticsLogger;
import app.lifecycle.ComponentLocator;
import app.locker.player.LockerPlayerLauncher;
import app.deeplink.RouteLauncher;
import app.toast.ToastUtils;

import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audiobook.radio.podcastz.R;

public class ThemeApplyReceiver extends BroadcastReceiver {
    public String actionApply =
            "fm.welvilin.audiobook.radio.podcast.action.THEME_APPLY";
    public String actionSetting =
            "fm.welvilin.audiobook.radio.podcast.action.THEME_SETTING";
    public String extraPackage = "theme_package";
    public String extraPackageTitle = "theme_package_title";


    /**
     * The apply branch returns early when the application or its locker player manager is
     * unavailable, before anything is logged or saved.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(actionApply, intent.getAction())) {
            Bundle extras = intent.getExtras();

            if (extras == null) {
                return;
            }

            String themePkgName = extras.getString(extraPackage);
            String themePkgTitle = extras.getString(extraPackageTitle);

            if (!TextUtils.isEmpty(themePkgName)) {
                WelviLinApplication app = ComponentLocator.app;
                LockerPlayerLauncher lockerManager = app == null? null : app.getLockerPlayerManager();
                if (lockerManager == null) {
                    return;
                }
                AnalyticsLogger eventLogger = lockerManager.eventLogger;
                eventLogger.trackDailyUsageLimit("theme");
                eventLogger.analytics.logEvent("theme", "apply", themePkgName);
                // Both keys are written before either branch below runs, so the selection is
                // stored whether or not the theme is applied now. The title is stored without any
                // check.
                lockerManager.preferences.setString("locker_theme_selected_pkg", themePkgName);
                lockerManager.preferences.setString("locker_theme_selected_pkg_title", themePkgTitle);

                // Apply right away while something is playing, otherwise open the discover tab
                if (lockerManager.player.getCurrentEpisode() != null) {
                    lockerManager.applyTheme(themePkgName);
                } else {
                    Intent mainIntent = new Intent();
                    mainIntent.putExtra("tab", "discover");
                    RouteLauncher.openMainWithIntent(mainIntent);
                }
                // The flag is switched on after every successful apply, whichever branch ran, and
                // the toast follows it.
                lockerManager.preferences.setBoolean("slp_enable", true);
                ToastUtils.show(R.string.bg);
            }

        } else if (TextUtils.equals(actionSetting, intent.getAction())) {
            RouteLauncher.openLockerSettings();
        }
    }
}
