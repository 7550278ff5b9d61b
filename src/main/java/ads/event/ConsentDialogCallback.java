/*
 * Handles the outcome of loading MoPub's GDPR consent dialog. When the dialog loads, it registers
 * the shared status listener from GdprUtils and then shows the dialog, so a choice made in it
 * reaches ConsentStatusListener. Both outcomes record a daily-usage entry and an analytics event
 * under the same name.
 */
package ads.event;

import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import app.data.AnalyticsLogger;

public final class ConsentDialogCallback implements ConsentDialogListener {
    public final PersonalInfoManager personalInfoManager;
    public final AnalyticsLogger welviLinEventLogger;

    public ConsentDialogCallback(PersonalInfoManager personalInfoManager,
                                 AnalyticsLogger welviLinEventLogger) {
        this.personalInfoManager = personalInfoManager;
        this.welviLinEventLogger = welviLinEventLogger;
    }

    @Override
    public void onConsentDialogLoaded() {
        // Subscribing before showing the dialog ensures that a status change made in the dialog is
        // not missed.
        personalInfoManager.subscribeConsentStatusChangeListener(GdprUtils.consentListener);
        personalInfoManager.showConsentDialog();

        welviLinEventLogger.trackDailyUsageLimit("gdpr_imp");
        welviLinEventLogger.analytics.logEvent("gdpr_imp", null, null);
    }

    @Override
    public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
        // A load failure is only logged and tracked; nothing here retries or shows the dialog.
        timber.log.Timber.i("Consent dialog failed to load. %s", moPubErrorCode);
        welviLinEventLogger.trackDailyUsageLimit("gdpr_load_fail");
        welviLinEventLogger.analytics.logEvent("gdpr_load_fail", null, null);
    }
}
