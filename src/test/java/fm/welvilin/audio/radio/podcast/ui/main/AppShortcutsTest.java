package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.AllPlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The main screen's app shortcuts and app links: each reaches the page it names through MainActivity and DeepLinkRouter. */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void shortcutsAndAppLinksOpenTheirPages() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        Activity welcome = device.launch();
        for (int id : new int[] {R.id.bottomButtonContainer, R.id.bottomButtonContainer, R.id.bottomButtonContainer,
                R.id.notNowView, R.id.loginButton}) {
            welcome.findViewById(id).performClick();
            device.settle();
        }
        device.top().findViewById(R.id.and).performClick();
        assertTrue(device.settle() instanceof MainActivity);

        // The main screen publishes its four shortcuts; each, started as the launcher starts it, opens its page.
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        Map<String, Class<?>> pages = new HashMap<>();
        pages.put("subscribed", MainActivity.class);
        pages.put("playlist", AllPlaylistActivity.class);
        pages.put("downloads", DownloadedActivity.class);
        pages.put("new_release", NewReleaseActivity.class);
        List<ShortcutInfo> published = shortcuts.getDynamicShortcuts();
        assertEquals(4, published.size());
        for (ShortcutInfo info : published) {
            noContentProviderFor(info.getIntent().getData());
            RuntimeEnvironment.getApplication().startActivity(new Intent(info.getIntent()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            Activity top = device.settle();
            assertTrue(info.getId() + " -> " + top, pages.get(info.getId()).isInstance(top));
            if (top instanceof MainActivity) {
                assertEquals(2, ((ViewPager) top.findViewById(R.id.ats)).getCurrentItem()); // the Subscribed tab
            }
        }

        // An app link, as a browser hands it to Android: the channel's page.
        Uri link = Uri.parse("https://www.audioapp.example/app/welvilin/feed/morning-brief-idc1");
        noContentProviderFor(link);
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity channel = device.settle();
        assertTrue(String.valueOf(channel), channel instanceof ChannelDetailActivity);
        assertEquals("c1", ((Channel) channel.getIntent().getParcelableExtra("data")).getCid());
    }

    /**
     * MainActivity first tries a link as an OPML file (ContentResolver.openInputStream). On a device no content provider
     * opens an https uri, so the link goes on to DeepLinkRouter; Robolectric's resolver gives an empty stream for any uri
     * it does not know, so here the uri is made to fail as a device's would.
     */
    static void noContentProviderFor(Uri uri) {
        if (uri == null) return;
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            throw new UncheckedIOException(new FileNotFoundException("No content provider: " + uri));
        });
    }
}
