/*
 * Static holder shared by the consent classes: the single status listener instance and the
 * analytics logger it writes to.
 */
package ads.event;

import com.mopub.common.privacy.ConsentStatusChangeListener;

import app.data.AnalyticsLogger;

public final class GdprUtils {
    public static final GdprUtils INSTANCE = new GdprUtils();
    public static final ConsentStatusChangeListener consentListener = ConsentStatusListener.INSTANCE;
    /**
     * Mutable and null until assigned; ConsentStatusListener checks it for null on each change.
     */
    public static AnalyticsLogger eventLogger;
}
