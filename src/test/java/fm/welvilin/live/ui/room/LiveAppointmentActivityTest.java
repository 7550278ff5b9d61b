/*
 * Drives the scheduling flow end to end under Robolectric. A local server is started once for the
 * class and published through the "welvilin.server" system property. A user signs in, and the room
 * setup screen opens the appointment screen through the intent it started for result. The test
 * sets tomorrow's date and a brief, saves, waits until the server logs a successful room POST, and
 * then checks the room that the live data holds.
 */
package fm.welvilin.live.ui.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Calendar;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import fm.welvilin.live.model.data.room.Room;
import standin.server.StandInServer;

/** Scheduling: from the room setup, the host picks tomorrow and a brief and saves; the server's room holds both. */
@RunWith(RobolectricTestRunner.class)
public class LiveAppointmentActivityTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port, and its root is handed to the app through the
        // property before any activity is built.
        server = StandInServer.start(0);
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before the server stops, so later classes do not read the
        // address of a stopped server.
        System.clearProperty("welvilin.server");
        server.stop();
    }

    @Test
    public void savesTheStartAndBriefOfTheRoom() throws Exception {
        LiveTestHost.signIn("schedule-user");
        RoomSetupActivity setup = Robolectric.buildActivity(RoomSetupActivity.class).setup().get();
        // Waiting for "#en" to show means the setup screen has loaded before its row is tapped.
        LiveTestHost.waitForText(setup.getWindow().getDecorView(), "#en");
        setup.findViewById(R.id.agh).performClick(); // the schedule row
        // The appointment screen is built from the very intent setup started for result, so it
        // gets whatever extras setup put there.
        Intent intent = shadowOf(setup).getNextStartedActivityForResult().intent;
        LiveAppointmentActivity screen = Robolectric.buildActivity(LiveAppointmentActivity.class, intent).setup().get();

        Calendar tomorrow = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over month and year, for example from 31 December to 1
        // January.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        screen.findViewById(R.id.modifyLiveFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's date callback reach the screen before the brief
        // is typed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.brief)).setText("Tomorrow: questions from listeners");
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_save));

        // Retries at most 50 times until the request log holds a successful room POST. The loop
        // ends either way, and the assertions below catch a save that never arrived.
        for (int i = 0; i < 50 && !server.requests().contains("POST /api/live/room 200"); i++) {
            LiveTestHost.waitForText(screen.getWindow().getDecorView(), "");
        }
        Room room = LiveTestHost.component().getLiveData().getSelfRoom().blockingFirst();
        assertEquals("Tomorrow: questions from listeners", room.getBrief());
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(room.getLiveFrom());
        // Only the day of the year is compared, so the hour kept by the picker does not matter.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), saved.get(Calendar.DAY_OF_YEAR));
    }
}
