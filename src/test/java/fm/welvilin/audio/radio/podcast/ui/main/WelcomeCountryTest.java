/*
 * Places callers in nz at the server, launches a fresh device to the welcome pages, and checks
 * that the country check request was made and its answer stored under ip_country. It then steps
 * two pages forward to the channel picks page and opens the country dialog. The recursive texts
 * helper gathers every text in the dialog's view tree in order, so the positions of two entries
 * can be compared.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import fm.welvilin.audiobook.radio.podcastz.R;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** First run asks the server which country the device is in; a country the list lacks is offered first. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeCountryTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        server.placeCallersIn("nz");
        System.setProperty("welvilin.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("welvilin.server");
        server.stop();
    }

    /**
     * Depth-first and pre-order: a view's own text comes before its children's, so the list
     * follows the tree's order. A plain View adds nothing, and the loop condition fails at once
     * for a non-group.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void theCheckedCountryIsStoredAndListedFirst() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        Activity welcome = device.launch();
        // The request log holds entries as method, path and status. The assert message prints the
        // whole log when the check fails.
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/data/country_check 200"));
        assertEquals("nz", ((WelcomeActivity) welcome).getMPreferencesHelper().getString("ip_country", ""));

        // the channel picks page (the third) offers the country list
        for (int page = 0; page < 2; page++) {
            welcome.findViewById(R.id.bottomButtonContainer).performClick();
            device.settle();
        }
        welcome.findViewById(R.id.countrySelectView).performClick();
        device.settle();
        List<String> shown = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        // indexOf gives -1 for an absent entry. So nz must be found and must come before United
        // States; if United States were missing, nz < -1 fails.
        int nz = shown.indexOf("New Zealand(NZ)");
        assertTrue(shown.toString(), nz >= 0 && nz < shown.indexOf("United States(US)"));
    }
}
