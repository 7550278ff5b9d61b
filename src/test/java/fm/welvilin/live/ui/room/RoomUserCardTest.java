package fm.welvilin.live.ui.room;

import static fm.welvilin.live.ui.room.RoomFromListTest.assertDrawn;
import static fm.welvilin.live.ui.room.RoomFromListTest.waitFor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.LiveTestHost;
import standin.host.ProgramStart;
import standin.server.StandInServer;

/** A user's card in a room opened from the rooms list (RoomFromListTest.openRoom1FromTheList). */
@RunWith(RobolectricTestRunner.class)
public class RoomUserCardTest {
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

    /** A tap on the host's picture in the room opens the host's card, with the name, picture, follow button and counts; its follow follows the host; the host's followers list the user, whose row opens their profile. */
    @Test
    public void theHostsPictureOpensTheHostsCard() throws Exception {
        ProgramStart.Device device = new ProgramStart.Device();
        RoomActivity screen = RoomFromListTest.openRoom1FromTheList(device);
        Thread.sleep(400); // the room's clicks are throttled to one in 300 ms
        assertDrawn(screen.findViewById(R.id.mg), R.id.icon);
        screen.findViewById(R.id.icon).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("user info") != null);
        LiveUserInfoDialog card = (LiveUserInfoDialog) screen.getSupportFragmentManager().findFragmentByTag("user info");
        android.view.View view = card.getDialog().getWindow().getDecorView();
        waitFor(() -> ((android.widget.TextView) view.findViewById(R.id.fans)).length() > 0);
        assertDrawn(view, R.id.icon, R.id.name, R.id.hostView, R.id.follow_btn, R.id.fans, R.id.fansLayout, R.id.followingLayout, R.id.personal, R.id.report);
        android.widget.TextView fans = view.findViewById(R.id.fans);
        String before = fans.getText().toString();
        waitFor(() -> { // the card follows once both of its social records are in (the tap raises the count at once)
            if (before.equals(fans.getText().toString())) view.findViewById(R.id.follow_btn).performClick();
            return !before.equals(fans.getText().toString());
        });
        waitFor(() -> view.findViewById(R.id.follow_btn).isSelected());
        org.junit.Assert.assertTrue(server.requests().contains("PUT /api/social/relation 200"));

        // the card's followers open the host's follow list, where the user's own row opens their live profile
        Thread.sleep(400);
        view.findViewById(R.id.fansLayout).performClick();
        fm.welvilin.live.ui.personal.FollowListActivity follows = (fm.welvilin.live.ui.personal.FollowListActivity) device.settle();
        androidx.recyclerview.widget.RecyclerView rows = follows.findViewById(R.id.recyclerView);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Activity profile = device.settle();
        org.junit.Assert.assertTrue(profile instanceof fm.welvilin.live.ui.personal.LivePersonalActivity);
        org.junit.Assert.assertEquals(LiveTestHost.component().getStoreState().getAccount().getSuid(), profile.getIntent().getIntExtra("suid", 0));
    }
}
