/*
 * Lets the user edit an account profile: cover photos, nickname, gender, birthday, about-me text,
 * interest categories and a hide-location switch. Account streams subscribed in onCreate deliver
 * an Account that showAccount copies into the views. Each dialog stores a pending value in a field
 * (nickname, gender, birthday, aboutMe, selectedCategories, hideLocation), and that field stays
 * null or -1 until the user changes it. On save, covers with new local files are uploaded first;
 * then buildSaveRequest compares every pending field with the account and passes unchanged ones as
 * null. onBackPressed runs the same comparisons to decide whether to ask before leaving.
 */
package fm.welvilin.audio.radio.podcast.ui.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.WhichButton;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.soundcloud.android.crop.CropImageActivity;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.base.bubble.BubbleLayout;
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.reflect.KProperty;

import app.data.AnalyticsLogger;
import app.data.prefs.SyncStore;
import app.config.remote.RemoteConfigRepository;
import app.data.EpisodeDownloadController;
import app.core.ui.AppPreferences;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.RootStore;
import app.store.account.AccountMerger;
import app.category.data.CategoryIdPredicate;
import app.category.data.CategoryList;
import app.cache.ContentCache;
import app.store.location.LocationReducer;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import k.a.a.a.a.l.upload.UploadFileRequestBody;
import app.model.state.AccountConsumer;
import app.model.state.AccountFilter;
import app.model.state.AccountListMapper;
import app.model.state.AccountSelectConsumer;
import app.model.state.AccountUpdateConsumer;
import app.model.state.BubbleTextMapper;
import app.model.state.CancelDialogListener;
import app.model.state.CancelKeyListener;
import app.model.state.CancelListener;
import app.model.state.CategoryFilter;
import app.model.state.CategoryIdMapper;
import app.model.state.CategoryNameMapper;
import app.model.state.CategoryPredicate;
import app.model.state.CheckedChangeListener;
import app.model.state.ClearDialogListener;
import app.model.state.ConfirmDialogListener;
import app.model.state.DateSetListener;
import app.model.state.DeleteDialogListener;
import app.model.state.DismissDialogListener;
import app.model.state.EditItemFilter;
import app.model.state.EditItemPredicate;
import app.model.state.EditItemSortMapper;
import app.model.state.ErrorHandler;
import app.model.state.ErrorLogConsumer;
import app.model.state.EventConsumer;
import app.model.state.ItemSelectedDialogListener;
import app.model.state.MenuItemClickListener;
import app.model.state.PersonalEditErrorConsumer;
import app.model.state.PersonalEditItemMapper;
import app.model.state.PickerCancelListener;
import app.model.state.ReloadDialogListener;
import app.model.state.ResetDialogListener;
import app.model.state.RunAction;
import app.model.state.SaveDialogListener;
import app.model.state.ShowDialogListener;
import app.model.state.StringBuilderAppender;
import app.model.state.StringToEditMapper;
import app.model.state.StringToEntryMapper;
import app.model.state.TextChangeDialogListener;
import app.model.state.TextInputDialogListener;
import app.model.state.ThrowableConsumer;
import app.model.state.UploadFileMapper;
import app.model.state.UserProfileAccountMapper;
import app.wallet.dialog.CoverItem;
import app.data.wallet.ThemeManager;
import com.soundcloud.android.crop.Crop;
import app.toast.ToastUtils;
import ui.dialog.LoadingDialog;
import app.util.CommonHelpers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * CheckResult is suppressed because several subscribe calls, such as those sending actions to
 * accountStore, drop the Disposable they return.
 */
@SuppressLint("CheckResult")
@Route(path = "/app/personal/edit")
public class PersonalEditActivity extends BaseActivity implements CoverAdapter.Callback {

    /**
     * Supplies the account and user-info streams, and receives actions such as
     * AccountMerger.AccountAction and LocationReducer.RefreshLocationAction through transform.
     */
    @Inject
    public RootStore accountStore;

    @Inject
    public DataManager dataManager;

    @Inject
    public PreferencesManager preferencesManager;

    /**
     * Only used here as an argument to the refresh-location action built in onHideLocationChanged.
     */
    @Inject
    public ContentCache categoryStore;

    /**
     * Fetches the latest profile when the screen opens and sends the final profile update in
     * buildSaveRequest.
     */
    @Inject
    public LiveDataManager liveDataManager;

    @BindView(R.id.aab)
    public NestedScrollView mScrollRootView;

    @BindView(R.id.aac)
    public View mGenderItem;

    @BindView(R.id.aa_)
    public View mAgeItem;

    @BindView(R.id.aaa)
    public View mCategoriesItem;

    @BindView(R.id.aaf)
    public View mUserNameItem;

    /**
     * Changes either by a direct touch or by a click on the surrounding row, which flips it in
     * onClick.
     */
    @BindView(R.id.a3e)
    public Switch mHideLocationToggle;

    @BindView(R.id.anj)
    public TextView mAboutMeView;

    @BindView(R.id.ank)
    public TextView mAgeView;

    @BindView(R.id.anl)
    public TextView mCategoriesView;

    @BindView(R.id.anm)
    public TextView mGenderView;

    @BindView(R.id.ann)
    public TextView mUserNameView;
    @BindView(R.id.n4)
    public RecyclerView mCoverArea;

    /**
     * Pending nickname, stored trimmed by onNicknameInput; null while untouched, after a cancel or
     * dismiss, and after buildSaveRequest finds it equal to the current name.
     */
    public String nickname;
    /**
     * -1 means no pending change; onGenderSelected stores codes 1, 2 or 0, and buildSaveRequest
     * resets the field to -1 when it matches the account.
     */
    public long gender = -1L;
    public WelvilinMaterialDialog nicknameDialog;
    public WelvilinMaterialDialog genderDialog;
    public Account account;
    public LoadingDialog progressDialog;
    /**
     * Null until a date is picked; no dialog handler resets it, so once picked it is always
     * compared against the account's birthday.
     */
    public Date birthday;
    public DatePickerDialog birthdayPicker;
    /**
     * Pending about-me text; showAccount also copies a non-empty account text here so the dialog
     * opens prefilled.
     */
    public String aboutMe = null;
    public WelvilinMaterialDialog aboutMeDialog;
    public WelvilinMaterialDialog categoryDialog;
    /**
     * Names of every loaded category; the category dialog refuses to open while this is null or
     * empty.
     */
    public List<String> categoryOptions;
    /**
     * Names the account already had, cleared and refilled each time refreshCategoryText rebuilds
     * from the account's interest ids; appendCategory adds one name at a time.
     */
    public List<String> selectedCategoryNames = new ArrayList<>();
    public BubbleLayout bubbleLayout;

    public Menu menu = null;

    /**
     * Null until the switch changes; any value set afterwards stays, even one equal to the
     * account's.
     */
    public Boolean hideLocation = null;

    public CoverAdapter coverAdapter;

    /**
     * Cover slot waiting for a picked image, or -1 when none; onActivityResult resets it after
     * every crop result.
     */
    public int pendingCoverIndex = -1;

    /**
     * Holds the save subscription, so disposing it in onDestroy stops a running save from reaching
     * a destroyed activity.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables2 = new io.reactivex.disposables.CompositeDisposable();
    /**
     * refreshCategoryText does nothing until both this and account are set, so it can be called
     * before either arrives.
     */
    public CategoryList categoryResult;
    /**
     * Category objects matching the account's interest ids; hasCategoryChanges searches them for
     * deselected entries.
     */
    public List<Category> selectedCategoryObjects;
    /**
     * Names picked in the category dialog; null means no new selection, in which case the
     * account's own categories are shown and kept.
     */
    public List<String> selectedCategories;

    // Gender code 1 -> first list entry, 2 -> second, anything else -> third
    public final int genderToIndex(long g) {
        return g == 1L ? 0 : g == 2L ? 1 : 2;
    }
    /**
     * The account stores birthdays in this form and the save request sends it back, so 15 June
     * 2000 is "20000615" here and "2000/06/15" in the slash format used for display.
     */
    public final SimpleDateFormat yyyyMMddFormat
            = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public final SimpleDateFormat slashDateFormat
            = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    @Override
    public int getLayoutResId() {
        return R.layout.bp;
    }

    public View getScrollRootView() {
        return mScrollRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The loading dialog is built before any subscription so the save flow can always show it.
        super.onCreate(savedInstanceState);
        setTitle(R.string.a1u);
        progressDialog = new LoadingDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.agf));
        mHideLocationToggle.setOnCheckedChangeListener(new CheckedChangeListener(this));

        coverAdapter = new CoverAdapter(this);
        coverAdapter.callback = this;
        kotlin.Lazy layoutManagerDelegate = coverAdapter.layoutManagerDelegate;
        KProperty property = CoverAdapter.delegatedProperties[0];
        // The adapter supplies its own staggered-grid layout manager through a lazily created
        // delegate, and that manager is used here.
        mCoverArea.setLayoutManager((StaggeredGridLayoutManager) layoutManagerDelegate.getValue());
        mCoverArea.setHasFixedSize(true);
        mCoverArea.setAdapter(coverAdapter);

        // Touch gestures on covers are handled by CoverItemTouchHelperCallback, which wraps the
        // same adapter whose data the save flow reads.
        CoverItemTouchHelperCallback callback = new CoverItemTouchHelperCallback(coverAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mCoverArea);

        // bindToLifecycle ends the subscription with the activity, and observeOn moves delivery to
        // the main thread because the consumer updates views.
        accountStore.observeAccount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AccountUpdateConsumer(this), PersonalEditErrorConsumer.INSTANCE);

        // A second account stream with its own consumer; its errors go to a separate consumer
        // instead of reaching the user.
        accountStore.observeUserInfo()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventConsumer(this), ErrorLogConsumer.INSTANCE);

        //sync latest user info
        liveDataManager.getUserProfileCanIgnoreApiRequest((Integer) null)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(UserProfileAccountMapper.INSTANCE)
                .subscribe(new AccountUpdateConsumer(this), ThrowableConsumer.INSTANCE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so updateSaveMenu can restyle the save item later; before this runs
        // menu is null and updateSaveMenu returns early.
        getMenuInflater().inflate(R.menu.a6, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        // Every dialog still showing is dismissed before the activity is torn down, so no dialog
        // window outlives it.
        if (nicknameDialog != null && nicknameDialog.isShowing()) {
            nicknameDialog.materialDialog.dismiss();
        }
        if (genderDialog != null && genderDialog.isShowing()) {
            genderDialog.materialDialog.dismiss();
        }
        if (categoryDialog != null && categoryDialog.isShowing()) {
            categoryDialog.materialDialog.dismiss();
        }
        if (aboutMeDialog != null && aboutMeDialog.isShowing()) {
            aboutMeDialog.materialDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The save pipeline is disposed before super.onDestroy, so its callbacks, which dismiss
        // dialogs and finish, cannot run afterwards.
        disposables2.dispose();
        super.onDestroy();
    }

    /**
     * The component fills the @Inject fields here and in BaseActivity; accountStore and the
     * inherited dbHelper are the same RootStore.
     */
    @Override
    public void injectComponent(Marker component) {
        ((fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent) component).inject(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item, including unmatched ones, returns true below.
        switch (item.getItemId()) {
            case R.id.cb:
                analyticsLogger.analytics.logEvent("user_action", "userinfo_edit", "save");
                // The spinner stays up until onSaveComplete, onSaveSuccess or onSaveError, each of
                // which dismisses it and finishes the activity.
                progressDialog.show();
                // Covers that pass EditItemFilter become one observable each, are gathered into a
                // single list, and that list becomes the update request. uploadCover and
                // buildSaveRequest have the shapes these two flatMap steps take. A result that
                // fails AccountFilter reaches neither the side effect nor the success consumer.
                disposables2.add(Observable.fromIterable(coverAdapter.getData())
                        .filter(EditItemFilter.INSTANCE)
                        .flatMap(new PersonalEditItemMapper(this))
                        .toList()
                        .toObservable()
                        .flatMap(new AccountListMapper(this))
                        .filter(AccountFilter.INSTANCE)
                        .doOnNext(new AccountConsumer(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AccountSelectConsumer(this),
                                new ErrorHandler(this),
                                new RunAction(this)));
                break;
            default:
                break;
        }

        return true;
    }

    public final void showAccount(Account account) {
        // A null account is ignored, so earlier values in the views stay.
        if (account == null) {
            return;
        }

        this.account = account;

        List<String> photos = account.getPhotos();
        // An empty photo list leaves the adapter's current covers in place rather than clearing
        // them.
        if (!photos.isEmpty()) {
            List items = (List) Observable.fromIterable(photos)
                    .map(StringToEditMapper.INSTANCE)
                    .toList()
                    .blockingGet();

            // at most five covers are shown
            List limitedItems = items.size() > 5 ? items.subList(0, 5) : items;
            // addAll copies the elements of the subList view into the adapter's own list, e.g.
            // seven photos become the first five covers.
            coverAdapter.data.clear();
            coverAdapter.data.addAll(limitedItems);
            coverAdapter.notifyDataSetChanged();
        }

        mUserNameView.setText(account.getUserName());

        mGenderView.setText(genderLabel(genderToIndex(this.account.getGender())));

        // A birthday that is empty or fails to parse falls back to the placeholder string, so the
        // view never shows a raw stored value.
        String birthday = this.account.getBirthday();
        String birthdayText = null;
        if (!TextUtils.isEmpty(birthday)) {
            try {
                Date date = yyyyMMddFormat.parse(birthday);
                birthdayText = slashDateFormat.format(date);
            } catch (ParseException e) {
                timber.log.Timber.w(e, "parse format error!", new Object[0]);
            }
        }
        if (birthdayText == null) {
            birthdayText = getResources().getString(R.string.a1h);
        }
        mAgeView.setText(birthdayText);

        String aboutMe = this.account.getAboutMe();
        mAboutMeView.setText(TextUtils.isEmpty(aboutMe) ? getResources().getString(R.string.a1v) : aboutMe);

        // setChecked notifies the listener set in onCreate whenever the state actually changes.
        mHideLocationToggle.setChecked(this.account.isHideLocation());

        // Only a non-empty account text replaces the pending aboutMe, so an empty one keeps
        // whatever is pending.
        String currentAboutMe = this.account.getAboutMe();
        if (!TextUtils.isEmpty(currentAboutMe)) {
            this.aboutMe = currentAboutMe;
        }

        refreshCategoryText();
    }

    @OnClick({R.id.aaf, R.id.aac, R.id.aa9, R.id.aad, R.id.aa_, R.id.aaa})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.aad:
                // Flipping the switch here goes through the same checked-change listener as a
                // direct touch.
                boolean checked = mHideLocationToggle.isChecked();
                mHideLocationToggle.setChecked(!checked);
                break;
            case R.id.aaf:
                // The nickname dialog needs the account for its default text, so it will not open
                // before an account arrives.
                if (account == null) {
                    return;
                }
                // The dialog is cached while it exists; the confirm, cancel and dismiss handlers
                // null it so the next opening rebuilds it with current values.
                if (nicknameDialog == null) {
                    nicknameDialog = new WelvilinMaterialDialog(this);
                    nicknameDialog.title(R.string.a26);
                    // Prefills the pending nickname, or the account name if none; 1 is the value
                    // of InputType.TYPE_CLASS_TEXT, and 38 is the same limit onNicknameInput
                    // enforces.
                    nicknameDialog.input(null, TextUtils.isEmpty(nickname) ? account.getUserName() : nickname, 1, 38, false, new TextChangeDialogListener(this));
                    nicknameDialog.negativeButton(R.string.cx, new DeleteDialogListener(this));
                    nicknameDialog.positiveButton(R.string.a0d, new ShowDialogListener(this));
                    nicknameDialog.materialDialog.setOnCancelListener(new PickerCancelListener(this));
                }

                if (!nicknameDialog.isShowing()) nicknameDialog.materialDialog.show();

                break;
            case R.id.aaa:
                // Nothing happens until onCategoriesLoaded has supplied at least one category
                // name.
                if (categoryOptions == null || categoryOptions.size() <= 0) {
                    return;
                }
                if (categoryDialog == null) {
                    categoryDialog = new WelvilinMaterialDialog(this);
                    categoryDialog.customView(R.layout.ej, false, false, true);
                    categoryDialog.negativeButton(R.string.cx, new ClearDialogListener(this));
                    // On confirm, the texts of the selected bubbles become the new pending
                    // selection, the summary is redrawn from it, and the dialog is dropped so it
                    // is rebuilt next time.
                    categoryDialog.positiveButton(R.string.a0d, confirmedDialog -> {
                        selectedCategories = (List) Observable.fromIterable(bubbleLayout.getSelectedBubbleList())
                                .map(BubbleTextMapper.INSTANCE)
                                .toList()
                                .blockingGet();
                        refreshCategoryText();
                        categoryDialog = null;
                    });
                    categoryDialog.materialDialog.setOnCancelListener(new CancelListener(this));
                    View customView = categoryDialog.getCustomView();
                    bubbleLayout = (BubbleLayout) customView.findViewById(R.id.i1);
                    bubbleLayout.setFlags(4);
                    // Preselects the pending selection if there is one, otherwise the names the
                    // account already had.
                    List<String> lastSelectedCategories = selectedCategories == null
                            ? selectedCategoryNames : selectedCategories;
                    List selectedItems = lastSelectedCategories != null
                            ? (List) Observable.fromIterable(lastSelectedCategories)
                            .map(StringToEntryMapper.INSTANCE)
                            .toList()
                            .blockingGet()
                            : null;
                    bubbleLayout.setSelectedBubbles(selectedItems);
                    List entries = (List) Observable.fromIterable(categoryOptions)
                            .map(StringToEntryMapper.INSTANCE)
                            .toList()
                            .blockingGet();
                    bubbleLayout.setBubbles(entries);
                }
                if (!categoryDialog.isShowing()) categoryDialog.materialDialog.show();
                break;

            case R.id.aa_: {

                int year;
                int month;
                int day;

                // The picker opens on the pending birthday if one was picked, otherwise on a fixed
                // default; Calendar months are zero-based, so month 5 is June.
                if (birthday != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(birthday.getTime());
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    year = 2000;
                    month = 5;
                    day = 15;
                }

                // Dark theme resolves a theme attribute for the picker; 0 lets DatePickerDialog
                // use its default theme.
                int themeResId = themeHelper.isDarkStoredTheme() ? ThemeManager.resolveAttr((Context) this, R.attr.e8) : 0;
                // A fresh picker is created on every click, unlike the cached material dialogs.
                birthdayPicker = new DatePickerDialog(this, themeResId, new DateSetListener(this), year, month, day);
                birthdayPicker.show();

            }
            break;
            case R.id.aac:
                if (genderDialog == null) {
                    genderDialog = new WelvilinMaterialDialog(this);
                    genderDialog.title(R.string.a21);
                    // Preselects the pending gender if one is set, otherwise the account's, e.g.
                    // account gender 2 maps to list index 1.
                    genderDialog.listItemsSingleChoice(R.array.p, genderToIndex(gender != -1 ? gender : account.getGender()), false, new ItemSelectedDialogListener(this));
                    genderDialog.negativeButton(R.string.cx, new ResetDialogListener(this));
                    genderDialog.positiveButton(R.string.a0d, new ReloadDialogListener(this));
                    genderDialog.materialDialog.setOnCancelListener(new CancelDialogListener(this));

                }
                if (!genderDialog.isShowing()) genderDialog.materialDialog.show();
                break;

            case R.id.aa9:
                if (aboutMeDialog == null) {
                    // With no pending text the hint shows the placeholder and the input starts
                    // empty; otherwise the hint is empty and the input starts with the text.
                    String aboutMe = this.aboutMe;
                    boolean isHint = TextUtils.isEmpty(aboutMe);
                    String content = isHint ? getResources().getString(R.string.a1v) : "";
                    String initialInput = TextUtils.isEmpty(aboutMe) ? null : aboutMe;
                    aboutMeDialog = new WelvilinMaterialDialog(this);
                    aboutMeDialog.title(R.string.a1w);
                    aboutMeDialog.input(content, initialInput, InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_FLAG_MULTI_LINE, 600, false, new TextInputDialogListener(this));
                    aboutMeDialog.negativeButton(R.string.cx, new DismissDialogListener(this));
                    aboutMeDialog.positiveButton(R.string.a0d, new SaveDialogListener(this));
                    // The listener is given the text current when the dialog is built, so
                    // onAboutMeDialogCancel can restore it.
                    aboutMeDialog.materialDialog.setOnCancelListener(new CancelKeyListener(this, aboutMe));
                    // The dialog cannot be dismissed by tapping outside it, so only its buttons
                    // end an edit.
                    aboutMeDialog.materialDialog.cancelable(false);
                }

                if (!aboutMeDialog.isShowing()) aboutMeDialog.materialDialog.show();
                break;

        }
    }

    /**
     * Drops the pending selection and the dialog, so the next opening starts again from the
     * account's categories.
     */
    public void onCategoryDialogDismiss(WelvilinMaterialDialog dialog) {
        selectedCategories = null;
        bubbleLayout = null;
        categoryDialog = null;
    }

    public void onCategoryDialogCancel(DialogInterface dialog) {
        selectedCategories = null;
        bubbleLayout = null;
        categoryDialog = null;
    }

    /**
     * Each name is followed by two spaces, e.g. "Music" adds "Music  " to the summary.
     */
    public void appendCategory(StringBuilder sb, String s) throws Exception {
        selectedCategoryNames.add(s);
        sb.append(s).append("  ");
    }

    /**
     * Expects selectedCategories to be non-null.
     */
    public boolean isCategorySelected(Category c) throws Exception {
        return selectedCategories.contains(c.getName());
    }

    public boolean isCategoryNotSelected(Category c) throws Exception {
        return !selectedCategories.contains(c.getName());
    }

    /**
     * Any index outside the string array falls back to entry 2, e.g. -1 shows the third label; the
     * array must therefore have at least three entries.
     */
    public final String genderLabel(int index) {
        String[] genderArray = getResources().getStringArray(R.array.p);
        int realIndex = index < 0 || index >= genderArray.length ? 2 : index;
        return genderArray[realIndex];
    }

    /**
     * Runs on each input change: more than 38 characters disables the positive button and shows
     * the error, while valid text is stored trimmed, e.g. "  Ann " becomes "Ann". Too-long input
     * leaves the last valid nickname in place.
     */
    public void onNicknameInput(WelvilinMaterialDialog dialog, CharSequence input) {
        boolean valid = true;
        String err = null;
        if (input.length() > 38) {
            valid = false;
            err = getResources().getString(R.string.a2_);
        } else {
            nickname = input.toString().trim();
        }
        dialog.getActionButton(WhichButton.POSITIVE).setEnabled(valid);
        com.afollestad.materialdialogs.input.DialogInputExtKt.getInputLayout(dialog.materialDialog).setError(err);
    }

    /**
     * Dismissing and cancelling both discard the pending nickname and the dialog.
     */
    public void onNicknameDialogDismiss(DialogInterface dialog) {
        nickname = null;
        nicknameDialog = null;
    }

    public void onGenderDialogDismiss(DialogInterface dialog) {
        gender = -1;
        genderDialog = null;
    }

    public void onNicknameDialogCancel(WelvilinMaterialDialog dialog) {
        nickname = null;
        nicknameDialog = null;
    }

    /**
     * An empty nickname leaves the view unchanged; the field itself is kept for the save and back
     * checks.
     */
    public void onNicknameDialogConfirmed(WelvilinMaterialDialog dialog) {
        if (!TextUtils.isEmpty(nickname)) {
            mUserNameView.setText(nickname);
        }
        nicknameDialog = null;
    }

    public void onGenderDialogCancel(WelvilinMaterialDialog dialog) {
        gender = -1;
        genderDialog = null;
    }

    public void onGenderDialogConfirmed(WelvilinMaterialDialog dialog) {
        // Only a real selection updates the label; with -1 the account's label stays.
        if (gender != -1) mGenderView.setText(genderLabel(genderToIndex(gender)));
        genderDialog = null;
    }

    public void onGenderSelected(WelvilinMaterialDialog dialog, int which, CharSequence text) {
        // The inverse of genderToIndex: index 0 gives 1, index 1 gives 2, anything else gives 0,
        // and genderToIndex(0) returns 2 again.
        gender = which == 0 ? 1 : (which == 1 ? 2 : 0);
    }

    public void onAboutMeInput(WelvilinMaterialDialog dialog, CharSequence input) {
        // Stored on every change without trimming, so confirmed text is compared with the account
        // exactly as typed.
        aboutMe = input.toString();
    }

    public void onAboutMeDialogCancel(String aboutMe, DialogInterface dialog) {
        // Restores the text captured when the dialog was built, so a cancel undoes only this
        // session's typing.
        this.aboutMe = aboutMe;
        aboutMeDialog = null;
    }

    public void onAboutMeDialogDismiss(WelvilinMaterialDialog dialog) {
        // Unlike a cancel, a dismiss clears the pending text completely, so save and back checks
        // treat it as unchanged.
        aboutMe = null;
        aboutMeDialog = null;
    }

    public void onAboutMeConfirmed(WelvilinMaterialDialog dialog) {
        if (!TextUtils.isEmpty(aboutMe)) {
            mAboutMeView.setText(aboutMe);
        }
        aboutMeDialog = null;
    }

    public void onDatePicked(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Zeroing the calendar first makes the time of day fixed by the epoch rather than the
        // current time; only the date fields are set after that.
        calendar.setTimeInMillis(0);
        calendar.set(year, month, dayOfMonth);
        birthday = calendar.getTime();
        if (birthday != null) {
            mAgeView.setText(slashDateFormat.format(birthday));
        } else {
            mAgeView.setText(R.string.a1h);
        }
    }

    @Override
    public void onBackPressed() {
        // The nested tests mirror those in buildSaveRequest; the activity closes without asking
        // only if every one finds no change. Expects account to be loaded, because hasPhotoChanges
        // reads its photos.
        boolean changed = true;
        if (TextUtils.isEmpty(nickname) || nickname.equals(account.getUserName())) {
            if (gender == -1 || gender == account.getGender()) {
                if ((birthday == null || TextUtils.equals(yyyyMMddFormat.format(birthday), account.getBirthday()))
                        && !hasCategoryChanges() && !hasPhotoChanges()) {
                    if (aboutMe == null || TextUtils.equals(aboutMe, account.getAboutMe())) {
                        if (hideLocation == null || hideLocation.booleanValue() == account.isHideLocation()) {
                            changed = false;
                        }
                    }
                }
            }
        }

        if (changed) {
            WelvilinMaterialDialog discardDialog = new WelvilinMaterialDialog(this);
            discardDialog.message(R.string.lh);
            // A null listener lets the negative button simply close the dialog and stay on the
            // screen.
            discardDialog.negativeButton(R.string.cx, null);
            discardDialog.positiveButton(R.string.a0d, new ConfirmDialogListener(this));
            discardDialog.materialDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    public void onDiscardDialogConfirmed(WelvilinMaterialDialog dialog) {
        // Calls the superclass directly, so the change check in onBackPressed is not repeated.
        super.onBackPressed();
        analyticsLogger.analytics.logEvent("user_action", "userinfo_edit", "cancel");
    }

    public final boolean hasPhotoChanges() {
        // Compares the covers and the account photos in order, e.g. photos [a, b] against covers
        // [b, a] counts as a change; a freshly cropped cover has url "" and always differs.
        ArrayList<CoverItem> items = coverAdapter.getData();
        List<String> photos = account.getPhotos();
        if (items.size() != photos.size()) {
            return true;
        }
        for (int i = 0, size = photos.size(); i < size; i++) {
            CoverItem coverItem = items.get(i);
            String photo = photos.get(i);
            if (!TextUtils.equals(coverItem.url, photo)) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasCategoryChanges() {
        // Decides in order: no new selection means no change, different sizes mean change, and two
        // empty lists mean no change. Otherwise it is a change only if an old category was
        // deselected, so reordering [Music, News] as [News, Music] gives false.
        if (selectedCategories == null) {
            return false;
        }
        if (selectedCategories.size() != selectedCategoryNames.size()) {
            return true;
        }
        if (selectedCategoryNames.size() == 0) {
            return false;
        }

        // categories the user had before and has now deselected
        List deselectedCategories
                = selectedCategoryObjects != null
                ? (List) Observable.fromIterable(selectedCategoryObjects)
                .filter(new CategoryFilter(this))
                .toList()
                .blockingGet()
                : null;

        if (deselectedCategories == null || deselectedCategories.size() <= 0) {
            return false;
        }

        return true;
    }

    public void onSaveComplete() throws Exception {
        progressDialog.dismiss();
        finish();
        timber.log.Timber.w("update account profile complete :", new Object[0]);
    }

    public void onSaveSuccess(Account account) throws Exception {
        progressDialog.dismiss();
        finish();
    }

    /**
     * Failure closes the screen the same way as success; the error is only logged.
     */
    public void onSaveError(Throwable throwable) throws Exception {
        progressDialog.dismiss();
        finish();
        timber.log.Timber.w(throwable, "update account profile failed  err:%s", new Object[]{throwable.getMessage()});
    }

    public void onHideLocationChanged(CompoundButton buttonView, boolean isChecked) {

        // Switching on while the account already hides its location dispatches a location refresh;
        // in every case the new state is recorded as pending.
        if (isChecked && account != null && account.isHideLocation()) {
            accountStore.transform(new LocationReducer.RefreshLocationAction(dataManager, categoryStore, preferencesManager)).subscribe();
        }

        hideLocation = isChecked;
    }

    public void saveAccount(Account account) throws Exception {
        // Merges the returned account into the store; the Disposable is not kept.
        accountStore.transform(new AccountMerger.AccountAction(account)).subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9162: an image was picked, 6709: the picked image was cropped
        if (requestCode == 9162 && resultCode == Activity.RESULT_OK) {
            Uri sourceUri = data.getData();

            // The crop target is a cache file named "cropped-personal" plus the current time in
            // seconds and ".jpg"; the 1:1 aspect extras ask for a square crop.
            Uri destUri = Uri.fromFile(new File(getCacheDir(), "cropped-personal" + System.currentTimeMillis() / 1000 + ".jpg"));

            Intent cropIntent = new Intent();
            cropIntent.setData(sourceUri);
            cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
            cropIntent.putExtra("aspect_x", 1);
            cropIntent.putExtra("aspect_y", 1);
            cropIntent.setClass(this, CropImageActivity.class);
            startActivityForResult(cropIntent, 6709);
        } else if (requestCode == 6709) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // A slot below the cover count replaces that cover; clearing its url makes
                // hasPhotoChanges see a change and lets the new file be uploaded. Higher slots
                // append a new cover.
                if (uri != null && pendingCoverIndex >= 0) {
                    File file = new File(uri.getPath());
                    int index = pendingCoverIndex;
                    if (index < coverAdapter.data.size()) {
                        CoverItem coverItem = coverAdapter.data.get(index);
                        coverItem.url = "";
                        if (file.exists()) {
                            coverAdapter.data.get(index).file = file;
                        }
                        coverAdapter.notifyItemChanged(index);
                    } else {
                        CoverItem coverItem = new CoverItem("", file);
                        coverAdapter.data.add(coverItem);
                        coverAdapter.notifyDataSetChanged();
                    }
                    updateSaveMenu();
                }
            } else if (resultCode == 404) {
                // An error result carries a Throwable under "error", and its message is shown as a
                // toast.
                Throwable throwable = (Throwable) data.getSerializableExtra("error");
                ToastUtils.showToastText(throwable.getMessage());
            }
            // Reset after every crop result, successful or not, so a later pick cannot write into
            // a stale slot.
            pendingCoverIndex = -1;
        }
    }

    public final void updateSaveMenu() {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.cb);
        if (item == null) {
            return;
        }
        // Saving needs at least one cover, e.g. deleting the last cover disables the item and
        // tints its title gray.
        boolean enabled = coverAdapter.data.size() > 0;
        item.setEnabled(enabled);
        try {
            int enabledColor = ContextCompat.getColor(this, ThemeManager.resolveAttr((Context) this, R.attr.ej));
            int textColor = !enabled ? Color.GRAY : enabledColor;
            CharSequence title = item.getTitle();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            if (textColor != 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(textColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            item.setTitle(spannableStringBuilder);
        } catch (Throwable e) {
            item.setVisible(enabled);
        }
    }

    @Override
    public void showCoverMenu(int index, View view) {
        // An existing cover opens a popup to replace or delete it; an empty slot goes straight to
        // the image picker.
        if (index < coverAdapter.data.size()) {
            PopupMenu popupMenu = new PopupMenu(this, view, Gravity.CENTER);
            popupMenu.getMenuInflater().inflate(R.menu.h, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, index));
            popupMenu.show();
        } else {
            pendingCoverIndex = index;
            Crop.pickImage(this);
        }
    }

    public boolean onCoverMenuItemSelected(int index, MenuItem item) {
        // Replacing records the slot and picks a new image; any other item deletes the cover, if
        // the index is in range, and refreshes the save item.
        if (item.getItemId() == R.id.be) {
            pendingCoverIndex = index;
            Crop.pickImage(this);
        } else {
            if (index < coverAdapter.data.size()) {
                if (index > 0) {
                    coverAdapter.data.remove(index);
                    coverAdapter.notifyItemRemoved(index);
                } else if (index == 0) {
                    coverAdapter.data.remove(index);
                    coverAdapter.notifyDataSetChanged();
                }
            }
            updateSaveMenu();
        }
        return true;
    }

    public ObservableSource uploadCover(CoverItem item) throws Exception {
        File file = item.file;
        if (file != null && file.exists()) {
            String name = file.getName();
            // The extension is the text after the last dot, e.g. "photo.jpg" gives "jpg"; a name
            // without a dot gives the whole name, because lastIndexOf returns -1.
            String ext = !TextUtils.isEmpty(name) ? name.substring(name.lastIndexOf(".") + 1) : "";

            UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(file, PersonalEditActivity::ignoreTimes);

            // The upload runs on the io scheduler; a response with an empty object url is filtered
            // out, so that cover produces no item for the save list.
            return dataManager.uploadFile(UploadFile.TYPE.INSTANCE.getIMAGE(), ext, fileRequestBody)
                    .subscribeOn(Schedulers.io())
                    .filter((io.reactivex.functions.Predicate<UploadFile>) uploadFile ->
                            !TextUtils.isEmpty(uploadFile.getObjectUrl())
                    )
                    .map(new UploadFileMapper(item));
        } else {
            // Covers without an existing local file pass through unchanged, keeping their current
            // url.
            return Observable.just(item);
        }
    }

    /**
     * Upload progress callback; progress is not shown.
     */
    public static void ignoreTimes(long current, long target, boolean success) {

    }

    public ObservableSource buildSaveRequest(List data) throws Exception {
        // Each unchanged field is reset to null, or -1 for gender, before the request. This also
        // writes back to the fields, so after a save onBackPressed sees no pending changes.
        if (TextUtils.isEmpty(nickname) || nickname.equals(account.getUserName())) {
            nickname = null;
        }

        if (gender == -1 || gender == account.getGender()) {
            gender = -1;
        }

        // Only a birthday that differs from the stored "yyyyMMdd" string is sent; otherwise null
        // goes out.
        String birthday = null;
        if (this.birthday != null) {
            String newBirthday = yyyyMMddFormat.format(this.birthday);
            if (!TextUtils.equals(newBirthday, account.getBirthday())) {
                birthday = newBirthday;
            }
        }

        if (aboutMe == null || TextUtils.equals(aboutMe, account.getAboutMe())) {
            aboutMe = null;
        }

        if (hideLocation == null || hideLocation.booleanValue() == account.isHideLocation()) {
            hideLocation = null;
        }

        List interestIds = null;
        // Interest ids come from the full category list kept in categoryResult; a change here
        // implies the category dialog opened, and that needs categories loaded.
        if (hasCategoryChanges()) {
            interestIds = (List) Observable.fromIterable((Iterable) categoryResult.state)
                    .filter(new CategoryPredicate(this))
                    .map(CategoryIdMapper.INSTANCE)
                    .toList()
                    .blockingGet();
        }

        List photos = null;
        // The photo list is read from the adapter, not from the uploaded list passed in;
        // applyUploadUrl writes the new url into the CoverItem itself, so adapter items carry it.
        if (hasPhotoChanges()) {
            photos = (List) Observable.fromIterable(coverAdapter.getData())
                    .filter(EditItemPredicate.INSTANCE)
                    .map(EditItemSortMapper.INSTANCE)
                    .toList()
                    .blockingGet();
        }

        ObservableSource request = liveDataManager.updateAccountProfile(photos, nickname, gender, birthday, aboutMe, hideLocation, null, interestIds)
                .subscribeOn(Schedulers.io());

        return request;
    }

    public static CoverItem newPendingUpload(String url) throws Exception {
        return new CoverItem(url, null);
    }

    public static boolean hasLocalFile(CoverItem item) throws Exception {
        File file = item.file;
        return file != null && file.exists();
    }

    public static boolean hasObjectUrl(CoverItem item) throws Exception {
        return !TextUtils.isEmpty(item.url);
    }

    /**
     * Changes the given item in place and returns that same object.
     */
    public static CoverItem applyUploadUrl(CoverItem coverItem, UploadFile uploadFile) throws Exception {
        String objectUrl = uploadFile.getObjectUrl();
        coverItem.url = objectUrl;
        return coverItem;
    }

    /**
     * Null-safe: a null account counts as having no user name.
     */
    public static boolean hasUserName(Account a) throws Exception {
        return a != null && !TextUtils.isEmpty(a.getUserName());
    }

    public static void ignoreUploadError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static void ignoreSaveError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public static void ignoreProfileError(Throwable throwable) throws Exception {
        throwable.getMessage();
    }

    public final void onCategoriesLoaded(CategoryList categoryList) {
        // The list is kept even if null; categoryOptions is only rebuilt when the list has state,
        // so a null result keeps the earlier names.
        categoryResult = categoryList;
        if (categoryList != null && categoryList.state != null) {
            categoryOptions = (List) Observable.fromIterable((Iterable) categoryList.state)
                    .map(CategoryNameMapper.INSTANCE)
                    .toList()
                    .blockingGet();
        }
        refreshCategoryText();
    }

    public final void refreshCategoryText() {
        if (categoryResult == null || account == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // A pending dialog selection is shown as it stands and leaves selectedCategoryNames
        // untouched.
        if (selectedCategories != null) {
            Observable.fromIterable(selectedCategories)
                    .subscribe((io.reactivex.functions.Consumer<String>) name -> sb.append(name).append("  "));
        } else {
            // Otherwise the account's interest ids select matching categories from the loaded
            // list, and selectedCategoryNames is rebuilt from their names. If the account has no
            // ids, both the text and the stored names stay as they were.
            List<String> interestedCategoryIds = account.getInterestedCategoryIds();
            if (interestedCategoryIds != null) {
                selectedCategoryObjects = (List) Observable.fromIterable((Iterable) categoryResult.state)
                        .filter(new CategoryIdPredicate(interestedCategoryIds))
                        .toList()
                        .blockingGet();
                selectedCategoryNames.clear();
                Observable.fromIterable(selectedCategoryObjects)
                        .map(CategoryNameMapper.INSTANCE)
                        .subscribe(new StringBuilderAppender(this, sb));
            }
        }

        // An empty summary shows the placeholder string instead of blank text.
        if (sb.length() > 0) {
            mCategoriesView.setText(sb.toString());
        } else {
            mCategoriesView.setText(R.string.a1y);
        }
    }
}
