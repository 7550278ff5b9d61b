/*
 * Lets the user pick channels from their subscriptions and turn the selection into a shareable
 * list. onCreate builds the header and footer and subscribes to the subscribed-status stream, and
 * each change there asks ChannelActions to load those channels into the store. The store's channel
 * stream, filtered to finished states, feeds updateChannels, which sorts the list, moves ids
 * passed in the intent to the front and preselects them. The adapter's selectedCids is the shared
 * selection state, and the select-all button tag and the count text are recomputed from it after
 * every change. A share click sends the title, an optional description and the comma-joined ids to
 * the API, then hands the returned create id to ShareHelper.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import app.store.reducers.StateObservables;
import app.channel.reducer.ChannelActions;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannels;
import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import app.di.component.Marker;
import app.di.component.AppComponentImpl.ActivityComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.meditation.ui.MeditationHelper;
import fm.welvilin.audio.radio.podcast.ui.personal.SortType;
import app.deeplink.AppUtils;
import app.share.ShareHelper;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import ui.dialog.LoadingDialog;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

/**
 * Reached through this ARouter path. The "tagName" extra is filled by the generated Autowired
 * class, and an optional "cidList" string-array extra is read in onCreate.
 */
@Route(path = "/app/channels/share")
public class ChannelsShareActivity extends BaseSwipeActivity {

    @BindView(R.id.aek)
    public RecyclerView recyclerView;

    @BindView(R.id.i4)
    public TextView shareButton;

    @Inject
    public DataManager dataManager;

    @Inject
    public StateObservables dataStore;

    @Inject
    public ChannelHelper channelHelper3;

    @Inject
    public ChannelsShareAdapter shareAdapter;

    @Autowired(name = "tagName")
    public String tagName;

    public GridLayoutManager layoutManager;

    public View emptyView;

    public View placeholderView;

    public View errorView;

    /**
     * Number of grid columns: 3 on phones and 5 when isTabletLayout is true. It is recomputed on
     * configuration changes.
     */
    public int spanCount = 3;

    public EditText titleEdit;
    public EditText descriptionEdit;
    public TextView selectAllButton;
    public TextView selectedCountText;

    /**
     * Channel ids handed in by the caller. These are listed first and reselected on every load.
     * The field is null when the extra is absent.
     */
    public ArrayList<String> cidList;

    /**
     * Created on the first share attempt and reused after that. onDestroy dismisses it if it is
     * still showing.
     */
    public LoadingDialog progressDialog;

    /**
     * Holds only the share requests so they can be cleared in onDestroy. The streams started in
     * onCreate end through bindToLifecycle instead.
     */
    private final CompositeDisposable shareDisposables = new CompositeDisposable();


    /**
     * Filter for the store stream that passes only states that are initialized and not loading.
     * This means updateChannels never receives an in-progress state.
     */
    public static boolean isLoaded(LoadedChannels channels) throws Exception {
        return channels.isInitialized() && channels.isNotLoading();
    }

    /**
     * Error consumer for the subscribed-status stream; it does nothing with the error.
     */
    public static void ignoreError(Throwable throwable) throws Exception {}

    public static void logLoadError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "observeLoadedChannels", new Object[0]);
    }

    public static Unit dismissDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac;
    }

    @Override
    public View getBarView() {
        return recyclerView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Closes the screen when a request made with code 1001 returns RESULT_OK (-1).
        if (requestCode == 1001 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the new column count to the existing layout manager, so a rotation between
        // layouts does not rebuild the adapter.
        spanCount = (isTabletLayout()) ? 5 : 3;
        layoutManager.setSpanCount(spanCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.es);

        // cidList stays null when there is no intent or no extra, and updateChannels then skips
        // reordering and preselection.
        if (getIntent() != null) {
            cidList = getIntent().getStringArrayListExtra("cidList");
        }

        // These are three alternative empty views. Each is inflated against the RecyclerView's
        // parent to get layout params but is not attached (false), and the adapter swaps one in as
        // needed.
        emptyView = LayoutInflater.from(this).inflate(R.layout.ow, (ViewGroup) recyclerView.getParent(), false);
        placeholderView = LayoutInflater.from(this).inflate(R.layout.oa, (ViewGroup) recyclerView.getParent(), false);
        errorView = LayoutInflater.from(this).inflate(R.layout.nc, (ViewGroup) recyclerView.getParent(), false);
        // The error view's button, when it exists, retries the load through onSubscribeClick.
        View dismissBtn = errorView.findViewById(R.id.button);
        if (dismissBtn != null) {
            dismissBtn.setOnClickListener(this::onSubscribeClick);
        }

        spanCount = (isTabletLayout()) ? 5 : 3;
        layoutManager = new WrapGridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shareAdapter);
        // Turning off change animations lets items redraw without a cross-fade when
        // notifyDataSetChanged runs after a selection change.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        shareAdapter.setEmptyView(placeholderView);
        // The adapter calls this each time an item's check state toggles.
        shareAdapter.checkListener = this::onSelectionChanged;

        shareButton.setText(R.string.abf);
        shareButton.setOnClickListener(this::onShareClick);

        View header = LayoutInflater.from(this).inflate(R.layout.ho, recyclerView, false);
        titleEdit = header.findViewById(R.id.title);
        // A null user name is replaced by "" so the formatted hint does not contain the text
        // "null".
        String userName = dbHelper.getAccount().getUserName();
        if (userName == null) {
            userName = "";
        }
        // The hint is the formatted user-name text, followed by " #" and the tag when tagName is
        // set; for example, tag "jazz" appends " #jazz". onShareClick falls back to this hint as
        // the title.
        String titleHint = getString(R.string.f2, userName);
        if (!TextUtils.isEmpty(tagName)) {
            titleHint = titleHint + " #" + tagName;
        }
        titleEdit.setHint(titleHint);

        descriptionEdit = header.findViewById(R.id.ob);
        selectAllButton = header.findViewById(R.id.ko);
        selectAllButton.setOnClickListener(this::onSelectAllClick);

        selectedCountText = header.findViewById(R.id.aht);
        // Shows the initial count before updateChannels has run.
        updateSelectedCount();

        shareAdapter.setHeaderView(header);
        View footer = LayoutInflater.from(this).inflate(R.layout.hn, null, false);
        shareAdapter.setFooterView(footer);

        // Each subscribed-id change starts a channel load, and the loaded channels come back
        // through the store stream below.
        dbHelper.observeSubscribedStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscribedStatusChanged, ChannelsShareActivity::ignoreError);

        // Channel states from the store reach updateChannels on the main thread once isLoaded
        // passes.
        dataStore.observeChannels()
                .compose(bindToLifecycle())
                .filter(ChannelsShareActivity::isLoaded)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateChannels, ChannelsShareActivity::logLoadError);
    }

    @Override
    public void onDestroy() {
        // The pending share request is disposed first, so onShareCreated and onShareError cannot
        // run after the activity is destroyed.
        shareDisposables.clear();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void updateChannels(LoadedChannels channelsStatus) {
        // An error state only swaps in the error view and leaves the current data in place.
        if (channelsStatus.hasError()) {
            shareAdapter.setEmptyView(errorView);
        } else {
            channelsStatus.size();
            channelsStatus.isLoading();
            channelsStatus.isInitialized();
            // A loaded but empty state clears the list and shows emptyView.
            if (channelsStatus.values().size() <= 0) {
                shareAdapter.setNewData(new ArrayList<>());
                shareAdapter.setEmptyView(emptyView);
            } else {
                // The sort order comes from a stored preference that defaults to 0.
                // SortType.translate maps it, and it is applied together with the current
                // subscribed status.
                int orderBy = preferenceStore.getInt("pref_subscribed_sort", 0);

                List<Channel> list = MeditationHelper.sortChannels(new ArrayList<>(channelsStatus.values()), dbHelper.getSubscribedStatus(), SortType.translate(orderBy));
                // Channels passed in by the caller are listed first
                if (cidList != null && cidList.size() > 0) {
                    // Splitting into two lists keeps the sort order within each group. For
                    // example, sorted [A,B,C,D] with cidList [C,A] gives [A,C,B,D].
                    List<Channel> filtered = new ArrayList<>();
                    List<Channel> rest = new ArrayList<>();
                    for (Channel c : list) {
                        if (cidList.contains(c.getCid())) {
                            filtered.add(c);
                        } else {
                            rest.add(c);
                        }
                    }
                    filtered.addAll(rest);
                    list = filtered;
                }
                if (cidList != null && cidList.size() > 0) {
                    // The selection is replaced by cidList on every load, so any manual changes
                    // are reset whenever the store emits again.
                    shareAdapter.selectedCids.clear();
                    shareAdapter.selectedCids.addAll(cidList);
                }
                shareAdapter.setNewData(list);

                // The select-all state compares counts only. For example, 4 items with 4 selected
                // ids sets the tag to true.
                if (shareAdapter.getData().size() <= shareAdapter.selectedCids.size()) {
                    selectAllButton.setTag(true);
                } else {
                    selectAllButton.setTag(false);
                }
                updateSelectAllIcon();
                updateSelectedCount();
            }
        }
    }

    public void onSubscribedStatusChanged(SubscribedChannelStatus status) throws Exception {
        if (status.getCids().size() > 0) {
            ChannelActions.create(dataStore, channelHelper3).loadChannels(status.getCids());
        } else {
            shareAdapter.setNewData(new ArrayList<>());
            shareAdapter.setEmptyView(emptyView);
        }
    }

    public final void updateSelectAllIcon() {
        if (selectAllButton != null) {
            // The tag is null until it is first set, and null counts as unchecked.
            Boolean checked = (Boolean) selectAllButton.getTag();
            if (checked == null) {
                checked = false;
            }

            // Two theme attributes are resolved to drawable resources: R.attr.ko when checked and
            // R.attr.kp otherwise.
            int res = (checked) ?
                    AppUtils.getThemeResourceId(this, R.attr.ko)
                    : AppUtils.getThemeResourceId(this, R.attr.kp);
            Resources resources = getResources();

            // The cast requires the resource to be a BitmapDrawable. Bounds are set to the
            // bitmap's own size because setCompoundDrawables draws nothing without bounds.
            BitmapDrawable drawable = ((BitmapDrawable) resources.getDrawable(res));
            drawable.setBounds(0, 0, drawable.getBitmap().getWidth(), drawable.getBitmap().getHeight());
            selectAllButton.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public final void updateSelectedCount() {
        if (selectedCountText != null) {
            // The count is capped at the list size; for example, 7 preselected ids with 5 channels
            // shows 5.
            int selectedCount = shareAdapter.selectedCids.size();
            int count = shareAdapter.getData().size();
            String text = getString(R.string.f1,
                    Math.min(selectedCount, count));
            selectedCountText.setText(text);
        }
    }

    public void onSubscribeClick(View view) {
        // Refetches the subscribed channels only when there are ids; otherwise the click does
        // nothing.
        if (!dbHelper.getSubscribedStatus().getCids().isEmpty()) {
            ChannelActions.create(dataStore, channelHelper3).fetchChannels(dbHelper.getSubscribedStatus().getCids());
        }
    }

    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponentImpl) marker).inject(this);
    }

    public void onSelectionChanged(boolean selected, int pos) {
        // Hides the keyboard opened by the header text fields whenever a check toggles.
        AppUtils.hideSoftInput(selectAllButton);

        if (shareAdapter.getData().size() <= shareAdapter.selectedCids.size()) {
            selectAllButton.setTag(true);
        } else {
            selectAllButton.setTag(false);
        }
        updateSelectAllIcon();
        updateSelectedCount();
    }

    public void onShareError(Throwable throwable) throws Exception {
        throwable.getMessage();
        progressDialog.dismiss();
    }

    /**
     * On success the dialog is dismissed, and the create id, title and tagName are passed to
     * ShareHelper.
     */
    public void onShareCreated(String title, SharedChannels channels) throws Exception {
        progressDialog.dismiss();
        ShareHelper.shareChannels(this, title, channels.getCreateId(), getString(R.string.ey),
                tagName);
    }

    public void onSelectAllClick(View view) {
        AppUtils.hideSoftInput(selectAllButton);
        // A null tag means the first press, which selects all; after that each press toggles.
        Boolean checked = (Boolean) view.getTag();
        Boolean selectAll = true;
        if (checked == null) {
            view.setTag(selectAll);
        } else {
            selectAll = !checked;
            view.setTag(selectAll);
        }
        ChannelsShareAdapter adapter = shareAdapter;
        if (selectAll) {
            adapter.selectedCids.clear();
            // fromIterable runs synchronously here because no scheduler is set, so selectedCids is
            // full before notifyDataSetChanged runs.
            Observable.fromIterable(adapter.getData())
                    .map(Channel::getCid)
                    .subscribe(cid -> adapter.selectedCids.add(cid));
        } else {
            adapter.selectedCids.clear();
        }
        adapter.notifyDataSetChanged();
        updateSelectAllIcon();
        updateSelectedCount();
    }

    public void onShareClick(View view) {
        AppUtils.hideSoftInput(selectAllButton);
        // An empty typed title falls back to the hint built in onCreate.
        String title = titleEdit.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            title = titleEdit.getHint().toString().trim();
        }

        final List<String> selected = shareAdapter.selectedCids;
        if (selected != null && selected.size() > 0) {
            String desc = descriptionEdit.getText().toString().trim();

            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(getString(R.string.w5));
            }
            progressDialog.show();

            final String shareTitle = title;
            Observable<SharedChannels> observable;
            // The title can still be empty when the hint is blank. The error then reaches
            // onShareError, which dismisses the dialog.
            if (TextUtils.isEmpty(shareTitle)) {
                observable = Observable.error(new Throwable("title is empty"));
            } else if (selected.size() <= 0) {
                observable = Observable.error(new Throwable("selected channel is empty"));
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("title", shareTitle);
                if (!TextUtils.isEmpty(desc)) {
                    params.put("description", desc);
                }
                // Selected channel ids are sent as a comma separated list
                StringBuilder cids = new StringBuilder();
                for (String cid : selected) {
                    cids.append(cid);
                    cids.append(',');
                }
                // Drops the trailing comma, turning ids a and b into "a,b". The selection is
                // non-empty here, so there is always a comma to remove.
                cids.deleteCharAt(cids.length() - 1);
                params.put("cids", cids.toString());
                // The data field of the API result carries the SharedChannels.
                observable = dataManager.welvilinApi.createChannelShareUrl(params).map(result -> result.data);
            }

            // The request runs on the io scheduler and is handled on the main thread. Its
            // disposable is kept so onDestroy can clear it.
            io.reactivex.disposables.Disposable shareRequest =
                    observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(channels -> onShareCreated(shareTitle, channels), this::onShareError);
            shareDisposables.add(shareRequest);
        } else {
            // With nothing selected, no request is made; instead a dialog is shown that its
            // positive button closes through dismissDialog.
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.ev, null);
            dialog.message(R.string.ez, null, null);
            dialog.positiveButton(R.string.a0d, null, ChannelsShareActivity::dismissDialog);
            dialog.show();
        }
    }
}
