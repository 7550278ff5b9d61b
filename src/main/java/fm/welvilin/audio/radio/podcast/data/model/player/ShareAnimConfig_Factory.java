/*
 * Dagger factory that builds a new ShareAnimConfig on each get() from a Boolean provider and one
 * Integer provider. The Integer provider is asked three times per build, once for each of the last
 * three constructor arguments, so all three come from the same binding. A null from either
 * provider fails the unboxing with a NullPointerException.
 */
package fm.welvilin.audio.radio.podcast.data.model.player;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ShareAnimConfig_Factory implements Factory<ShareAnimConfig> {
    public final Provider<Boolean> enableProvider;
    public final Provider<Integer> anim_intervalAndCountAndIntervalProvider;

    public ShareAnimConfig_Factory(Provider<Boolean> enableProvider, Provider<Integer> anim_intervalAndCountAndIntervalProvider) {
        this.enableProvider = enableProvider;
        this.anim_intervalAndCountAndIntervalProvider = anim_intervalAndCountAndIntervalProvider;
    }

    public static Factory<ShareAnimConfig> create(Provider<Boolean> enableProvider, Provider<Integer> anim_intervalAndCountAndIntervalProvider) {
        return new ShareAnimConfig_Factory(enableProvider, anim_intervalAndCountAndIntervalProvider);
    }

    @Override
    public ShareAnimConfig get() {
        return new ShareAnimConfig(enableProvider.get().booleanValue(), anim_intervalAndCountAndIntervalProvider.get().intValue(), anim_intervalAndCountAndIntervalProvider.get().intValue(), anim_intervalAndCountAndIntervalProvider.get().intValue());
    }
}
