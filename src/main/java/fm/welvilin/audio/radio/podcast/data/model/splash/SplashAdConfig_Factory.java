/*
 * Dagger factory that builds a new SplashAdConfig on every get() call from three injected
 * providers, one each for String, Long and Boolean values. The constructor and the static create
 * method take the providers in the order String, Long, Boolean and only store them. get() then
 * calls them repeatedly to fill the eleven constructor arguments of SplashAdConfig, so every slot
 * of one type receives a separate call to the same provider.
 */
package fm.welvilin.audio.radio.podcast.data.model.splash;

public final class SplashAdConfig_Factory implements dagger.internal.Factory<fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig> {
    /**
     * Supplies both boolean arguments, the third and the eighth, and so is called twice per get().
     */
    public final javax.inject.Provider<java.lang.Boolean> adCtaClickOnlyAndSkipedAdProvider;
    /**
     * Supplies all three String arguments (the first, tenth and eleventh).
     */
    public final javax.inject.Provider<java.lang.String> adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider;
    /**
     * Supplies the six long arguments: the second, fourth through seventh, and ninth.
     */
    public final javax.inject.Provider<java.lang.Long> adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider;
    public SplashAdConfig_Factory(
            javax.inject.Provider<java.lang.String> adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider, 
            javax.inject.Provider<java.lang.Long> adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider, 
            javax.inject.Provider<java.lang.Boolean> adCtaClickOnlyAndSkipedAdProvider) {
        super();
        this.adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider = adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider;
        this.adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider = adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider;
        this.adCtaClickOnlyAndSkipedAdProvider = adCtaClickOnlyAndSkipedAdProvider;
    }
    /**
     * Static entry point equivalent to the constructor; its parameter order must match the
     * constructor's.
     */
    public static dagger.internal.Factory<fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig> create(
            javax.inject.Provider<java.lang.String> adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider, 
            javax.inject.Provider<java.lang.Long> adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider, 
            javax.inject.Provider<java.lang.Boolean> adCtaClickOnlyAndSkipedAdProvider) {
        return new fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig_Factory(
            adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider,
            adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider,
            adCtaClickOnlyAndSkipedAdProvider
        );
    }
    @Override
    public fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig get() {
        // The argument order follows SplashAdConfig's constructor: String, long, boolean, long,
        // long, long, long, boolean, long, String, String. Nothing is cached, so a provider that
        // returns a different value on each call gives different values to slots of the same type.
        // A null from the Long or Boolean provider throws NullPointerException at longValue() or
        // booleanValue(), and no SplashAdConfig is built.
        return new fm.welvilin.audio.radio.podcast.data.model.splash.SplashAdConfig(
                adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider.get(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adCtaClickOnlyAndSkipedAdProvider.get().booleanValue(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adCtaClickOnlyAndSkipedAdProvider.get().booleanValue(), 
                adFreeTimeAndDisplayIntervalAndDisplayTimeoutAndLoadingTimeoutAndNewUserDaysAndPushInsideIntervalProvider.get().longValue(), 
                adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider.get(), 
                adEnableAndNewUserMediationAdsAndOldUserMediationAdsProvider.get());
    }
    
}
