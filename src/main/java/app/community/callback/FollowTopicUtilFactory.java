/*
 * Dagger factory that builds a new FollowTopicUtil from six providers each time get is called. It
 * pulls one instance from every provider at that moment, so any reuse or scoping comes from the
 * providers themselves, not from this class.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import javax.inject.Provider;

import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import app.store.reducers.RootStore;

public final class FollowTopicUtilFactory implements dagger.internal.Factory {
    public final Provider<AnalyticsLogger> analyticsLogger;
    /**
     * Despite its name, this supplies the RootStore that goes first into FollowTopicUtil;
     * topicRepository likewise supplies a SyncStore.
     */
    public final Provider<RootStore> followService;
    public final Provider<PreferencesManager> preferences;
    public final Provider<RxEventBus> rxBus;
    public final Provider<StoreHelper> storeHelper;
    public final Provider<SyncStore> topicRepository;

    public FollowTopicUtilFactory(Provider<RootStore> followService, Provider<StoreHelper> storeHelper, Provider<SyncStore> topicRepository, Provider<PreferencesManager> preferences, Provider<AnalyticsLogger> analyticsLogger, Provider<RxEventBus> rxBus) {
        this.followService = followService;
        this.storeHelper = storeHelper;
        this.topicRepository = topicRepository;
        this.preferences = preferences;
        this.analyticsLogger = analyticsLogger;
        this.rxBus = rxBus;
    }

    @Override
    public Object get() {
        // Argument order must match FollowTopicUtil's constructor, which differs from the
        // alphabetical field order above.
        return new FollowTopicUtil((RootStore) this.followService.get(), (StoreHelper) this.storeHelper.get(), (SyncStore) this.topicRepository.get(), (PreferencesManager) this.preferences.get(), (AnalyticsLogger) this.analyticsLogger.get(), (RxEventBus) this.rxBus.get());
    }
}
