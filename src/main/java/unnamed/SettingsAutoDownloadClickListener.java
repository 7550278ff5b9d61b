/*
 * Handles three controls of the auto download settings screen. Mode 0 flips the new subscriptions
 * switch and saves its new value to the playlist auto download preference, mode 1 shows the save
 * limit dialog, and mode 2 opens channel settings. Modes 0 and 2 first pass through the activity's
 * throttler, and taps it rejects are dropped.
 */
package unnamed;

import android.view.View;
import android.widget.Switch;

import androidx.cardview.widget.CardView;

import app.core.ui.AppPreferences;
import app.store.reducers.RootStore;
import app.deeplink.RouteLauncher;
import app.ui.Throttler;
import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsAutoDownloadActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsDialogUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsAutoDownloadClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public SettingsAutoDownloadClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // The throttler must be set before the first click; a null one throws an exception
                // naming the property instead of letting the tap through.
                Throttler throttler = ((SettingsAutoDownloadActivity) target).singleClickUtil;
                if (throttler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("singleClickUtil");
                    throw null;
                }

                if (throttler.tryAcquire()) {
                    View container = (CardView) ((SettingsAutoDownloadActivity) target).getCachedView(R$id.playListContainer);
                    Switch toggle = (Switch) container.findViewById(R$id.switch_new_subs);
                    // The new value is the inverse of the switch's current state; e.g. a checked
                    // switch gives false, which is both shown and stored.
                    boolean checked = true ^ toggle.isChecked();
                    // The container and switch are looked up a second time before setting, and
                    // both lookups resolve the same ids.
                    container = (CardView) ((SettingsAutoDownloadActivity) target).getCachedView(R$id.playListContainer);
                    toggle = (Switch) container.findViewById(R$id.switch_new_subs);
                    toggle.setChecked(checked);
                    AppPreferences preferences = ((SettingsAutoDownloadActivity) target).preferencesHelper;
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferencesHelper");
                        throw null;
                    }

                    // The preference is written only after the switch shows the new value, and
                    // only for taps the throttler accepts.
                    preferences.setBoolean("pref_auto_download_playlist", checked);
                }

                return;
            }
            case 1: {
                RootStore store = SettingsAutoDownloadActivity.getRootStore((SettingsAutoDownloadActivity) target);
                int saveLimit = store.getSettings().getAutoDownloadSaveLimit();
                // A save limit of 0 shows no dialog; any other value is passed to the dialog along
                // with true.
                if (saveLimit != 0) {
                    SettingsAutoDownloadActivity activity = (SettingsAutoDownloadActivity) target;
                    SettingsDialogUtil dialogUtil = activity.settingsDialogUtil;
                    if (dialogUtil == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsDialogUtil");
                        throw null;
                    }

                    dialogUtil.showSaveLimitDialog(activity, null, saveLimit, true);
                }

                return;
            }
            case 2: {
                Throttler throttler = ((SettingsAutoDownloadActivity) target).singleClickUtil;
                if (throttler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("singleClickUtil");
                    throw null;
                }

                if (throttler.tryAcquire()) {
                    // Opens channel settings with the code 1000 whenever the throttler allows the
                    // tap.
                    RouteLauncher.openChannelsSettingsFrom(1000);
                }

                return;
            }
            default: {
                throw null;
            }
        }
    }
}
