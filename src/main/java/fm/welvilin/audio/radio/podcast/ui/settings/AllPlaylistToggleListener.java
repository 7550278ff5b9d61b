/*
 * Handles taps on the two setting rows of SettingsAllPlaylistActivity, where position 0 is
 * auto-download and position 1 is auto-remove. Each tap flips that row's Switch and stores the new
 * state as a boolean preference. When auto-download is turned on, downloading also starts once the
 * activity reports write permission. The activity is kept as Object and cast on every use, so only
 * a SettingsAllPlaylistActivity works here.
 */
package fm.welvilin.audio.radio.podcast.ui.settings;

import android.view.View;
import android.widget.Switch;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AllPlaylistToggleListener implements View.OnClickListener {
    public final Object activity;
    /**
     * Row selector: the activity passes 0 for the auto-download container and 1 for the
     * auto-remove container.
     */
    public final int position;

    public AllPlaylistToggleListener(int position, Object activity) {
        this.position = position;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        if (i != 0) {
            if (i == 1) {
                Switch autoRemoveSwitch = (Switch) ((SettingsAllPlaylistActivity) this.activity)._$_findCachedViewById(R$id.switchAutoRemove);
                Intrinsics.checkExpressionValueIsNotNull(autoRemoveSwitch, "switchAutoRemove");
                // The new state is the inverse of what the switch shows, so off gives true. That
                // same value is set on the switch and saved, which keeps the two in step.
                boolean checked = !autoRemoveSwitch.isChecked();
                Switch autoRemoveSwitch2 = (Switch) ((SettingsAllPlaylistActivity) this.activity)._$_findCachedViewById(R$id.switchAutoRemove);
                Intrinsics.checkExpressionValueIsNotNull(autoRemoveSwitch2, "switchAutoRemove");
                autoRemoveSwitch2.setChecked(checked);
                PreferencesHelper preferencesHelper = ((SettingsAllPlaylistActivity) this.activity).preferenceHelper;
                // Null means injectActivity has not filled the field yet, and the tap then throws
                // instead of saving.
                if (preferencesHelper != null) {
                    preferencesHelper.setBoolean("pref_auto_remove_playlist", checked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
                    throw null;
                }
            } else {
                // Any position other than 0 or 1 ends here with a NullPointerException.
                throw null;
            }
        } else {
            Switch autoDownloadSwitch = (Switch) ((SettingsAllPlaylistActivity) this.activity)._$_findCachedViewById(R$id.switchAutoDownload);
            Intrinsics.checkExpressionValueIsNotNull(autoDownloadSwitch, "switchAutoDownload");
            boolean checked2 = !autoDownloadSwitch.isChecked();
            Switch autoDownloadSwitch2 = (Switch) ((SettingsAllPlaylistActivity) this.activity)._$_findCachedViewById(R$id.switchAutoDownload);
            Intrinsics.checkExpressionValueIsNotNull(autoDownloadSwitch2, "switchAutoDownload");
            autoDownloadSwitch2.setChecked(checked2);
            PreferencesHelper preferencesHelper2 = ((SettingsAllPlaylistActivity) this.activity).preferenceHelper;
            if (preferencesHelper2 != null) {
                preferencesHelper2.setBoolean("pref_auto_download_playlist", checked2);
                // Downloading starts only when the row is turned on and requestWritePermission
                // returns true. Turning the row off calls nothing on the downloader.
                if (checked2 && ((SettingsAllPlaylistActivity) this.activity).requestWritePermission()) {
                    ((SettingsAllPlaylistActivity) this.activity).startAutoDownload();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
                throw null;
            }
        }
    }
}
