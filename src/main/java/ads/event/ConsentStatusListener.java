/*
 * Copies each new MoPub consent status into the analytics user property gdpr, using the logger
 * held in GdprUtils. While that logger is null, a change is not recorded anywhere, and the old
 * status plays no part in what is stored.
 */
package ads.event;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;

import app.data.AnalyticsLogger;

public final class ConsentStatusListener implements ConsentStatusChangeListener {
    public static final ConsentStatusListener INSTANCE = new ConsentStatusListener();
    
    @Override
    public final void onConsentStateChange(ConsentStatus oldConsentStatus, ConsentStatus newConsentStatus,
            boolean canCollectPersonalInfo) {
        oldConsentStatus.getValue();
        newConsentStatus.getValue();
        AnalyticsLogger eventLogger = GdprUtils.eventLogger;
        if (eventLogger != null) {
            String value = newConsentStatus.getValue();
            eventLogger.analytics.setUserProperty("gdpr", value);
        }
    }
}
