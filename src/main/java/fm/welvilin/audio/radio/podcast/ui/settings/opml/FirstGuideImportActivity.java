/*
 * Guides the user through importing subscriptions from an OPML file, using one of two paths. The
 * first path asks another installed app, by broadcast, to write an OPML file. The second path lets
 * the user pick a file with the system content picker. Each click checks the subscription limit
 * and records the chosen path in pendingAction. The path then runs at once if
 * requestWritePermission returns true, or later from onRequestPermissionsResult once the
 * permission is granted. A finish broadcast, or a picked file with an opml or xml extension, ends
 * in importOpmlFile, which checks that the URI can be read before handing it to
 * RouteLauncher.openOpmlFile.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import app.util.CommonHelpers;

import app.dialog.DialogHelper;
import app.deeplink.AppUtils;
import app.download.journal.IoUtils;
import app.deeplink.RouteLauncher;
import app.subscribe.ChannelSubscriptionManager;
import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.store.reducers.MediaFocusSource;
import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import app.ui.settings.opml.adapter.ExportClickListener;
import app.ui.settings.opml.adapter.FirstGuideClickListener;
import app.ui.settings.opml.adapter.ImportClickListener;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;


public class FirstGuideImportActivity extends BaseSwipeActivity {

    /**
     * Passed to startActivityForResult by pickOpmlFile; onActivityResult compares against the
     * literal 1, so the two must stay equal.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.j0)
    public View importFromWelvilin;

    @BindView(R.id.j1)
    public View importFromPodcastApp;

    @BindView(R.id.i4)
    public TextView btnDone;

    @Inject
    public DialogHelper presenter;

    @Inject
    public ChannelSubscriptionManager subscriptionManager;

    /**
     * 0 means nothing pending, 1 the broadcast export, 2 the file picker;
     * onRequestPermissionsResult reads it to resume the click that asked for permission.
     */
    public int pendingAction = 0;

    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string must match the IntentFilter registered in onCreate, or this branch
            // never runs.
            if (TextUtils.equals(intent.getAction(), "welvilin.broadcast.GUIDE_TO_NEW_WELVILIN_FINISH")) {
                // The file name is appended straight to the returned path, with no separator added
                // here.
                File file = new File(AppUtils.getExternalStoragePath() + "welvilin.opml");
                // Uri.parse on a bare path gives a URI with no scheme whose getPath is that path,
                // so importOpmlFile's File.exists check can find it.
                importOpmlFile(Uri.parse(file.getPath()));
            }
        }
    };

    /**
     * Does nothing for a null URI or an empty path. Otherwise the URI counts as readable if any of
     * three probes succeeds: a local file at the path, an openable file descriptor, or an openable
     * input stream. Each handle is closed right away, and only its non-null result is kept.
     */
    public final void importOpmlFile(Uri uri) {
        if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
            File file = new File(uri.getPath());
            FileDescriptor filedescriptor = null;
            InputStream inputStream = null;
            try {
                ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                filedescriptor = parcelFileDescriptor.getFileDescriptor();
                IoUtils.closeQuietly(parcelFileDescriptor);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                inputStream = getContentResolver().openInputStream(uri);
                IoUtils.closeQuietly(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // When checkSubscriptionLimit returns false, this method itself shows nothing more.
            // The error dialog and the "read" event are only for URIs that fail all three probes.
            if (file.exists() || filedescriptor != null || inputStream != null) {
                if (subscriptionManager.checkSubscriptionLimit(this)) {
                    RouteLauncher.openOpmlFile(uri);
                }
            } else {
                presenter.showDialog(this);
                analyticsLogger.analytics.logEvent("user_action", "opml_error", "read");
            }
        }
    }

    // Fills the screen's @Inject fields (BaseActivity's, the presenter and the subscription manager) from the app component.
    @Override
    public void injectActivity(ActivityComponent component) {
        component.inject(this);
    }

    public void onWelvilinClick(View v) {
        if (subscriptionManager.checkSubscriptionLimit(this)) {
            pendingAction = 1;
            // When this returns false, the action is not lost: pendingAction lets
            // onRequestPermissionsResult start it after a grant.
            if (requestWritePermission()) {
                importViaWelvilinApp();
            }
        }
    }

    public void onPodcastAppClick(View v) {
        if (subscriptionManager.checkSubscriptionLimit(this)) {
            pendingAction = 2;
            if (requestWritePermission()) {
                pickOpmlFile();
            }
        }
    }

    public void onDoneClick(View v) {
        finish();
    }

    @Override
    public View getBarView() {
        // Returns null, so this screen supplies no bar view to the base class.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any other non-OK result, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = data.getData();
                if (uri.toString().isEmpty()) {
                    return;
                }
                File file = new File(uri.getPath());
                // Takes the text after the last dot, lowercased. For example, "feeds.OPML" gives
                // "opml". With no dot, lastIndexOf returns -1, so the whole name is used; "1234"
                // stays "1234" and later fails the type check.
                String fileType = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();

                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                // The display-name lookup runs only when no local file exists at the URI's path,
                // as with most content URIs.
                if (!file.exists() && cursor != null) {
                    try {
                        // 获取文件名
                        if (cursor.moveToFirst()) {
                            String name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            fileType = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                        }
                    } catch (Exception ex) {
                        Cursor cur = null;
                        try {
                            String[] projection = {MediaStore.Images.Media.DATA};
                            cur = getContentResolver().query(uri, projection, null, null, null);
                            int columnIndex = cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cur.moveToFirst();
                            String path = cur.getString(columnIndex);
                            if (!TextUtils.isEmpty(path)) {
                                fileType = path.substring(path.lastIndexOf(".") + 1, path.length()).toLowerCase();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (cur != null) {
                                cur.close();
                            }
                        }
                    }
                }
                // The first cursor is closed here, whether or not the name lookup ran.
                if (cursor != null) {
                    cursor.close();
                }

                // Only the extensions "opml" and "xml" are accepted; anything else shows the error
                // dialog and logs a "type" event.
                if (!(TextUtils.equals(fileType, "opml") || TextUtils.equals(fileType, "xml"))) {
                    presenter.showDialog(this);
                    analyticsLogger.analytics.logEvent("user_action", "opml_error", "type");
                } else {
                    importOpmlFile(uri);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.a5h);

        // A missing package leaves pi null, so the row for importing through that app stays hidden
        // unless the package is installed with a versionCode above the threshold.
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo("com.podcast.podcasts", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (pi != null && pi.versionCode > 170629182) {
            importFromWelvilin.setVisibility(View.VISIBLE);
        } else {
            importFromWelvilin.setVisibility(View.GONE);
        }

        // Registered here and unregistered in onDestroy, so the finish broadcast is only handled
        // while this screen exists.
        registerReceiver(finishReceiver, new IntentFilter("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN_FINISH"));

        importFromWelvilin.setOnClickListener(new FirstGuideClickListener(this));
        importFromPodcastApp.setOnClickListener(new ImportClickListener(this));

        btnDone.setOnClickListener(new ExportClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the result for request code 123 is handled; any other code is ignored.
        if (requestCode == 123) {
            // On a grant, the action stored in pendingAction resumes: 1 runs the broadcast export,
            // 2 opens the picker.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingAction == 1) {
                    importViaWelvilinApp();
                } else if (pendingAction == 2) {
                    pickOpmlFile();
                }
            } else {
                // When no rationale will be shown, the first such denial only sets
                // rationaleShownFlag; showIgnoreBatteryDialog runs only when the flag was already
                // set.
                if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    if (rationaleShownFlag) {
                        showIgnoreBatteryDialog();
                    }
                    rationaleShownFlag = true;
                }
                // Every denial logs a "permission" event, whatever the rationale state.
                analyticsLogger.analytics.logEvent("user_action", "opml_error", "permission");
            }
        }
    }

    /**
     * The broadcast is limited to one target package. Completion comes back through
     * finishReceiver, which imports the OPML file under external storage.
     */
    public final void importViaWelvilinApp() {
        analyticsLogger.analytics.logEvent("user_action", "opml_import", "welvilin");
        Intent intent = new Intent("welvilin.broadcast.GUIDE_TO_NEW_WELVILIN");
        intent.setPackage("com.podcast.podcasts");
        sendBroadcast(intent);
    }

    public final void pickOpmlFile() {
        analyticsLogger.analytics.logEvent("user_action", "opml_import", "others");
        Intent intent;
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Every MIME type is allowed, so the extension check in onActivityResult is what rejects
        // other files.
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_CODE);
    }
}
