/*
 * Checks that the edit action in the studio's My Channels list opens ChannelUpdateActivity filled
 * with the channel's title, and that a renamed title reaches the server. The server is started
 * through ScreenHost, a user is signed in, and the channel is created on the server before the
 * studio opens by route. The test does not open the row's popup. It inflates the same menu
 * resource into its own PopupMenu and hands the chosen item straight to the adapter's
 * onOperationItemSelected. Each new screen is obtained from device.settle(), and the final check
 * reads the channel list back through the API.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.widget.PopupMenu;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The studio's My Channels: a row's menu → edit, the rename kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelEditTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /** My Channels' row menu → edit opens that channel, and the rename reaches the server. */
    @Test
    public void editFromTheRowOpensTheChannelAndStoresTheRename() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        ScreenHost.signIn("fern@example.com");
        DataManager data = ((WelviLinApplication) RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        Channel channel = new Channel();
        channel.setTitle("Fern Valley Field Notes");
        channel.setEmail("fern@example.com");
        channel.setCategoriesId(java.util.List.of("3"));
        // blockingFirst waits until the server has created the channel, so the studio's first load
        // already contains it.
        data.updateChannel(channel).blockingFirst();
        RouteLauncher.openQuaberia(false, false);
        QuaberiaActivity studio = (QuaberiaActivity) device.settle();
        // Waiting for the title ensures the adapter's channels are loaded before channels.get(0)
        // is read.
        ScreenHost.waitForText(studio, "Fern Valley Field Notes");
        // The row's menu (its popup, R.menu.o) → edit.
        MyChannelAdapter rows = studio.myChannelsFragment.channelAdapter;
        // This PopupMenu, anchored to the view pager, only supplies a real MenuItem for the
        // handler and is never shown.
        PopupMenu menu = new PopupMenu(studio, studio.mViewPager);
        menu.inflate(R.menu.o);
        // channels.get(0) is the one channel created above, and R.id.bt is the item taken from
        // that menu.
        rows.onOperationItemSelected(studio.mViewPager, rows.channels.get(0), menu.getMenu().findItem(R.id.bt));
        ChannelUpdateActivity edit = (ChannelUpdateActivity) device.settle();
        // The edit page must open already filled with the selected channel's current title.
        assertEquals("Fern Valley Field Notes", edit.channelTitleEdit.getText().toString());
        edit.channelTitleEdit.setText("Fern Valley Notes");
        edit.update.performClick();
        device.settle();
        // Reads the first page of up to 10 channels from the server; the renamed channel is
        // expected at index 0.
        assertEquals("Fern Valley Notes", data.welvilinApi.getMyChannelList(0, 10).blockingFirst().data.getChannelList().get(0).getTitle());
    }
}
