/*
 * Drives a voice-recording screen: the first record tap picks or reuses a target file, hands it to
 * the recorder object and starts a timer, and later taps flip the recorder's `l` flag and start or
 * stop that timer. Save stops the recorder, then either files the result as a draft through the
 * store or returns its path to the caller, as chosen by an intent extra read in onCreate. A menu
 * item lets the user pick an existing audio file instead, and the file path resolved from its URI
 * feeds the same listen and save actions. `filePath` is the shared state linking these paths, and
 * `hasRecording` gates the pause toggle and teardown.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.shuyu.waveview.AudioWaveView;

import d.h.a.b;
import d.v.a.a;

import app.util.CommonHelpers;
import app.ui.WindowUtils;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import app.toast.ToastUtils;
import app.navigation.pages.StoragePaths;
import app.store.reducers.StoreState;
import app.data.AppInitializer;
import app.playback.event.StringHolder;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.record.listeners.RecordClickListener;
import app.record.listeners.RecordDialogCallback;
import app.record.listeners.RecordStopClickListener;
import app.record.listeners.RecordDialogConfirmCallback;
import app.record.listeners.RecordDialogCancelCallback;
import app.record.listeners.RecordSaveDialogCallback;
import app.record.listeners.RecordResumeClickListener;
import app.record.listeners.RecordTimer;
import app.record.listeners.RecordPermissionHandler;
import app.record.listeners.ScheduledTimer;

import fm.welvilin.audio.radio.podcast.data.store.record.RecordDraftReducer;
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import io.requery.Persistable;

import kotlin.Unit;

/**
 * The route path lets the router library open this screen by path rather than by class.
 */
@Route(path = "/app/audio/record")
public class AudioRecordActivity extends BaseSwipeActivity {

    /**
     * Null until the first record tap; onRecordClick uses null to tell a fresh start from a
     * toggle, and back handling and teardown read its `l` and `i` flags.
     */
    public b recorder;
    /**
     * Built in onCreate around a handler that receives its progress messages; its MediaPlayer
     * field `a` is paused, stopped, released and set to null in onPause.
     */
    public a audioPlayer;

    /**
     * Entity store passed into the add-draft action in onSaveClick.
     */
    @Inject
    public io.requery.reactivex.ReactiveEntityStore<Persistable> eventSubject;

    @Inject
    public AppInitializer recordHelper;

    /**
     * Store whose dispatch runs the add-draft action; injectComponent fills it from the same
     * storeState() source as dbHelper.
     */
    @Inject
    public StoreState draftStore;

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public boolean isMiniBarEnabled() {
        return false;
    }

    /**
     * Copies each dependency out of the component by hand; the marker must be a FeatureInjector,
     * or the cast throws ClassCastException.
     */
    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.FeatureInjector featureInjector = (AppComponentImpl.FeatureInjector) marker;
        analyticsLogger = featureInjector.outer.dependencies.analyticsLogger();
        episodeManager = featureInjector.outer.dependencies.episodeManager();
        contentEventLogger = featureInjector.outer.dependencies.contentEventLogger();
        preferenceStore = featureInjector.outer.dependencies.preferenceStore();
        remoteConfig = featureInjector.outer.dependencies.remoteConfig();
        dbHelper = featureInjector.outer.dependencies.storeState();
        storeHelper = featureInjector.outer.dependencies.storeHelper();
        player = featureInjector.outer.dependencies.player();
        featureInjector.outer.dependencies.nodeFinder();
        themeHelper = featureInjector.outer.dependencies.themeHelper();
        episodeHelper = featureInjector.outer.dependencies.episodeHelper();
        channelHelper = featureInjector.outer.dependencies.channelHelper();
        mediaHelper = featureInjector.outer.dependencies.mediaHelper();
        mediaFocusProvider = featureInjector.outer.dependencies.mediaFocusProvider();
        meditationManager = featureInjector.outer.dependencies.meditationManager();
        eventBus = featureInjector.outer.dependencies.eventBus();
        Activity activity = featureInjector.module.activity;
        // The payment helper is built from the module's activity rather than fetched from the
        // shared dependencies.
        paymentHelper = CommonHelpers.providePaymentHelper(activity, "Cannot return null from a non-@Nullable @Provides method", activity, featureInjector);
        eventSubject = featureInjector.outer.dependencies.eventSubject();
        recordHelper = featureInjector.outer.dependencies.appInitializer();
        draftStore = featureInjector.outer.dependencies.storeState();
    }

    @Override
    public int getLayoutResId() {
        // Captures the current orientation as a side effect, so updateWaveVisibility sees the real
        // value instead of the portrait default on the field.
        orientation = getResources().getConfiguration().orientation;
        return R.layout.c0;
    }

    @BindView(R.id.aps)
    public TextView timeTextView;

    @BindView(R.id.ek)
    public AudioWaveView audioWave;

    @BindView(R.id.a1x)
    public View listenButton;

    @BindView(R.id.aef)
    public ImageView recordButton;

    @BindView(R.id.a21)
    public TextView listenText;

    @BindView(R.id.aga)
    public View saveButton;

    @BindView(R.id.agf)
    public TextView saveText;

    @BindView(R.id.aei)
    public TextView recordTextView;

    @BindView(R.id.el)
    public View audioWaveView;

    /**
     * Created only on a successful record start; stopRecord checks it for null because save can be
     * reached from a picked file without any recording.
     */
    public ScheduledTimer recordAnimator;

    @BindView(R.id.tk)
    public TextView fileNameTextView;

    public MaterialDialog exitDialog;
    /**
     * Cleared in onCreate when the intent carries add=add_record_audio, so that save hands the
     * path back to the caller instead of creating a draft.
     */
    public boolean saveToDraft = true;

    /**
     * If a recorder exists and its `l` flag is false, recordPause runs first, and it flips `l` and
     * stops the timer only once recording has started; then the current filePath is opened in the
     * player route.
     */
    public void onListenClick(View view) {
        if(recorder != null && !recorder.l){
            recordPause();
        }
        RouteLauncher.openAudioPlayer(filePath);
    }

    /**
     * On the first tap, resolveRecord sets hasRecording only when the file and the recorder start
     * both succeed; on failure the recorder and path are cleared, so the next tap retries from
     * scratch. Later taps go to recordPause.
     */
    public void onRecordClick(View view) {
        if (recorder == null) {
            resolveRecord();
            if (!hasRecording) {
                recorder = null;
                filePath = "";
                return;
            }
            recordAnimator = new RecordTimer(this);
            recordAnimator.start();
            recordButton.setImageResource(R.drawable.xc);
            recordTextView.setText(getString(R.string.a15));
        } else {
            recordPause();
        }
    }

    public void onSaveClick(View view) {
        // stopRecord runs first, resetting the recorder flags and stopping the timer, before the
        // file is measured.
        stopRecord();
        String downloadUrl = filePath;
        if(saveToDraft){
            eventBus.post(new StringHolder(downloadUrl));
            try {
                File file = new File(downloadUrl);
                final String fileName = file.getName();
                // "abc.mp3" gives the title "abc"; a name without a dot makes lastIndexOf return
                // -1, substring throws, and the catch below skips the toast and the draft.
                final String title = fileName.substring(0, fileName.lastIndexOf('.'));
                timber.log.Timber.e("local voice file name: %s mineType: %s size: %s duration: %s", title, URLConnection.getFileNameMap().getContentTypeFor(downloadUrl), AppUtils.formatPathSize(this, downloadUrl), AppUtils.getMediaDuration(downloadUrl));
                final long size = AppUtils.getFileSize(file);
                final Date releaseDate = AppUtils.getFileLastModified(file);
                final Long duration = (long) AppUtils.getMediaDuration(downloadUrl);
                RecordDraftEntity recordDraftEntity = new RecordDraftEntity();
                recordDraftEntity.setTitle(title);
                recordDraftEntity.setSize(size);
                recordDraftEntity.setDuration(duration);
                recordDraftEntity.setAudioPath(downloadUrl);
                recordDraftEntity.setReleaseDate(releaseDate);
                recordDraftEntity.toString();
                ToastUtils.showToastResource(R.string.aa5);
                // subscribe() with no handlers starts the dispatch, and its result is not observed
                // here; the toast has already been shown by then.
                draftStore.dispatch(new RecordDraftReducer.AddRecordDraftAction(eventSubject, recordDraftEntity)).subscribe();
            } catch (Exception e) {
                timber.log.Timber.e("addVoiceFromLocal Exception %s", e.getMessage());
            }
        }else{
            // The caller receives the path in the file_path extra with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("file_path", filePath);
            setResult(RESULT_OK, intent);
        }
        // Both branches end the screen, so a save can happen only once per launch.
        finish();
    }

    /**
     * Builds a new timestamped name only when filePath is null or empty; otherwise it records into
     * the path already set, including one picked from the chooser.
     */
    private void resolveRecord() {
        if (TextUtils.isEmpty(filePath)) {
            AppUtils.createDirectory(StoragePaths.recordDir);
            filePath = StoragePaths.recordDir;
            File file = new File(filePath);
            if (file.exists()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                // The name comes from the current time as yyyy_MM_dd_HH_mm_ss plus .mp3, so two
                // starts in the same second share a name.
                filePath += format.format(System.currentTimeMillis()) + ".mp3";
            } else {
                // Returns without setting hasRecording, so onRecordClick clears the recorder and
                // path.
                ToastUtils.showToastText("创建文件失败");
                return;
            }
        }

        fileNameTextView.setText(getString(R.string.ml) + " : " + filePath);
        recorder = new b(new File(filePath));

        // Example: a short side of 1080 px and 2 dip equal to 6 px at density 3 give (1080 - 20) /
        // 6 = 176 by integer division; the result goes into the recorder's `j` field.
        int size = (WindowUtils.getScreenShortSide(this) - 20) / WindowUtils.dipToPx(2);
        // The recorder receives the wave view's own list object rather than a copy made here.
        recorder.e = audioWave.getRecList();
        recorder.j = size;
        recorder.f = new RecordPermissionHandler
                (this);
        try {
            // If the recorder start throws IOException, the file is removed, filePath is cleared
            // and hasRecording stays false.
            recorder.b();
            audioWave.a();
        } catch (IOException e) {
            Object args[] = {e.getMessage()};
            timber.log.Timber.e("resolveRecord IOException %s", args);
            ToastUtils.showToastText("录音出现异常");
            deleteRecordFile();
            return;
        }
        // This is the only place hasRecording becomes true.
        hasRecording = true;
    }

    public boolean hasRecording = false;

    /**
     * Static entry that forwards to deleteRecordFile for code holding an activity reference.
     */
    public static void deleteRecordFileOf(AudioRecordActivity activity) {
        activity.deleteRecordFile();
    }

    /**
     * Clears filePath so the next record tap generates a fresh name; the recorder flags and wave
     * are reset only when `i` is set.
     */
    public final void deleteRecordFile() {
        d.v.a.b.a(filePath);
        filePath = "";
        if (recorder != null && recorder.i) {
            recorder.l = false;
            recorder.i = false;
            audioWave.b();
        }
    }

    /**
     * Does nothing before a successful start. When `l` was true, the timer restarts and the button
     * shows drawable xc with label a15, matching the first start; otherwise the timer stops and xd
     * with a93 is shown.
     */
    public final void recordPause() {
        if (hasRecording) {
            if (recorder.l) {
                recorder.l = false;
                recordAnimator.start();
                recordButton.setImageResource(R.drawable.xc);
                recordTextView.setText(getString(R.string.a15));
            } else {
                recorder.l = true;
                recordAnimator.stop();
                recordButton.setImageResource(R.drawable.xd);
                recordTextView.setText(getString(R.string.a93));
            }
        }
    }

    /**
     * Clears hasRecording at the end, so later recordPause calls and onDestroy do nothing.
     */
    public final void stopRecord() {
        if (recorder != null && recorder.i) {
            recorder.l = false;
            recorder.l = false;
            recorder.i = false;
            audioWave.b();
        }
        if (recordAnimator != null) {
            recordAnimator.stop();
        }
        hasRecording = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is shown, so a long recording is not cut off by
        // the screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeEnabled(false);

        setTitle(getString(R.string.a93));

        if("add_record_audio".equals(getIntent().getStringExtra("add"))){
            saveToDraft = false;
        }

        updateWaveVisibility();

        listenButton.setOnClickListener(new RecordStopClickListener(this));

        recordButton.setOnClickListener(new RecordResumeClickListener(this));

        saveButton.setOnClickListener(new RecordClickListener(this));
        // Listen and save start dimmed at 0.36 alpha and disabled; enableActions restores them
        // after a file is picked.
        listenButton.setAlpha(0.36f);
        saveButton.setAlpha(0.36f);
        listenText.setAlpha(0.36f);
        saveText.setAlpha(0.36f);
        listenButton.setEnabled(false);
        saveButton.setEnabled(false);

        audioWave.setDrawBase(false);

        // Built once here but shown only from onBackPressed; its positive button calls back into
        // this activity.
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.negativeButton(CommonHelpers.showDialogPair(R.string.li, dialog, null, R.string.a95, null, null, R.string.cx), null, RecordSaveDialogCallback.INSTANCE);
        dialog.positiveButton(R.string.k0, null, new RecordDialogCallback(this));
        exitDialog = dialog;

        audioPlayer = new a (this, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Codes 1 and 2 carry the current and total time, and both rewrite "current /
                // total", so the value not yet received shows 00:00; -28 clears filePath and
                // pauses a playing MediaPlayer.
                switch (msg.what) {
                    case 0:
                        timeTextView.setText(" ");
                        isPlaying = false;
                        break;
                    case 1:
                        // msg.obj must be a boxed Integer, or the cast throws; 65000 ms shows as
                        // 01:05.
                        currentTime = (int) msg.obj;
                        timeTextView.setText(formatTime(AudioRecordActivity.this,
                                currentTime) + " / " + formatTime(AudioRecordActivity.this, totalTime));

                        break;
                    case 2:
                        // get audio total time
                        totalTime = (int) msg.obj;
                        timeTextView.setText(formatTime(AudioRecordActivity.this,
                                currentTime) + " / " + formatTime(AudioRecordActivity.this, totalTime));

                        break;
                    case -28:
                        filePath = "";
                        timeTextView.setText("00:00");
                        if (isPlaying) {
                            isPlaying = false;
                            audioPlayer.a.pause();
                        }

                        break;
                    default:
                        break;
                }
            }
        });

        // Only the missing permissions are requested, with code 123, which
        // onRequestPermissionsResult matches; an empty list sends no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissionList = new ArrayList<>();
            if (!AppUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!AppUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!AppUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            String[] permissionArray = permissionList.toArray(new String[permissionList.size()]);
            if (permissionArray != null && permissionArray.length > 0) {
                ActivityCompat.requestPermissions(this, permissionArray, 123);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears only when the window has focus, the dialog is not already open
        // and the recorder has `l` or `i` set; otherwise normal back handling runs.
        if (hasWindowFocus() && exitDialog != null && !exitDialog.isShowing() && recorder != null && (recorder.l || recorder.i)) {
            exitDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the superclass back handling directly, so the confirm check in onBackPressed is
     * skipped and the dialog cannot reopen.
     */
    public Unit onExitConfirm(MaterialDialog materialDialog) {
        super.onBackPressed();
        return Unit.INSTANCE;
    }

    public static Unit dismissDialog(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        return Unit.INSTANCE;
    }

    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Orientations other than landscape and portrait leave the visibility unchanged.
     */
    public final void updateWaveVisibility() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            audioWaveView.setVisibility(View.GONE);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            audioWaveView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In tablet mode the stored orientation is not updated, so the wave keeps the visibility
        // it had at creation.
        if (!AppUtils.isTabletMode()) {
            orientation = newConfig.orientation;
            updateWaveVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Teardown runs only when a recording was started and not yet stopped.
        if (hasRecording) {
            stopRecord();
        }
        super.onDestroy();
    }

    public boolean isPlaying = false;
    /**
     * Milliseconds, as reported through the player handler.
     */
    public int currentTime, totalTime;
    /**
     * Starts as null, which TextUtils.isEmpty treats as empty, so the first record tap generates a
     * name.
     */
    public String filePath;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ac, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.asc) {
            // The chooser opens only if the base permission check with code 123 passes; code 789
            // is matched in onActivityResult.
            if (requestStoragePermission(123)) {
                Intent intent = new Intent();
                intent.setType("audio/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, 789);
            }
            return true;
        }

        return true;
    }

    public final void enableActions() {
        listenButton.setAlpha(1.0f);
        saveButton.setAlpha(1.0f);
        listenText.setAlpha(1.0f);
        saveText.setAlpha(1.0f);
        listenButton.setEnabled(true);
        saveButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resolves the picked content URI to a file path, trying document providers first, then
        // plain content and file schemes.
        if (resultCode == RESULT_OK && requestCode == 789) {
            Uri uri = data.getData();
            String path;
            if (uri == null) {
                path = "";
            } else {
                // Resolve the picked content uri to a local file path
                try {
                    if (DocumentsContract.isDocumentUri(this, uri)) {
                        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                            // An id such as "primary:Music/x.mp3" splits into "primary" and
                            // "Music/x.mp3", giving the external storage root plus "/Music/x.mp3";
                            // other volumes give null.
                            String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                path = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                path = null;
                            }
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            // The id is parsed as a long and appended to the public downloads URI;
                            // a non-numeric id throws NumberFormatException, caught below as a
                            // null path.
                            String documentId = DocumentsContract.getDocumentId(uri);
                            path = AppUtils.getDataColumn(this,
                                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                            Long.parseLong(documentId)), null, null);
                        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            // An id such as "audio:42" selects the audio collection and queries it
                            // with _id=42; unknown types query with a null URI.
                            String[] split = DocumentsContract.getDocumentId(uri).split(":");
                            String type = split[0];
                            Uri contentUri;
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            } else {
                                contentUri = null;
                            }
                            path = AppUtils.getDataColumn(this, contentUri, "_id=?", new String[]{split[1]});
                        } else {
                            path = null;
                        }
                    } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                        path = AppUtils.getDataColumn(this, uri, null, null);
                    } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                        path = uri.getPath();
                    } else {
                        path = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    path = null;
                }
            }
            // filePath is overwritten even when resolution gave null, and the actions are enabled
            // regardless.
            filePath = path;
            fileNameTextView.setText(getString(R.string.ml) + " : " + filePath);

            enableActions();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player fully and nulls it, so handler code that later touches audioPlayer.a
        // must allow for null.
        if (isPlaying) {
            audioPlayer.a.pause();
            MediaPlayer mediaPlayer = audioPlayer.a;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                audioPlayer.a.release();
                audioPlayer.a = null;
            }
        }
    }

    public Unit finishAfterDialog(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        finish();
        return Unit.INSTANCE;
    }

    /**
     * Opens this package's app details settings in a new task so the user can grant a permission,
     * then ends the screen.
     */
    public Unit openAppSettings(MaterialDialog materialDialog) {
        materialDialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        return Unit.INSTANCE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        String deniedPermission = "";

        switch (requestCode) {
            case 123:
                for (String deniedKey : permissions) {

                }

                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again; that case shows a non-cancelable dialog with message a96 for
                // audio or a97 otherwise, and any other denial ends the screen.
                for (int i = 0; i < permissions.length; i++) {

                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermission = permissions[i];
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniedPermission)) {
                            int msg = R.string.a97;
                            if (TextUtils.equals(deniedPermission, Manifest.permission.RECORD_AUDIO)) {
                                msg = R.string.a96;
                            }
                            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                            dialog.negativeButton(CommonHelpers.showDialogPair(R.string.a94, dialog, null, msg, null, null, R.string.cx), null, new RecordDialogConfirmCallback(this));
                            dialog.positiveButton(R.string.abe, null, new RecordDialogCancelCallback(this));
                            dialog.cancelable(false);
                            dialog.show();
                        } else {
                            finish();
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Formats milliseconds as minutes:seconds in GMT so the device zone adds no offset; hours are
     * dropped, so 3,665,000 ms shows as 01:05.
     */
    public static String formatTime(AudioRecordActivity activity, final long time) {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.format(time);
    }

}
