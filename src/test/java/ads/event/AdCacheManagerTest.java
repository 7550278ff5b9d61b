package ads.event;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import app.store.account.UserPropertiesAction;
import app.store.reducers.RootStore;
import app.store.reducers.account.UserPropertiesStateReducer;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;
import fm.welvilin.audio.radio.podcast.data.model.account.VIP;

/** The ad switch: an ad slot serves ads only when remote config configures it and the user is not premium. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {

    @Test
    public void remoteConfigTurnsAnAdSlotOnAndPremiumTurnsItOff() {
        AppGraph graph = AppGraph.of(ComponentLocator.getComponent());
        AdCacheManager ads = (AdCacheManager) graph.get(AdCacheManager.class);
        assertNull(ads.getNativeAd("ad_native_detail", () -> null));

        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("ad_native_detail",
                "{\"enable\": true, \"mopub_id\": \"slot-1\", \"cache_expire_s\": 3600, \"free_h\": 0}"));
        FirebaseRemoteConfig.getInstance().activate();
        assertNotNull(ads.getNativeAd("ad_native_detail", () -> null));

        VIP vip = new VIP();
        vip.name = "welvilin.premium.p1m.0420";
        RootStore store = (RootStore) graph.get(RootStore.class);
        store.transform(new UserPropertiesStateReducer.UserPropertiesResult(
                new UserPropertiesAction(new UserProperties(null, Collections.singletonList(vip), null), false))).blockingSubscribe();
        assertNull(ads.getNativeAd("ad_native_detail", () -> null));
    }

    /** The store keeps the user's properties in the content cache: the next test starts free again. */
    @After
    public void endPremium() {
        RootStore store = (RootStore) AppGraph.of(ComponentLocator.getComponent()).get(RootStore.class);
        store.transform(new UserPropertiesStateReducer.UserPropertiesResult(
                new UserPropertiesAction())).blockingSubscribe();
    }
}
