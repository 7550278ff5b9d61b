/*
 * Robolectric tests of the recorder screens, run against a local server started once for the
 * class. One test follows the whole path: studio, recorder, saved draft, the bytes in the file,
 * then playback. Two shorter tests cover a microphone whose reads fail and pressing back while
 * recording. Each test installs its own ShadowAudioRecord source before the recorder starts, and
 * the source is cleared after every test. The await helper drives the main looper while the
 * recording thread works, and rowShowing finds a list row by the exact text it shows.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;

import app.deeplink.RouteLauncher;
import app.di.component.AppComponent;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.discovery.ScreenHost;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/**
 * The studio's record button opens the recorder; a recording of the microphone (a tone that Robolectric's AudioRecord
 * gives at the device's pace) is saved as a draft with its file; the draft's row in the studio opens the play screen,
 * which plays that file.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRecordActivityTest {
    /**
     * Shared by every test in the class, because it is started once before all of them and stopped
     * after the last.
     */
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreenHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ScreenHost.stopServer(server);
    }

    @After
    public void clearMicrophone() {
        // The audio source is static in the shadow, so without this the next test's recorder would
        // still read this test's microphone.
        ShadowAudioRecord.clearSource();
    }

    /** Runs the main looper while other threads work, until the condition holds or 20 s have passed. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more pass after the loop runs any work posted just as the condition came true; the
        // returned value is checked again, so a timeout gives false.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Searches depth-first in child order for the first TextView whose text equals the given
     * string exactly, then climbs to the child held directly by a RecyclerView, so the click lands
     * on the row's item view and not the inner label; returns null when no view matches.
     */
    private static View rowShowing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View row = view;
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowShowing(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /**
     * Queries every draft row in the app's store on each call, so polling through await sees rows
     * written after the save.
     */
    private static List<RecordDraftEntity> drafts(AppComponent component) {
        return component.getStore().select(RecordDraftEntity.class).get().toList();
    }

    /** The microphone: a 440 Hz tone at amplitude 8000, given no faster than a device gives it. */
    private static void useMicrophone() {
        // Each read fills the whole request, so the recorder never sees a short read from this
        // source.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Kept across calls, so the tone continues across buffers and the file's first sample
            // is frame 0 of the tone.
            long frame;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, frame++) {
                    // Example: frame 25 gives 8000 × sin(2π × 440 × 25 / 44100) ≈ 8000 × 0.99999,
                    // which the cast truncates to 7999, so no sample ever exceeds 8000.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame / 44100.0));
                }
                try {
                    // Sleeps for the buffer's real duration at 44100 samples a second, for example
                    // 4410 shorts for 100 ms; integer division means fewer than 45 shorts sleep 0
                    // ms.
                    Thread.sleep(sizeInShorts * 1000L / 44100);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the recording thread can still see that it
                    // was interrupted.
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });
    }

    @Test
    public void recordsADraftAndPlaysItBack() throws Exception {
        ScreenHost.signIn("ada@example.com");
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = ((WelviLinApplication) app).getComponent();
        // Granted up front so the studio and recorder go ahead without asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        useMicrophone();

        RouteLauncher.openQuaberia(false, false);
        // getNextStartedActivity takes the intent that openQuaberia started, and building from it
        // gives the studio the same extras.
        QuaberiaActivity studio = Robolectric.buildActivity(QuaberiaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        studio.findViewById(R.id.aeg).performClick();
        AudioRecordActivity recorder = Robolectric.buildActivity(AudioRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Before any recording there is nothing to save.
        assertFalse(recorder.saveButton.isEnabled());

        recorder.recordButton.performClick();
        assertTrue("the save button comes on after two seconds of recording", await(() -> recorder.saveButton.isEnabled()));
        assertTrue(await(() -> !recorder.audioWave.getRecList().isEmpty()));
        short level;
        // Read under the list's own lock so the read does not race with levels added while
        // recording goes on.
        synchronized (recorder.audioWave.getRecList()) {
            level = recorder.audioWave.getRecList().get(0);
        }
        // The first level must be close to the tone's amplitude and never above it; near 0 would
        // mean silence was recorded.
        assertTrue("level " + level, level > 7000 && level <= 8000);
        String path = recorder.filePath;
        recorder.saveButton.performClick();
        assertTrue(recorder.isFinishing());

        // The draft row can appear after the click, so the store is polled until a row with this
        // exact path exists.
        assertTrue(await(() -> drafts(component).stream().anyMatch(d -> path.equals(d.getAudioPath()))));
        RecordDraftEntity draft = drafts(component).stream().filter(d -> path.equals(d.getAudioPath())).findFirst().get();
        // Example: a path ending in "/abc.mp3" gives the expected title "abc".
        String title = new File(path).getName().replace(".mp3", "");
        assertEquals(title, draft.getTitle());
        // A WAV file of what the microphone gave: the header counts the samples, which are the tone's from the first.
        assertTrue("size " + draft.getSize(), draft.getSize() > 44);
        try (RandomAccessFile wav = new RandomAccessFile(new File(path), "r")) {
            byte[] header = new byte[44];
            wav.readFully(header);
            assertEquals("RIFF", new String(header, 0, 4, "US-ASCII"));
            assertEquals("WAVE", new String(header, 8, 4, "US-ASCII"));
            // Little-endian data size from header bytes 40 to 43; the top byte is widened to long
            // before the shift so a value of 0x80 or more stays positive, for example bytes 10 27
            // 00 00 give 10000.
            long dataSize = (header[40] & 0xff) | (header[41] & 0xff) << 8 | (header[42] & 0xff) << 16 | (long) (header[43] & 0xff) << 24;
            // 200 bytes is the 100 16-bit samples read below, and the data must not claim more
            // bytes than the file holds.
            assertTrue("data " + dataSize, dataSize >= 200 && 44 + dataSize <= wav.length());
            for (int n = 0; n < 100; n++) {
                // readFully left the pointer at byte 44, so these are the first samples, low byte
                // first; for example 3F 1F gives 0x1F3F = 7999, and the short cast keeps negative
                // samples negative.
                short sample = (short) (wav.read() | wav.read() << 8);
                // Compared with the same formula from n = 0, so any dropped or added leading
                // samples would shift every value and fail.
                assertEquals((short) (8000 * Math.sin(2 * Math.PI * 440 * n / 44100.0)), sample);
            }
        }

        // The draft's row in the studio's drafts tab opens the play screen with the file, which plays it.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every shadow player that gets created, so the one the play screen makes can be
        // found later.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Registers the file with Robolectric's media player as 3000 ms long with no preparation
        // delay; this must be done before the play screen sets it as its source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The drafts tab is the pager's last page.
        studio.mViewPager.setCurrentItem(studio.pagerAdapter.getCount() - 1);
        // Polls until the list has laid out a row showing the draft's title.
        assertTrue(await(() -> rowShowing(studio.getWindow().getDecorView(), title) != null));
        rowShowing(studio.getWindow().getDecorView(), title).performClick();
        AudioRecordPlayActivity playback = Robolectric.buildActivity(AudioRecordPlayActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(path, playback.fileUrl);
        // Advances the main looper one second so work the play screen posts runs before the player
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(playback.player3);
        // The newest player is taken because others may have been created earlier in the test.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(path), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(app.getString(R.string.a15), playback.playText.getText().toString());
        assertTrue(playback.playBtn.isEnabled());
    }

    /**
     * Opens the recorder through the app's route with permissions already granted and returns the
     * controller, so a test can drive the later lifecycle steps itself.
     */
    private static ActivityController<AudioRecordActivity> openRecorder() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RouteLauncher.openAudioRecord();
        // shown, and so with the window's focus, as on a device
        return Robolectric.buildActivity(AudioRecordActivity.class, shadowOf(app).getNextStartedActivity()).setup().windowFocusChanged(true);
    }

    @Test
    public void aMicrophoneThatGivesNothingEndsTheRecordingAndDropsItsFile() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Every read fails, so the recorder gets no audio at all.
                return AudioRecord.ERROR_INVALID_OPERATION;
            }
        });
        AudioRecordActivity recorder = openRecorder().get();
        recorder.recordButton.performClick();
        String path = recorder.filePath;
        // The file path is set as soon as recording starts, before any read has failed.
        assertTrue(path, path.endsWith(".mp3"));
        // Waits for the screen to react to the failed reads by clearing its path.
        assertTrue(await(() -> recorder.filePath.isEmpty()));
        assertFalse(new File(path).exists());
        assertFalse(recorder.recorder.i);
    }

    @Test
    public void leavingWhileRecordingAsksFirst() throws Exception {
        useMicrophone();
        ActivityController<AudioRecordActivity> screen = openRecorder();
        AudioRecordActivity recorder = screen.get();
        recorder.recordButton.performClick();
        assertTrue(await(() -> recorder.recorder.i));
        // Back pressed while recording must not close the screen at once.
        recorder.onBackPressed();
        assertFalse(recorder.isFinishing());
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Clicks the dialog's positive action button, found by WhichButton.POSITIVE's index, to
        // confirm leaving.
        prompt.getView().getButtonsLayout().getActionButtons()[WhichButton.POSITIVE.getIndex()].performClick();
        assertTrue(recorder.isFinishing());
        // The screen is only finishing at this point, so the test drives pause, stop and destroy
        // itself before waiting on the recorder.
        screen.pause().stop().destroy();
        assertTrue(await(() -> !recorder.recorder.i));
    }
}
