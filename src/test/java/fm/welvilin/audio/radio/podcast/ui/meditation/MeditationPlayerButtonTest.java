package fm.welvilin.audio.radio.podcast.ui.meditation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import fm.welvilin.audio.radio.podcast.ui.main.MainScreenTabsTest;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** The meditation player's play/pause button follows the mix: it shows the pause state while the mix plays. */
@RunWith(RobolectricTestRunner.class)
public class MeditationPlayerButtonTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * From the launcher: the Subscribed tab's meditation card, shown there, the player's first slot, "Waves" in the sounds;
     * back on the player, the mix playing, its button shows the pause state, and one tap pauses the mix.
     */
    @Test
    public void afterChoosingASoundTheButtonShowsPauseAndOneTapPausesTheMix() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        View card = MainScreenTabsTest.mainScreenOn(device, 2).findViewById(R.id.meditationCard);
        assertTrue(MainScreenTabsTest.laidOutAndShown(card));
        card.performClick();
        MeditationPlayerActivity player = (MeditationPlayerActivity) device.settle();
        player.findViewById(R.id.item1).performClick();
        RecyclerView sounds = MeditationCategoryActivityTest.openSounds((MeditationCategoryActivity) device.settle());
        for (int i = 0; i < sounds.getChildCount(); i++) {
            if (((TextView) sounds.getChildAt(i).findViewById(R.id.title)).getText().toString().equals("Waves")) {
                sounds.getChildAt(i).performClick();
            }
        }
        MeditationCategoryActivityTest.await(player.meditationManager::isPlaying);
        assertSame(player, device.back());

        MeditationPlayPauseView button = player.findViewById(R.id.playPauseButton);
        assertEquals("Pause", button.getText().toString());
        button.performClick();
        MeditationCategoryActivityTest.await(() -> !player.meditationManager.isPlaying());
    }
}
