/*
 * Seeds tag Tech with c2, then drives the subscribed adapter's action-mode callback with c1
 * selected and a menu item of id R.id.q7. It clicks the second row of the dialog that appears and
 * waits until Tech holds c1 as well. until polls the root store's record state while advancing the
 * main looper, and fails once its deadline passes. NoActionMode supplies the ActionMode the
 * callback takes.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import app.di.component.AppGraph;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.app.WelviLinApplication;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audiobook.radio.podcastz.R;
import standin.server.StandInServer;

/** The subscribed list's action mode: its tag menu puts the selected channels under the tag picked in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class SubscribedTagDialogTest {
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

    /**
     * Loops until the condition holds or 20 s pass, each round advancing the looper 100 ms and
     * sleeping 30 ms, then asserts the condition so a timeout fails the test.
     */
    static void until(BooleanSupplier reached) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!reached.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(reached.getAsBoolean());
    }

    @Test
    public void pickingAnExistingTagAddsTheSelectedChannelsToIt() throws Exception {
        WelviLinApplication app = (WelviLinApplication) RuntimeEnvironment.getApplication();
        // The store, store helper and adapter below all come from this one graph over the app's
        // component.
        AppGraph graph = AppGraph.of(app.getComponent());
        RootStore store = (RootStore) graph.get(RootStore.class);
        ((StoreHelper) graph.get(StoreHelper.class)).getTagsActions().updateTag("Tech", Arrays.asList("c2"));
        // The tag update reaches the store later, so the test waits for c2 under Tech before going
        // on.
        until(() -> store.getRecordState().getCidsForTag("Tech").contains("c2"));

        // A plain activity is built only to host the callback and the dialog it shows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribedContentAdapter adapter = (SubscribedContentAdapter) graph.get(SubscribedContentAdapter.class);
        // The tab name and the selection are set directly on the adapter instead of through row
        // clicks.
        adapter.mTabName = "All";
        adapter.mSelectedList.add(new Channel("c1"));
        // ActionModeCallback is an inner class, so it is created on this adapter instance and
        // works on its selection.
        adapter.new ActionModeCallback(activity).onActionItemClicked(new NoActionMode(), new RoboMenuItem(R.id.q7));

        // the dialog's rows: the new-tag row, then "Tech"
        RecyclerView tags = (RecyclerView) DialogCustomViewExtKt.getCustomView((MaterialDialog) ShadowDialog.getLatestDialog());
        // Measuring and laying out the dialog's list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        tags.measure(0, 0);
        tags.layout(0, 0, 1000, 2000);
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();

        until(() -> store.getRecordState().getCidsForTag("Tech").contains("c1"));
        // Equality with both ids shows that c1 was added and c2 was kept.
        assertEquals(new HashSet<>(Arrays.asList("c1", "c2")), store.getRecordState().getCidsForTag("Tech"));
    }

    /** The mode the tag menu is clicked in; the test only passes it along. */
    static class NoActionMode extends ActionMode {
        /**
         * Each override does nothing or returns null, so getMenu and the other getters give null
         * to any caller.
         */
        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { }
        @Override public Menu getMenu() { return null; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return null; }
    }
}
