/*
 * Checks that a signed-in user can create a channel on the update page and that the server keeps
 * it. Categories are loaded into the store first, and the page is built from the intent that
 * ARouter navigation records. The test fills in title, description and email, picks the first
 * category bubble and confirms it, then checks the label that shows the selection. After update is
 * clicked, the test waits for the activity to finish and reads the user's channels from the
 * server.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.category.data.CategoryLoader;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** A signed-in user creates a channel on /app/channel/update: title, description, email, a category; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUpdateActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    /**
     * One call runs 20 rounds of 100 ms looper time and 30 ms real sleep, that is 2 s of looper
     * time and 0.6 s of real time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /**
     * Collects TextViews depth-first in child order; EditText and Button are TextView subclasses,
     * so they are collected too, and the first entry is the first text view in the tree.
     */
    private static void texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void createsAChannelThatTheServerKeeps() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // subscribe does not block, so the category load runs while the page starts, and the
        // idle() calls that follow give it time to land.
        component.getStoreState().transform(new CategoryLoader.CategoryLoaderProvider(component.getDataManager(), null)).subscribe();
        ARouter.getInstance().build("/app/channel/update").navigation();
        ChannelUpdateActivity screen = Robolectric.buildActivity(ChannelUpdateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();

        screen.channelTitleEdit.setText("Ada's Garden Hour");
        screen.channelDesEdit.setText("Weekly talks from the garden");
        screen.channelEmailEdit.setText("ada@example.com");
        screen.chooseCategories.performClick();
        idle();
        List<TextView> bubbles = new ArrayList<>();
        texts(screen.categoriesPicker.bubbleView, bubbles);
        // The first bubble's text is kept so the label check below can be written without knowing
        // the category names.
        String category = bubbles.get(0).getText().toString();
        bubbles.get(0).performClick();
        screen.categoriesPicker.confirmButton.performClick();
        idle();
        // The label shows each chosen category followed by ";", so a single choice reads as
        // "name;".
        assertEquals(category + ";", screen.selectedCategoriesTextview.getText().toString());

        screen.update.performClick();
        // Up to 10 idle calls, about 20 s of looper time and 6 s of real time, until the page is
        // finishing; a finishing page is taken to mean the save went through.
        for (int i = 0; i < 10 && !screen.isFinishing(); i++) {
            idle();
        }
        // On failure the message lists the requests the server received.
        assertTrue(server.requests().toString(), screen.isFinishing());
        List<Channel> mine = component.getDataManager().welvilinApi.getMyChannelList(0, 10).blockingFirst().data.getChannelList();
        // The user is expected to own exactly one channel, the one just created, and its title and
        // description must be the ones typed.
        assertEquals(1, mine.size());
        assertEquals("Ada's Garden Hour", mine.get(0).getTitle());
        assertEquals("Weekly talks from the garden", mine.get(0).getDescription());
    }
}
