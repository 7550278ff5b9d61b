/*
 * Edits an episode's title, description, cover image and channel, and either saves the result to
 * the server or hands it back to the caller. onCreate closes the screen when no episode arrived,
 * shows the current cover, and wires the fields, the channel list and the save button. onStart
 * subscribes to the user's channels, and an episode without a channel gets the first one. Saving
 * an existing episode (non-empty eid) calls the server; a cover picked earlier is uploaded first
 * and its key attached. A new episode is returned through setResult instead. The cover goes pick →
 * crop → setCoverFromPath, and hasChanges makes back navigation ask before discarding.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.soundcloud.android.crop.CropImageActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import app.store.reducers.StoreState;
import app.channel.episodes.ChannelListFactory.ChannelResult;
import fm.welvilin.audio.radio.podcast.data.store.mychannel.MyChannels;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.mychannel.MyChannelAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;
import fm.welvilin.audio.radio.podcast.ui.util.diffutil.DiffChannelItemCallBack;
import app.deeplink.AppUtils;
import app.toast.ToastUtils;
import ui.dialog.LoadingDialog;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import app.palette.PaletteHelper;
import k.a.a.a.a.l.upload.UploadFileRequestBody;
import app.ui.WindowUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import kotlin.Unit;

/**
 * Callers open this route and pass the episode under "episode_data".
 */
@Route(path = "/app/episode/update")
public class EpisodeUpdateActivity extends BaseSwipeActivity implements NestedScrollView.OnScrollChangeListener {

    @Inject public MyChannelAdapter myChannelAdapter;
    @Inject public StoreState storeState;
    @Inject public DataManager dataManager;

    /**
     * Set from the intent extra of the same name by the companion ISyringe class; onCreate
     * finishes the activity if it is still null.
     */
    @Autowired(name = "episode_data")
    public  Episode episode;

    @BindView(R.id.i4) public View update;

    @BindView(R.id.g_) public ImageView imageHeaderView;

    @BindView(R.id.yc) public ImageView imageCover;

    @BindView(R.id.s_) public EditText episodeTitleEdit;

    @BindView(R.id.ri) public EditText episodeDesEdit;

    @BindView(R.id.aek) public RecyclerView recyclerView;

    @BindView(R.id.nc) public View createChannelView;

    @BindView(R.id.a8n) public NestedScrollView nestedScrollView;

    @BindView(R.id.at5) public View actionBarViewBg;

    @BindView(R.id.y3) public View backView;

    @BindView(R.id.ga) public View imageHeaderViewColor;

    @BindView(com.facebook.R.id.action_bar_title)
    public TextView actionBarTitle;

    /**
     * Lives from onStart to onStop, which disposes it.
     */
    public Disposable startDisposable;
    /**
     * Holds the current save chain; the success handlers dispose it once the server answers.
     */
    public Disposable submitDisposable;
    /**
     * Created only for episodes that already have an eid, since only they trigger network saves;
     * every use checks for null.
     */
    public LoadingDialog progressDialog;
    /**
     * Set only after a successful crop; while it is null, saving skips the image upload and sends
     * only the episode fields.
     */
    public Uri coverUri = null;
    /**
     * Grey fallback; onColorReceived replaces it only when the palette returns a colour other than
     * this same grey.
     */
    public int defaultColor = 0xFFAAAAAA;
    /**
     * Chooses the save path: true sends the episode to the server, false returns it to the caller.
     */
    public boolean isEditingExisting = false;

    /**
     * Set by a channel switch or a new crop; when true, onBackPressed shows a discard confirmation
     * instead of leaving.
     */
    public boolean hasChanges = false;

    /**
     * Turns each loaded cover into a bitmap and starts dominant-colour extraction; both callbacks
     * return false, so Glide still delivers the image to its target.
     */
    public RequestListener<Drawable> coverLoadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Bitmap bitmap = AppUtils.convertDrawableToBitmap((Drawable) resource);
            uploadBitmap(bitmap);
            return false;
        }
    };

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ao;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        actionBarTitle.setText(R.string.a87);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick);
        }
        // Without an episode there is nothing to edit, so the screen closes before any field reads
        // from it.
        if (episode == null) {
            finish();
            return;
        }
        // Only existing episodes get a spinner, because only they wait on a network save.
        if (!TextUtils.isEmpty(episode.getEid())) {
            progressDialog = new LoadingDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.agf));
        }
        episode.toString();
        // A remote cover URL wins over a local image path. Integer.MIN_VALUE is Glide's
        // SIZE_ORIGINAL, so the image loads at full size.
        if (!TextUtils.isEmpty(episode.getCoverUrl())) {
            AppUtils.getGlideRequests(this)
                    .load(Uri.parse(episode.getCoverUrl()))
                    .placeholder(R.drawable.sj)
                    .listener(coverLoadListener)
                    .dontAnimate()
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // Both views get the same drawable, and the header colour is then
                            // taken from the header view.
                            imageCover.setImageDrawable((Drawable) resource);
                            imageHeaderView.setImageDrawable((Drawable) resource);
                            updateHeaderColor(imageHeaderView);
                        }
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } else if (!TextUtils.isEmpty(episode.getImageFilePath())) {
            setCoverFromPath(episode.getImageFilePath());
        }
        isEditingExisting = !TextUtils.isEmpty(episode.getEid());

        // Checks run in order and stop at the first failure: a missing title, then a missing
        // channel, each shows a toast and nothing is saved. An empty description is not an error
        // and is replaced by the default text. For example, title "Ep1" with an empty cid shows
        // the channel toast only.
        update.setOnClickListener(view -> {
            boolean vd = true;
            if (TextUtils.isEmpty(episode.getTitle())) {
                ToastUtils.showToastResource(R.string.a06);
                vd = false;
            } else if (TextUtils.isEmpty(episode.getCid())) {
                ToastUtils.showToastResource(R.string.a04);
                vd = false;
            } else if (TextUtils.isEmpty(episode.getDescription())) {
                episode.setDescription(getString(R.string.lt));
            }
            if (vd) {
                if (isEditingExisting) {
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // With no cropped cover the path is null, so only the episode fields are sent;
                    // otherwise the image is uploaded first.
                    String filePath = coverUri == null ? null : coverUri.getPath();
                    if (TextUtils.isEmpty(filePath)) {
                        submitDisposable = dataManager.updateEpisode(episode)
                                .compose(bindToLifecycle())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::onEpisodeUpdated, error -> {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    onSaveError(error);
                                });
                    } else {
                        File file = new File(filePath);
                        // The extension is the text after the last dot, so
                        // "cropped-channel123.jpg" gives "jpg". A name with no dot makes
                        // lastIndexOf return -1, so the whole name is used.
                        String extension = "";
                        if (!TextUtils.isEmpty(file.getName())) {
                            extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                        }
                        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, EpisodeUpdateActivity::onProgress);
                        // One subscription covers both requests: the upload result flows into
                        // uploadCover, which updates the episode, and a failure in either step
                        // reaches the error handler.
                        submitDisposable = dataManager.uploadFile(UploadFile.TYPE.INSTANCE.getIMAGE(), extension, uploadFileRequestBody)
                                .flatMap(this::uploadCover)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(this::onEpisodeSaved, error -> {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    onUploadError(error);
                                });
                    }
                } else {
                    // A new episode is not saved here; it goes back to the caller under the same
                    // "episode_data" key used to open this screen.
                    Intent intent = new Intent();
                    intent.putExtra("episode_data", episode);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        imageCover.setOnClickListener(this::onPickCoverClick);
        if (!TextUtils.isEmpty(episode.getTitle())) {
            episodeTitleEdit.setText(episode.getTitle());
        }
        episodeTitleEdit.addTextChangedListener(new EpisodeTitleWatcher(this));
        if (!TextUtils.isEmpty(episode.getDescription())) {
            // The description is stored as HTML and shown as styled text.
            episodeDesEdit.setText(Html.fromHtml(episode.getDescription()));
        }
        episodeDesEdit.addTextChangedListener(new EpisodeDescriptionWatcher(this));
        episodeDesEdit.setOnFocusChangeListener(this::onDescFocusChanged);
        // Request code 100 returns the created channel to onActivityResult, which assigns it to
        // the episode.
        createChannelView.setOnClickListener(view -> startActivityForResult(new Intent(this, ChannelUpdateActivity.class), 100));
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        recyclerView.setAdapter(myChannelAdapter);
        // The adapter shows a selectable list whose clicks go to onChannelSelected.
        myChannelAdapter.expandedLayout = false;
        myChannelAdapter.operationVisible = true;
        myChannelAdapter.channelClickListener = this::onChannelSelected;
        nestedScrollView.setOnScrollChangeListener(this);
        // The bar starts transparent, and onScrollChange fades it in as the cover scrolls under
        // it.
        actionBarViewBg.setAlpha(0f);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] locationImage = new int[2];
        imageCover.getLocationOnScreen(locationImage);
        int imageScreenY = locationImage[1];
        int imageHeight = imageCover.getHeight();
        int[] locationActionBar = new int[2];
        actionBarViewBg.getLocationOnScreen(locationActionBar);
        int actionBarScreenY = locationActionBar[1];
        int actionbarHeight = actionBarViewBg.getHeight();
        // While the cover's top lies between the screen top and the bar's bottom, alpha is (imageY
        // + imageHeight) / barBottom, capped at 1; the 0.1 floor avoids division by zero. For
        // example, bar at 0 and 100 tall, cover at 50 and 300 tall gives 350/100, capped to 1.
        // Above the screen the bar is opaque; below the bar it is transparent.
        if (imageScreenY <= (actionBarScreenY + actionbarHeight) && imageScreenY > 0) {
            float alpha = 1.0f;
            try {
                alpha = (float) Math.abs(imageScreenY + imageHeight) / (float) Math.max((actionBarScreenY + actionbarHeight), 0.1);
            } catch (Exception e) {}
            actionBarViewBg.setAlpha(Math.min(alpha, 1.0f));
        } else if (imageScreenY <= 0) {
            actionBarViewBg.setAlpha(1.0f);
        } else {
            actionBarViewBg.setAlpha(0f);
        }
    }

    @Override
    public void onStart() {
        // The subscription is made on every start and disposed in onStop, so channel updates reach
        // the list only while the screen is visible.
        startDisposable = storeState.observeMyChannels()
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onChannelsLoaded, EpisodeUpdateActivity::onLoadError);
        super.onStart();
    }

    @SuppressLint("CheckResult")
    public final void uploadBitmap(Bitmap resource) {
        // The colour is computed asynchronously and delivered on the main thread; the chain ends
        // at DESTROY, so late results don't touch a destroyed activity.
        PaletteHelper.getDominantColorAsync(resource)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onColorReceived, error -> timber.log.Timber.w(error, "setBgColor error!", new Object[0]));
    }

    @Override
    public void injectComponent(Marker marker) {
        // The marker must be the activity component implementation, or the cast fails.
        AppComponentImpl.ActivityComponentImpl injector = (AppComponentImpl.ActivityComponentImpl) marker;
        injector.inject(this);
    }

    public void onColorReceived(Integer resource) throws Exception {
        // A grey result means no usable colour, so the backgrounds keep their current colour, but
        // the status bar still animates to the returned value.
        if (resource != 0xFFAAAAAA) {
            this.defaultColor = resource;
            actionBarViewBg.setBackgroundColor(defaultColor);
            imageHeaderViewColor.setBackgroundColor(defaultColor);
        }
        WindowUtils.setStatusBarColorAnimated(this, resource);
    }
    
    
    public void onChannelsLoaded(MyChannels channels) throws Exception {
        if (channels != null) {
            channels.size();
        }
        episode.getCid();
        // An episode with no channel gets the first one listed; a non-empty list whose first cid
        // is "c1" sets the episode's cid to "c1".
        if (TextUtils.isEmpty(episode.getCid()) && channels != null && channels.size() > 0) {
            Channel channel = channels.get(0);
            episode.setCid(channel.getCid());
        }
        MyChannelAdapter adapter = myChannelAdapter;
        String cid = episode.getCid();
        // The adapter's selection is matched only by cid, so a stub Channel holding just the cid
        // is enough to mark it.
        if (!TextUtils.isEmpty(cid)) {
            if (adapter.selectedChannel == null) {
                adapter.selectedChannel = new Channel();
            }
            adapter.selectedChannel.setCid(cid);
        }
        // A null or empty emission leaves the current list in place; otherwise the list is swapped
        // and DiffUtil (with move detection) animates the difference.
        if (channels != null && channels.size() > 0) {
            MyChannelAdapter channelAdapter = myChannelAdapter;
            List<Channel> oldChannels = channelAdapter.channels;
            channelAdapter.channels = channels;
            DiffUtil.calculateDiff(new DiffChannelItemCallBack(oldChannels, channels), true).dispatchUpdatesTo(channelAdapter);
        }
    }

    public static void onLoadError(Throwable throwable) throws Exception {
        throwable.getMessage();
        ToastUtils.showToastText(throwable.getMessage());
    }

    public void onChannelSelected(View itemView, Channel channel) {
        channel.getCid();
        channel.getTitle();
        // Picking the channel the episode already has leaves hasChanges untouched.
        if(!channel.getCid().equals(episode.getCid())){
            hasChanges = true;
        }
        episode.setCid(channel.getCid());
    }

    public void onDescFocusChanged(View v, boolean focused) {
        // An empty field gets its cursor at the start when focused, and the default description as
        // its hint when it loses focus, which is the same text saving fills in.
        if (focused) {
            if (TextUtils.isEmpty(episodeDesEdit.getText())) {
                episodeDesEdit.setSelection(0);
            }
        } else if (TextUtils.isEmpty(episodeDesEdit.getText())) {
            episodeDesEdit.setHint(getString(R.string.lt));
        }
    }

    public static void onSaveError(Throwable throwable) throws Exception {
        throwable.getMessage();
        ToastUtils.showToastText(throwable.getMessage());
    }

    /**
     * Result of the upload-then-update path; the screen closes only when the server marks the
     * episode updated, otherwise it stays open with the dialog dismissed so the user can retry.
     */
    public void onEpisodeSaved(Episode episode) throws Exception {
        episode.isUpdated();
        episode.getEid();
        if (episode.isUpdated()) {
            finish();
        }
        if(submitDisposable != null){
            submitDisposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Result of the plain update path, handled the same way as onEpisodeSaved.
     */
    public void onEpisodeUpdated(Episode episode) throws Exception {
        episode.isUpdated();
        episode.getEid();
        if (episode.isUpdated()) {
            finish();
        }
        if(submitDisposable != null){
            submitDisposable.dispose();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void onUploadError(Throwable throwable) throws Exception {
        throwable.getMessage();
        ToastUtils.showToastText(throwable.getMessage());
    }

    /**
     * When the upload returned an object key, it becomes the episode's image key; otherwise the
     * update goes ahead with the existing image key.
     */
    public ObservableSource<Episode> uploadCover(UploadFile uploadFile) throws Exception {
        if(uploadFile != null && !TextUtils.isEmpty(uploadFile.getObjectKey())) {
            uploadFile.isUploaded();
            uploadFile.getObjectKey();
            uploadFile.getObjectUrl();
            episode.setImageKey(uploadFile.getObjectKey());
        }
        return dataManager.updateEpisode(episode);
    }

    public final void setCoverFromPath(String path) {
        // The path is stored on the episode so that a new episode returned to the caller carries
        // its cover.
        episode.setImageFilePath(path);
        Uri imageUri = Uri.parse(path);
        imageCover.setImageURI(imageUri);
        imageHeaderView.setImageURI(imageUri);
        imageUri.getPath();
        updateHeaderColor(imageHeaderView);
    }

    public static void onProgress(long progress, long total, boolean done) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image is cropped to a square before it becomes the cover
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            Uri sourceUri = data.getData();
            // The crop output is a cache file named by the current epoch second, such as
            // "cropped-channel123.jpg", so each crop gets its own file; aspect 1:1 makes it
            // square.
            Uri destUri = Uri.fromFile(new File(getCacheDir(), "cropped-channel" + System.currentTimeMillis() / 1000 + ".jpg"));
            Intent intent = new Intent();
            intent.setData(sourceUri);
            intent.putExtra("output", destUri);
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);
            intent.setClass(this, CropImageActivity.class);
            startActivityForResult(intent, 6709);
        } else if (requestCode == 6709) {
            if (resultCode == Activity.RESULT_OK) {
                coverUri = data.getParcelableExtra("output");
                setCoverFromPath(coverUri.getPath());
                hasChanges = true;
            } else if (resultCode == 404) {
                Throwable throwable = (Throwable) data.getSerializableExtra("error");
                ToastUtils.showToastText(throwable.getMessage());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            Channel data1 = data.getParcelableExtra("data");
            episode.setCid(data1.getCid());
            storeState.transform(new ChannelResult(data1)).subscribe();
        }
    }

    @Override
    public void onBackPressed() {
        // Unsaved changes need confirmation; the negative button only closes the dialog.
        if (hasChanges){
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.li, null);
            dialog.message(R.string.lh, null, null);
            dialog.negativeButton(R.string.cx, null,
                    materialDialog -> {
                        materialDialog.dismiss();
                        return Unit.INSTANCE;
                    });
            dialog.positiveButton(R.string.a0d, null, this::onDiscardConfirmed);
            dialog.show();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Calls the superclass directly so it skips the hasChanges check and leaves at once.
     */
    public Unit onDiscardConfirmed(MaterialDialog dialog) {
        dialog.dismiss();
        super.onBackPressed();
        return Unit.INSTANCE;
    }

    public void onPickCoverClick(View v) {
        com.soundcloud.android.crop.Crop.pickImage(this);
    }

    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onStop() {
        if (startDisposable != null) {
            startDisposable.dispose();
        }
        super.onStop();
    }

    /**
     * Reads a bitmap from a BitmapDrawable, or from layer 0 of a LayerDrawable, which must itself
     * be a BitmapDrawable; other drawables get no colour. Errors while extracting are swallowed.
     */
    public final void updateHeaderColor(View v) {
        if (v instanceof ImageView) {
            Drawable drawable = ((ImageView) v).getDrawable();
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof LayerDrawable) {
                bitmap = ((BitmapDrawable) ((LayerDrawable) drawable).getDrawable(0)).getBitmap();
            }
            if (bitmap != null) {
                try {
                    uploadBitmap(bitmap);
                } catch (Throwable ignored) {
                    // failing to extract the header color is not fatal
                }
            }
        }
    }

}
