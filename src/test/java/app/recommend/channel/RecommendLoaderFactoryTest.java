/*
 * Builds RecommendLoaderFactory from the providers of the app's graph, found through
 * ComponentLocator. It checks that the SubscribedChannelEventInterceptor it returns holds the
 * StateObservables instance the graph hands out. assertSame compares identity, so a second, equal
 * instance would not pass.
 */
package app.recommend.channel;

import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.badge.BadgeNumberManager;
import app.di.component.AppGraph;
import app.lifecycle.ComponentLocator;
import app.store.reducers.StateObservables;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

/** The factory's interceptor comes with the data store that its check of a channel's new episodes reads. */
@RunWith(RobolectricTestRunner.class)
public class RecommendLoaderFactoryTest {

    @Test
    public void theInterceptorItBuildsHasTheDataStore() {
        // The providers and get both read this one graph, so the expected data store and the
        // interceptor's come from the same source.
        AppGraph graph = AppGraph.of(ComponentLocator.getComponent());
        RecommendLoaderFactory factory = new RecommendLoaderFactory(graph.provider(Context.class), graph.provider(StoreHelper.class),
                graph.provider(ChannelHelper.class), graph.provider(PreferencesManager.class), graph.provider(BadgeNumberManager.class),
                graph.provider(RxEventBus.class));
        SubscribedChannelEventInterceptor interceptor = (SubscribedChannelEventInterceptor) factory.get();
        assertSame(graph.get(StateObservables.class), interceptor.getDataStore());
    }
}
