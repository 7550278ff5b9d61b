package standin.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.component.AppComponent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.player.WelviLinPlayer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.StandInServer;

/**
 * The program's start under Robolectric, standing in for the device: brings up the server
 * stand-in and points the app at it, lets Robolectric create the Application named in the
 * manifest, launches the activity of the LAUNCHER intent and runs the main looper, starting each
 * activity the app starts as the activity manager would. Then it prints the texts on the screen,
 * saves a PNG of it (target/program-start.png) and prints the server's request log.
 *
 * Run: mvn -q -B -o test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {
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

    @Test
    public void start() throws Exception {
        Activity screen = new Device().launch();
        System.out.println("== Screen: " + (screen == null ? "none" : screen.getClass().getName()));
        if (screen != null) {
            for (String text : texts(screen)) {
                System.out.println("   " + text);
            }
            File png = new File("target/program-start.png");
            savePng(screen.getWindow().getDecorView(), png);
            System.out.println("== Screenshot: " + png.getAbsolutePath());
        }
        System.out.println("== Server requests:");
        for (String line : server.requests()) {
            System.out.println("   " + line);
        }
    }

    /** The device is on Wi-Fi: the active network, and the only one, is a connected Wi-Fi network. */
    public static void onWifi(Application app) {
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        shadowOf(network).setActiveNetworkInfo(wifi);
        shadowOf(network).clearAllNetworks();
        shadowOf(network).addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(100), wifi);
    }

    /** The activity manager's part for FileDownloader's bind to its download service (its own process on a device). */
    public static void bindFileDownloader(Application app) {
        Intent files = new Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(files, files.getComponent(), Robolectric
                .buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class, files).create().get().onBind(files));
    }

    /** Episode e101 of the server stand-in in the player (see play). */
    public static Episode playE101(AppComponent component, boolean start) throws InterruptedException {
        return play(component, "e101", start);
    }

    /**
     * Puts an episode of the server stand-in in the player as the screens do, and waits until the
     * player holds it: playing if start, else paused at its start.
     */
    public static Episode play(AppComponent component, String eid, boolean start) throws InterruptedException {
        WelviLinPlayer player = component.getWelviLinPlayer();
        Episode episode = component.getEpisodeHelper().loadEpisodeMaybe(eid).blockingGet();
        component.getEpisodePlayer().play(Collections.singletonList(episode), 0, 0L, start, "test", "test", 0);
        long deadline = System.currentTimeMillis() + 20000;
        while ((start ? !player.isPlaying(eid) : player.getPlaybackState() != 2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return episode;
    }

    /** Says yes to the question a play button asks, once the looper has shown it, before streaming over mobile data (Robolectric's network). */
    public static void allowMobileData() {
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    }

    /** The texts shown in the activity's window and in a dialog showing over it, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static void savePng(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * The activity manager's part: starts the launcher activity, then each activity the app
     * starts, stopping the one below and destroying those that finished, while the main looper
     * runs (its clock moves with the wall clock, so the app's io threads can answer).
     */
    public static class Device {
        final Application app = RuntimeEnvironment.getApplication();
        final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

        public Activity launch() throws Exception {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
            if (launcher == null) {
                throw new IllegalStateException("The manifest names no LAUNCHER activity");
            }
            intent.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(intent);
            return settle();
        }

        /** Runs the main looper until no activity is started for a second and a half; returns the top one. */
        public Activity settle() throws Exception {
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 60_000L;
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 1500L) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    start(next);
                    quietSince = System.currentTimeMillis();
                }
            }
            return top();
        }

        /** Back on the top activity: its own back; when that finishes it, it is destroyed and the one below comes back. */
        public Activity back() throws Exception {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            top.get().onBackPressed();
            if (top.get().isFinishing()) {
                top.pause().stop().destroy();
                stack.remove(top);
                stack.get(stack.size() - 1).restart().resume();
            }
            return settle();
        }

        public Activity top() {
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    return activity;
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        void start(Intent intent) throws Exception {
            if (intent.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
                if (info == null) {
                    System.out.println("== No activity for " + intent);
                    return;
                }
                intent.setClassName(app, info.activityInfo.name);
            }
            System.out.println("== Start " + intent.getComponent().getClassName());
            for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
                Activity activity = below.get();
                if (activity.isFinishing() && !activity.isDestroyed()) {
                    below.pause().stop().destroy();
                    stack.remove(below);
                } else if (!activity.isDestroyed() && below == stack.get(stack.size() - 1)) {
                    below.pause().stop();
                }
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
        }
    }
}
