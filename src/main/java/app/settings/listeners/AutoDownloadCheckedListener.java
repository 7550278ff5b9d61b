/*
 * Reacts to the auto-download toggle on the auto-download settings screen. Turning it on opens the
 * activity's selection dialog, and only a cancel of that dialog stores the value 3 in the settings
 * store and logs "a3". Turning it off stores 0 at once and logs "a0". Each branch reads activity
 * fields that may be unset and throws an uninitialized-property exception if they are.
 */
package app.settings.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import app.store.Preconditions2;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsAutoDownloadActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsDialogUtil;

public final class AutoDownloadCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsAutoDownloadActivity activity;

    public AutoDownloadCheckedListener(SettingsAutoDownloadActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // On the checked path nothing is stored directly; the only write comes from the cancel
        // listener attached below.
        if(isChecked) {
            SettingsDialogUtil dialogUtil = this.activity.settingsDialogUtil;
            if(dialogUtil == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("settingsDialogUtil");
                throw null;
            }
            Dialog dialog = dialogUtil.showAutoDownloadSelectDialog(this.activity, null, 3, true);
            // showAutoDownloadSelectDialog may return null, and then no cancel listener is
            // attached, so nothing is stored or logged for this check.
            if(dialog != null) {
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public final void onCancel(DialogInterface dialogInterface) {
                        // Read when the dialog is cancelled, not when the listener is built, so
                        // the activity's storeHelper must still be set at that moment.
                        StoreHelper helper = AutoDownloadCheckedListener.this.activity.storeHelper;
                        if(helper == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
                            throw null;
                        }

                        // default-argument call: mask 11 marks the omitted parameters
                        Preconditions2.updateSettings(helper.getSettingsStore(), null, null, Integer.valueOf(3), null, 11, null);
                        AutoDownloadCheckedListener.this.activity.analyticsLogger.eventTracker.logEvent("user_action", "s_dow", "a3");
                    }
                });
            }
        } else {
            StoreHelper helper = this.activity.storeHelper;
            if(helper == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("storeHelper");
                throw null;
            }

            // Same call shape as the cancel path, differing only in the value 0, which matches the
            // "a0" label logged next.
            Preconditions2.updateSettings(helper.getSettingsStore(), null, null, Integer.valueOf(0), null, 11, null);
            this.activity.analyticsLogger.eventTracker.logEvent("user_action", "s_dow", "a0");
        }
    }
}
