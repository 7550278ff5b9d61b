/*
 * Screen for creating or editing the user's own channel. onCreate settles which Channel is edited,
 * fills the form, starts the category stream and the existing cover load, and wires the listeners.
 * Picking a cover goes through an image picker and a square crop screen, both returning to
 * onActivityResult, which sets coverUri and coverChanged. submitChannel validates the channel,
 * then either updates it directly or uploads the cropped file first and chains the update, ending
 * in finishWithResult on success. Every cover bitmap also feeds a dominant-colour lookup that
 * tints the header, the action bar background and the status bar, and onScrollChange drives the
 * bar's opacity.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.soundcloud.android.crop.CropImageActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker.CategoriesPicker;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.core.ui.AppPreferences;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;
import app.category.data.CategoryList;
import app.data.prefs.SyncStore;
import app.data.wallet.ThemeManager;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import app.podcast.client.mobile.core.ui.personal.upload.channel.listener.ChannelDescriptionWatcher;
import app.podcast.client.mobile.core.ui.personal.upload.channel.listener.ChannelEmailWatcher;
import app.podcast.client.mobile.core.ui.personal.upload.channel.listener.ChannelTitleWatcher;
import app.deeplink.AppUtils;
import app.toast.ToastUtils;
import app.podcast.client.mobile.core.ui.utils.view.ViewHelper;
import ui.dialog.LoadingDialog;
import app.palette.PaletteHelper;
import app.ui.WindowUtils;
import k.a.a.a.a.l.upload.UploadFileRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

@Route(path = "/app/channel/update")
public class ChannelUpdateActivity extends BaseSwipeActivity implements NestedScrollView.OnScrollChangeListener {

    /**
     * Filled from the Intent's "data" extra by the ARouter injector. After onCreate it is never
     * null: it is either a clone from storeState, the passed instance, or a new Channel.
     */
    @Autowired(name = "data")
    public Channel channel;

    @BindView(R.id.y3)
    public View backView;

    @BindView(R.id.i4)
    public View update;

    @BindView(R.id.kj)
    public EditText channelTitleEdit;

    @BindView(R.id.k8)
    public EditText channelDesEdit;

    @BindView(R.id.k9)
    public EditText channelEmailEdit;

    @BindView(R.id.yc)
    public ImageView imageCover;

    @BindView(R.id.a8n)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.g_)
    public ImageView imageHeaderView;

    @BindView(R.id.ga)
    public View imageHeaderViewColor;

    @BindView(R.id.at5)
    public View actionBarViewBg;

    @BindView(com.facebook.R.id.action_bar_title)
    public TextView actionBarTitle;

    @BindView(R.id.kv)
    public View chooseCategories;

    @BindView(R.id.ahs)
    public TextView selectedCategoriesTextview;

    /**
     * Supplies the user's stored channels, the account used for the default title, and the
     * category stream and snapshot.
     */
    @Inject
    public StoreState storeState;

    @Inject
    public DataManager dataManager;

    /**
     * Created in onCreate with a message chosen for create or edit. It is shown on submit and
     * dismissed on every success, failure and error outcome.
     */
    public LoadingDialog progressDialog;

    public CategoriesPicker categoriesPicker;
    /**
     * Rebuilt by onCategoriesLoaded and copied into the picker's arguments as its preselection.
     */
    public List<String> selectedCategoryNames = new ArrayList<>();

    /**
     * Disposed only by the two success callbacks; the error callbacks leave it as is.
     */
    public Disposable submitDisposable;
    /**
     * Stays null until a crop succeeds. submitChannel uploads a file only when this Uri has a
     * non-empty path.
     */
    public Uri coverUri = null;

    /**
     * Starting colour. onColorReceived ignores a colour equal to this literal, so the header keeps
     * its layout colours in that case.
     */
    @ColorInt
    public int defaultColor = 0xffaaaaaa;
    /**
     * Set in onCreate once the channel is settled; true when it has a cid. finishWithResult
     * returns the channel only when this is false.
     */
    public boolean isEditingExisting = false;
    /**
     * The only flag that makes back ask for confirmation.
     */
    public boolean coverChanged = false;
    /** Set by the categories picker when its selection is applied. */
    public boolean categoriesChanged = false;
    /**
     * Both callbacks return false, so Glide still delivers the result to the target given in
     * onCreate. On success the listener also starts a colour lookup from the loaded drawable.
     */
    public RequestListener<Drawable> coverLoadListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            Bitmap bitmap = AppUtils.drawableToBitmap(resource);
            uploadBitmap(bitmap);
            return false;
        }
    };

    /**
     * Copies each dependency from the app component into base-class fields and into this screen's
     * storeState and dataManager. checkNotNull throws a NullPointerException with the given
     * message when a provider returns null, so a missing binding fails here rather than later. The
     * appConfig lookup and the second syncStore lookup are only checked, not stored.
     */
    @Override
    public void injectActivity(ActivityComponent component) {
        AppComponentImpl.ActivityComponentImpl impl = (AppComponentImpl.ActivityComponentImpl) component;
        // The base activity reads its analytics logger from onResume on; this injector had no line for it.
        analyticsLogger = dagger.internal.Preconditions.checkNotNull(impl.this$0.appComponent.analyticsLogger(), "Cannot return null from a non-@Nullable component method");
        AppPreferences preferences = impl.this$0.appComponent.appPreferences();
        dagger.internal.Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = preferences;
        EpisodeDownloadController controller = impl.this$0.appComponent.episodeDownloadController();
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable component method");
        episodeManager = controller;
        ContentEventLogger logger = impl.this$0.appComponent.contentEventLogger();
        dagger.internal.Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = logger;
        SyncStore sync = impl.this$0.appComponent.syncStore();
        dagger.internal.Preconditions.checkNotNull(sync, "Cannot return null from a non-@Nullable component method");
        mediaHelper = sync;
        ThemeManager theme = impl.this$0.appComponent.themeManager();
        dagger.internal.Preconditions.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeHelper = theme;
        StoreState state = impl.this$0.appComponent.storeState();
        dagger.internal.Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
        dbHelper = state;
        StoreHelper helper = impl.this$0.appComponent.storeHelper();
        dagger.internal.Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = impl.this$0.appComponent.welviLinPlayer();
        dagger.internal.Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        dagger.internal.Preconditions.checkNotNull(impl.this$0.appComponent.appConfig(), "Cannot return null from a non-@Nullable component method");
        ViewHelper helperForViews = impl.this$0.appComponent.viewHelper();
        dagger.internal.Preconditions.checkNotNull(helperForViews, "Cannot return null from a non-@Nullable component method");
        viewHelper = helperForViews;
        EpisodeHelper helperForEpisodes = impl.this$0.appComponent.episodeHelper();
        dagger.internal.Preconditions.checkNotNull(helperForEpisodes, "Cannot return null from a non-@Nullable component method");
        episodeHelper = helperForEpisodes;
        ChannelHelper helperForChannels = impl.this$0.appComponent.channelHelper();
        dagger.internal.Preconditions.checkNotNull(helperForChannels, "Cannot return null from a non-@Nullable component method");
        channelHelper = helperForChannels;
        RemoteConfigRepository config = impl.this$0.appComponent.remoteConfigRepository();
        dagger.internal.Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        MediaFocusSource focusSource = impl.this$0.appComponent.mediaFocusSource();
        dagger.internal.Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = focusSource;
        MeditationManager meditation = impl.this$0.appComponent.meditationManager();
        dagger.internal.Preconditions.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditation;
        RxEventBus bus = impl.this$0.appComponent.rxEventBus();
        dagger.internal.Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        // The payment helper is the only dependency built here: it is constructed from the
        // activity held by the activity module, then passed through the component's own injector
        // method.
        Activity activity = impl.activityModule.activity;
        paymentHelper = impl.injectGooglePaymentHelper(new fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper(dagger.internal.Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        // The same storeState accessor that filled dbHelper is called again for this subclass's
        // own field.
        StoreState injectedState = impl.this$0.appComponent.storeState();
        dagger.internal.Preconditions.checkNotNull(injectedState, "Cannot return null from a non-@Nullable component method");
        storeState = injectedState;
        DataManager manager = impl.this$0.appComponent.dataManager();
        dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        dataManager = manager;
        dagger.internal.Preconditions.checkNotNull(impl.this$0.appComponent.syncStore(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public View getBarView() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An image was picked: crop it to a square cover
        if (requestCode == 9162 && resultCode == RESULT_OK) {
            // The picked image's Uri goes to CropImageActivity.
            Uri mImageCaptureUri = data.getData();
            String filename = "cropped-channel";
            // Epoch seconds make the output name differ from one second to the next; with uid 1000
            // the file is cropped-channel1000.jpg in the cache dir.
            long uid = System.currentTimeMillis() / 1000L;
            Uri uri = Uri.fromFile(new File(getCacheDir(), filename + uid + ".jpg"));

            Intent intent = new Intent();
            intent.setData(mImageCaptureUri);
            // "output" tells the crop screen where to write, and the 1:1 aspect extras force a
            // square cover.
            intent.putExtra("output", uri);
            intent.putExtra("aspect_x", 1);
            intent.putExtra("aspect_y", 1);

            intent.setClass(this, CropImageActivity.class);
            // 6709 is the request code the next branch matches, so the crop result comes back
            // there.
            startActivityForResult(intent, 6709);
        } else if (requestCode == 6709) {
            // Result of the crop screen
            if (resultCode == RESULT_OK) {
                // The cropped file's Uri returns in the same "output" extra. Both image views show
                // it, and the header colour is recomputed from the header view.
                coverUri = data.getParcelableExtra("output");
                coverUri.toString();

                imageCover.setImageURI(coverUri);
                imageHeaderView.setImageURI(coverUri);
                updateHeaderColor(imageHeaderView);
                coverChanged = true;
            } else if (resultCode == 404) {
                // On result code 404 the crop screen passes a Throwable under "error", and its
                // message is toasted. Other result codes do nothing.
                Throwable throwable = (Throwable) data.getSerializableExtra("error");
                ToastUtils.showToastText(throwable.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a changed cover triggers the prompt; title, description, email and category edits
        // are dropped without asking. The positive button goes to onDiscardConfirmed, which calls
        // the base back handling directly and so skips this check.
        if (coverChanged) {
            WelvilinMaterialDialog dialog = new WelvilinMaterialDialog(this);
            dialog.message(R.string.li);
            dialog.title(R.string.lh);
            dialog.negativeButton(R.string.cx, null);
            dialog.positiveButton(R.string.a0d, this::onDiscardConfirmed);
            dialog.materialDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A visible categories picker is dismissed on any configuration change.
        if (categoriesPicker != null) {
            if (!categoriesPicker.isHidden()) {
                categoriesPicker.dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-to-close is turned off, so the form can only be left through back or the save
        // flow.
        setSwipeEnabled(false);

        actionBarTitle.setText(R.string.hi);

        View backView = this.backView;
        if (backView != null) {
            backView.setOnClickListener(this::onBackClick3);
        }

        if (channel != null && !TextUtils.isEmpty(channel.getCid())) {
            // Editing works on a clone taken from storeState's own channel list rather than on the
            // passed instance. If cloning yields null, the passed channel is kept.
            Channel clonedChannel = storeState.getMyChannels().getChannel(channel.getCid()).clone();
            if (clonedChannel != null) {
                channel = clonedChannel;
            }
        } else {
            channel = new Channel();
        }

        progressDialog = new LoadingDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // An empty cid means a new channel, which selects the create message instead of the update
        // message.
        if (TextUtils.isEmpty(channel.getCid())) {
            progressDialog.setMessage(getString(R.string.hq));
        } else {
            progressDialog.setMessage(getString(R.string.agf));
        }

        // The category stream is bound to the activity lifecycle. Items whose state is null are
        // filtered out, and the rest reach onCategoriesLoaded on the main thread; errors only read
        // the message.
        storeState.observeUserInfo()
                .compose(bindToLifecycle())
                .filter(ChannelUpdateActivity::hasCategoryData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoriesLoaded, ChannelUpdateActivity::onCategoriesError);

        // An untitled channel gets a default title formatted with the account's user name. This
        // runs before the title field is filled, so the default shows in the form.
        if (TextUtils.isEmpty(channel.getTitle())) {
            Account acc = storeState.getAccount();
            channel.setTitle(String.format(getString(R.string.eq), acc.getUserName()));
        }

        if (!TextUtils.isEmpty(channel.getBigCoverUrl())) {

            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the full image
            // is loaded. The target shows it in both views and recomputes the colour, while
            // coverLoadListener also computes it from the same drawable.
            AppUtils.getGlideRequests(this)
                    .load(Uri.parse(channel.getBigCoverUrl()))
                    .placeholder(R.drawable.ru)
                    .listener(coverLoadListener)
                    .dontAnimate()
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageCover.setImageDrawable(resource);
                            imageHeaderView.setImageDrawable(resource);
                            updateHeaderColor(imageHeaderView);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }

        // Computed after the channel is settled, so a freshly created Channel gives false.
        isEditingExisting = !TextUtils.isEmpty(channel.getCid());

        update.setOnClickListener(this::submitChannel);

        imageCover.setOnClickListener(this::onPickCoverClick);

        if (!TextUtils.isEmpty(channel.getTitle())) {
            channelTitleEdit.setText(channel.getTitle());
        }
        // Each watcher is added after the initial setText, so prefilling does not trigger it.
        channelTitleEdit.addTextChangedListener(new ChannelTitleWatcher(this));


        if (!TextUtils.isEmpty(channel.getDescription())) {
            channelDesEdit.setText(channel.getDescription());
        }
        channelDesEdit.addTextChangedListener(new ChannelDescriptionWatcher(this));
        // On focus with empty text the cursor goes to the start. On blur with empty text the
        // default-description hint is restored, which is the same string submitChannel sends for
        // an empty description.
        channelDesEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (TextUtils.isEmpty(channelDesEdit.getText())) {
                    channelDesEdit.setSelection(0);
                }
            } else {
                if (TextUtils.isEmpty(channelDesEdit.getText())) {
                    channelDesEdit.setHint(getString(R.string.ef));
                }
            }
        });

        if (!TextUtils.isEmpty(channel.getEmail())) {
            channelEmailEdit.setText(channel.getEmail());
        }
        channelEmailEdit.addTextChangedListener(new ChannelEmailWatcher(this));
        channelEmailEdit.setOnFocusChangeListener(this::onEmailFocusChanged);

        chooseCategories.setOnClickListener(this::onCategoriesClick);

        nestedScrollView.setOnScrollChangeListener(this);
        // The bar starts fully transparent until onScrollChange first runs.
        actionBarViewBg.setAlpha(0f);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int[] headerLocation = new int[2];
        imageCover.getLocationOnScreen(headerLocation);
        int headerTop = headerLocation[1];
        int headerHeight = imageCover.getHeight();
        int[] barLocation = new int[2];
        actionBarViewBg.getLocationOnScreen(barLocation);
        int barTop = barLocation[1];
        // Compares on-screen positions. Once the cover's top reaches the bar's bottom edge while
        // still below the screen top, alpha is (top + height) / height, clamped to 1. With top 50
        // and height 300 that is 350/300, clamped to 1. The 0.1 floor keeps a zero-height cover
        // from dividing by zero.
        if (headerTop <= barTop + actionBarViewBg.getHeight() && headerTop > 0) {
            float alpha = 1;
            try {
                alpha = (float) Math.abs(headerTop + imageCover.getHeight()) / Math.max(imageCover.getHeight(), 0.1f);
            } catch (Exception ignored) {
            }
            actionBarViewBg.setAlpha(Math.min(alpha, 1));
        } else if (headerTop <= 0) {
            actionBarViewBg.setAlpha(1);
        } else {
            actionBarViewBg.setAlpha(0);
        }
    }

    /**
     * Checks run in order: title, email present, email format, then at least one category. The
     * first failure toasts and returns before any dialog or network call. All checks read the
     * channel object, not the EditText contents.
     */
    public void submitChannel(View v) {
        if (TextUtils.isEmpty(channel.getTitle())) {
            ToastUtils.showToastResource(R.string.a05);
            return;
        }

        if (TextUtils.isEmpty(channel.getEmail())) {
            ToastUtils.showToastResource(R.string.a02);
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(channel.getEmail()).matches()) {
            ToastUtils.showToastResource(R.string.a03);
            return;
        }

        // Both a null list and an empty list fail this check.
        if (channel.getCategoriesId() == null || channel.getCategoriesId().size() < 1) {
            ToastUtils.showToastResource(R.string.a01);
            return;
        }

        // An empty description is replaced with the default string before the channel is sent.
        if (TextUtils.isEmpty(channel.getDescription())) {
            channel.setDescription(getString(R.string.ef));
        }

        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        // Without a cropped cover the channel is updated directly and handled by onChannelSaved.
        // With one, the file is uploaded first, and its result is chained into the update and
        // handled by onChannelUpdated.
        String path = coverUri == null ? null : coverUri.getPath();
        if (TextUtils.isEmpty(path)) {
            submitDisposable = dataManager.updateChannel(channel)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onChannelSaved, this::onUpdateError);
        } else {
            File file = new File(path);
            String suffix = "";
            if (!TextUtils.isEmpty(file.getName())) {
                // The suffix is the text after the last dot: "cropped-channel1000.jpg" gives
                // "jpg". A name without a dot gives lastIndexOf -1, so substring(0) returns the
                // whole name.
                suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
            }

            // Upload progress is ignored; the dialog only spins.
            UploadFileRequestBody requestFile = new UploadFileRequestBody(file, (written, total, done) -> {
            });
            submitDisposable = dataManager
                    .uploadFile(UploadFile.TYPE.INSTANCE.getIMAGE(), suffix, requestFile)
                    .flatMap(this::updateChannelCover)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onChannelUpdated, this::onChannelError);
        }
    }

    /**
     * Points the channel at the uploaded object's key, or at an empty key when the upload yields
     * null, and returns the update stream for flatMap to follow.
     */
    public ObservableSource<Channel> updateChannelCover(UploadFile file) throws Exception {
        if (file != null) {
            file.isUploaded();
            file.getObjectKey();
            file.getObjectUrl();
        }
        channel.setImageKey(file == null ? "" : file.getObjectKey());
        return dataManager.updateChannel(channel);
    }

    public void onPickCoverClick(View v) {
        // The picker's result arrives in onActivityResult, which then launches the crop screen.
        com.soundcloud.android.crop.Crop.pickImage(this);
    }

    /**
     * Gives a new picker a snapshot of the categories storeState holds, or an empty list when none
     * have arrived, plus a copy of the current selected names, so the picker's edits don't alter
     * these lists directly.
     */
    public void onCategoriesClick(View v) {
        List<Category> categoryList = (List<Category>) storeState.getUserInfo().state;

        List<String> categoryNames = selectedCategoryNames;

        categoriesPicker = new CategoriesPicker();
        Bundle args = new Bundle();
        ArrayList categories = new ArrayList<>();

        if (null != categoryList) {
            categories.addAll(categoryList);
        }

        ArrayList<String> names = new ArrayList<>();
        names.addAll(categoryNames);

        args.putParcelableArrayList("categories", categories);
        args.putStringArrayList("selected_categories", names);
        categoriesPicker.setArguments(args);

        categoriesPicker.show(getSupportFragmentManager(), "SELECT CATEGORIES");
    }

    /**
     * Handles the direct update. An updated result replaces the edited channel and closes the
     * screen. Otherwise the dialog is dismissed and the user stays on the form to retry.
     */
    public void onChannelSaved(Channel result) throws Exception {
        result.isUpdated();
        if (result.isUpdated()) {
            this.channel = result;
            finishWithResult();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (submitDisposable != null) submitDisposable.dispose();
    }

    /**
     * Handles the upload-then-update chain with the same success and retry rules as
     * onChannelSaved.
     */
    public void onChannelUpdated(Channel result) throws Exception {
        if (result != null) {
            result.isUpdated();
        }

        if (result.isUpdated()) {
            this.channel = result;
            finishWithResult();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        if (submitDisposable != null) submitDisposable.dispose();
    }

    public void onDiscardConfirmed(WelvilinMaterialDialog dialog) {
        // Calls the base back handling directly, so onBackPressed's cover check does not run
        // again.
        super.onBackPressed();
    }

    /**
     * Dismisses the dialog and keeps the form open. No message is shown to the user.
     */
    public void onUpdateError(Throwable throwable) throws Exception {
        throwable.getMessage();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onEmailFocusChanged(View v, boolean hasFocus) {
        // Mirrors the description field: on focus with empty text the cursor goes to the start,
        // and on blur with empty text the email hint is restored.
        if (hasFocus) {
            if (TextUtils.isEmpty(channelEmailEdit.getText())) {
                channelEmailEdit.setSelection(0);
            }
        } else {
            if (TextUtils.isEmpty(channelEmailEdit.getText())) {
                channelEmailEdit.setHint(getString(R.string.eg));
            }
        }
    }

    public void onBackClick3(View v) {
        onBackPressed();
    }

    /**
     * Reads a bitmap from a BitmapDrawable, or from layer 0 of a LayerDrawable cast to
     * BitmapDrawable, and starts the colour lookup. Any other drawable type or a null bitmap
     * leaves the colours unchanged, and errors thrown while starting the lookup are swallowed.
     */
    public final void updateHeaderColor(View view) {
        if (view instanceof ImageView) {
            final Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null) {
                    try {
                        uploadBitmap(bitmap);
                    } catch (Throwable ignored) {
                    }
                }
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = ((LayerDrawable) drawable);

                BitmapDrawable d = ((BitmapDrawable) layerDrawable.getDrawable(0));
                Bitmap bitmap = d.getBitmap();
                if (bitmap != null) {
                    try {
                        uploadBitmap(bitmap);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void uploadBitmap(Bitmap bitmap) {
        PaletteHelper.getDominantColorAsync(bitmap)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onColorReceived, ChannelUpdateActivity::onColorError);
    }

    public void onColorReceived(Integer color) throws Exception {
        // A colour equal to the starting literal leaves the bar and header backgrounds alone. The
        // status bar is animated to the received colour in every case.
        if (color != 0xffaaaaaa) {
            defaultColor = color;
            actionBarViewBg.setBackgroundColor(defaultColor);
            imageHeaderViewColor.setBackgroundColor(defaultColor);
        }
        WindowUtils.setStatusBarColorAnimated(this, color);
    }

    public static void onColorError(Throwable throwable) throws Exception {
        Object[] args = new Object[0];
        // Failures only log a warning, and the current colours stay.
        timber.log.Timber.w(throwable, "setBgColor error!", args);
    }

    public static boolean hasCategoryData(CategoryList result) throws Exception {
        // Lets only lists whose state is present reach onCategoriesLoaded.
        return result.state != null;
    }

    public static void onCategoriesError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    /**
     * Keeps the channel's category ids that match a loaded category and drops the rest. The outer
     * loop follows the channel's id order, so ids [b, a] with categories a "News" and b "Tech"
     * give names [Tech, News], ids [b, a] and the text "Tech;News;". A match list that comes out
     * empty leaves the label text unchanged.
     */
    public void onCategoriesLoaded(CategoryList result) throws Exception {
        List<String> ids = channel.getCategoriesId();
        List<Category> categories = (List<Category>) result.state;
        StringBuffer titles = new StringBuffer();
        ArrayList<String> checkMeIds = new ArrayList<>();
        ArrayList<Category> checkCates = new ArrayList<>();
        selectedCategoryNames.clear();
        int beforeSize = categories.size();
        for (String id : ids) {
            for (Category category : categories) {
                if (id.equals(category.getId()))
                    checkCates.add(category);
            }
        }

        for (Category category : checkCates) {
            selectedCategoryNames.add(category.getName());
            checkMeIds.add(category.getId());
            titles.append(category.getName()).append(';');
        }
        channel.setCategoriesId(checkMeIds);
        if (!TextUtils.isEmpty(titles.toString())) {
            selectedCategoriesTextview.setText(titles.toString());
        }
    }

    public void onChannelError(Throwable throwable) throws Exception {
        throwable.getMessage();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only a new channel returns RESULT_OK with the saved channel under "data". An edit of an
     * existing channel finishes without setting a result here and clears the flag first.
     */
    public final void finishWithResult() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (isEditingExisting) {
            isEditingExisting = false;
        } else {
            Intent result = new Intent();
            result.putExtra("data", channel);
            setResult(RESULT_OK, result);
        }

        finish();
    }
}
