/*
 * Writes a channel and two episodes through one ContentCache, then reads them through a second
 * cache built over the same disk folders. The values must therefore survive a new cache instance.
 * newCache wires CacheFactory with the disk cache providers, the shared Gson and an executor.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.Executor;

import app.cache3.LazyValue;
import app.di.factory.CacheModule;
import app.di.factory.ChannelDiskCacheFactory;
import app.di.factory.DiskLruCacheProvider;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.injection.module.EpisodeDiskCacheFactory;
import fm.welvilin.net.GsonUtil;

/**
 * The content cache as the app's graph makes it (its three disk caches under the app's cache
 * folder): what it keeps is read back by the next cache over the same folders, from disk.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentCacheTest {
    private static ContentCache newCache() {
        Application app = RuntimeEnvironment.getApplication();
        CacheModule module = new CacheModule();
        // Runnable::run runs each task on the calling thread, so a put has finished when it
        // returns and the second cache can read it at once.
        Executor now = Runnable::run;
        // The result of the factory's get is cast to ContentCache.
        return (ContentCache) new CacheFactory(new DiskLruCacheProvider(module, () -> app),
                () -> LazyValue.of(new EpisodeDiskCacheFactory(module, app)), new ChannelDiskCacheFactory(module, () -> app),
                GsonUtil.Companion::getGson, () -> now).get();
    }

    @Test
    public void channelsAndEpisodesOutliveTheCacheThatWroteThem() {
        // A channel parsed from JSON with only a cid and a title.
        Channel channel = GsonUtil.Companion.getGson().fromJson("{\"cid\":\"c1\",\"title\":\"News\"}", Channel.class);
        Episode episode = new Episode();
        episode.setEid("e1");
        episode.setCid("c1");
        episode.setTitle("Monday");
        // A fixed millisecond value, so the read-back time can be compared exactly.
        episode.setReleaseDate(new Date(1_700_000_000_000L));
        episode.setChannel(channel);
        // Has no title, unlike the first episode; this is the case the final assertion checks.
        Episode untitled = new Episode();
        untitled.setEid("e2");
        untitled.setCid("c1");
        untitled.setReleaseDate(new Date());
        untitled.setChannel(channel);
        ContentCache writer = newCache();
        writer.putChannel(channel);
        writer.putEpisode(episode);
        writer.putEpisode(untitled);

        // A second cache object; what it returns has to come through the folders the writer used.
        ContentCache reader = newCache();

        assertEquals("News", reader.getChannel("c1").getTitle());
        assertEquals("Monday", reader.getEpisode("e1").getTitle());
        assertEquals(1_700_000_000_000L, reader.getEpisode("e1").getReleaseDate().getTime());
        // an episode without a title is not valid, so it is never stored
        assertNull(reader.getEpisode("e2"));
    }
}
