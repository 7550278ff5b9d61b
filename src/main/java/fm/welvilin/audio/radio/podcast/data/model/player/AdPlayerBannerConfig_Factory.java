/*
 * Dagger factory that builds a new AdPlayerBannerConfig on every get() call from four injected
 * providers and keeps no built instance. Each call asks every provider once and unboxes the
 * Boolean, Long and Integer results, so a provider returning null makes get() throw a
 * NullPointerException.
 */
package fm.welvilin.audio.radio.podcast.data.model.player;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdPlayerBannerConfig_Factory implements Factory<AdPlayerBannerConfig> {
    public final Provider<Boolean> enableProvider;
    public final Provider<String> mopubIdProvider;
    public final Provider<Long> expiredSecondTimeProvider;
    public final Provider<Integer> freeHoursProvider;

    public AdPlayerBannerConfig_Factory(Provider<Boolean> enableProvider, Provider<String> mopubIdProvider, Provider<Long> expiredSecondTimeProvider, Provider<Integer> freeHoursProvider) {
        this.enableProvider = enableProvider;
        this.mopubIdProvider = mopubIdProvider;
        this.expiredSecondTimeProvider = expiredSecondTimeProvider;
        this.freeHoursProvider = freeHoursProvider;
    }

    public static Factory<AdPlayerBannerConfig> create(Provider<Boolean> enableProvider, Provider<String> mopubIdProvider, Provider<Long> expiredSecondTimeProvider, Provider<Integer> freeHoursProvider) {
        return new AdPlayerBannerConfig_Factory(enableProvider, mopubIdProvider, expiredSecondTimeProvider, freeHoursProvider);
    }

    @Override
    public AdPlayerBannerConfig get() {
        // Arguments go in constructor order: the enable flag, the mopub id string,
        // expiredSecondTime as a long and freeHours as an int.
        return new AdPlayerBannerConfig(enableProvider.get().booleanValue(), mopubIdProvider.get(), expiredSecondTimeProvider.get().longValue(), freeHoursProvider.get().intValue());
    }
}
