/*
 * Robolectric tests of AdCacheManager and of the factory that MoPubBuilder builds. Each test takes
 * its objects from the app's component through AppGraph, so it exercises the wiring the app uses.
 * Slots are switched on by JSON written as remote config defaults and then activated. Premium is
 * switched on by a user-properties result sent through RootStore. The @After method sends an empty
 * properties result after every test.
 */
package ads.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GoogleAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.VideoAdRenderer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.NativeAdFactory;

import fm.welvilin.audiobook.radio.podcastz.R;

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
        // AppGraph.get is given a class, and its result is cast to that class.
        AppGraph graph = AppGraph.of(ComponentLocator.getComponent());
        AdCacheManager ads = (AdCacheManager) graph.get(AdCacheManager.class);
        // The factory supplier yields null, so these three calls check only whether the slot is
        // served at all. The test expects a non-null cache even with such a supplier.
        assertNull(ads.getNativeAd("ad_native_detail", () -> null));

        // Only this key's JSON changes between the first assertion and the next one. The test
        // expects this entry alone to switch the slot on.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("ad_native_detail",
                "{\"enable\": true, \"mopub_id\": \"slot-1\", \"cache_expire_s\": 3600, \"free_h\": 0}"));
        FirebaseRemoteConfig.getInstance().activate();
        assertNotNull(ads.getNativeAd("ad_native_detail", () -> null));

        // The test expects one VIP entry in the user's properties to be enough to switch the slot
        // off again.
        VIP vip = new VIP();
        vip.name = "welvilin.premium.p1m.0420";
        RootStore store = (RootStore) graph.get(RootStore.class);
        // blockingSubscribe waits for the store's transform to finish, so the new properties are
        // in place before the next assertion reads them.
        store.transform(new UserPropertiesStateReducer.UserPropertiesResult(
                new UserPropertiesAction(new UserProperties(null, Collections.singletonList(vip), null), false))).blockingSubscribe();
        assertNull(ads.getNativeAd("ad_native_detail", () -> null));
    }

    @Test
    public void aLoadRequestStartsOnlyTheSlotThatAskedForIt() {
        AdCacheManager ads = (AdCacheManager) AppGraph.of(ComponentLocator.getComponent()).get(AdCacheManager.class);
        // Two slots are enabled at once, so a load on one of them could also reach the other.
        Map<String, Object> slots = new HashMap<>();
        slots.put("ad_player_cover", "{\"enable\": true, \"mopub_id\": \"slot-2\", \"cache_expire_s\": 3600, \"free_h\": 0}");
        slots.put("ad_native_list", "{\"enable\": true, \"mopub_id\": \"slot-3\", \"cache_expire_s\": 3600, \"free_h\": 0}");
        FirebaseRemoteConfig.getInstance().setDefaults(slots);
        FirebaseRemoteConfig.getInstance().activate();
        // Each supplier records its slot's name when it is asked for a factory. The final
        // assertion expects getNativeAd alone not to ask.
        List<String> requested = new ArrayList<>();
        AdCache cover = ads.getNativeAd("ad_player_cover", () -> {
            requested.add("ad_player_cover");
            return new NativeAdFactory();
        });
        ads.getNativeAd("ad_native_list", () -> {
            requested.add("ad_native_list");
            return new NativeAdFactory();
        });

        // Loading without a listener. Idling the main looper runs any work the load posted, so the
        // factory request has happened before the list is compared.
        cover.loadAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("ad_player_cover"), requested);
    }

    @Test
    public void eachBinderOfTheMoPubBuilderFactoryInflatesItsLayout() {
        Context context = RuntimeEnvironment.getApplication();
        // Each view binder is built and handed to the renderer that uses it.
        NativeAdFactory factory = MoPubBuilder.Companion.build();

        List<MoPubAdRenderer<?>> renderers = new ArrayList<>();
        renderers.add(new MoPubStaticNativeAdRenderer(factory.adaptiveViewBinder.build()));
        renderers.add(new FacebookAdRenderer(factory.facebookViewBinder.build()));
        renderers.add(new GoogleAdRenderer(factory.adMobMediaViewBinder.build()));
        renderers.add(new GooglePlayServicesAdRenderer(factory.mediaViewBinder.build()));
        renderers.add(new MoPubVideoNativeAdRenderer(factory.videoMediaViewBinder.build()));
        // createAdView with a null parent inflates the binder's layout without attaching it. All
        // five layouts must hold a TextView under the same id.
        for (MoPubAdRenderer<?> renderer : renderers) {
            View view = renderer.createAdView(context, null);
            assertTrue(view.findViewById(R.id.a8k) instanceof TextView);
        }
        // The plain video binder goes to VideoAdRenderer and must hold a ViewGroup under its own
        // id.
        View video = new VideoAdRenderer(factory.videoViewBinder.build()).createAdView(context, null);
        assertTrue(video.findViewById(R.id.a8d) instanceof ViewGroup);
        // assertEquals here compares boxed objects, so the extra must be the Integer 1; a Long 1
        // would fail.
        assertEquals(1, factory.localExtras.get("ad_choices_placement"));
    }

    /** The store keeps the user's properties in the content cache: the next test starts free again. */
    @After
    public void endPremium() {
        RootStore store = (RootStore) AppGraph.of(ComponentLocator.getComponent()).get(RootStore.class);
        // blockingSubscribe lets the reset finish before the next test starts.
        store.transform(new UserPropertiesStateReducer.UserPropertiesResult(
                new UserPropertiesAction())).blockingSubscribe();
    }
}
