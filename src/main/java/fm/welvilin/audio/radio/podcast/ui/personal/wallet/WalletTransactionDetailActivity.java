/*
 * Shows one wallet transaction opened through the router path /app/wallet/transaction/detail, with
 * the Transaction read from the "transaction_data" extra by the generated injector.
 * injectComponent pulls each service from the app component, null-checks it and copies it into the
 * base activity's fields. onCreate compares the transaction's from_address with the current
 * wallet's address to decide the direction. That flag picks the amount sign, the from/to label,
 * which counterparty address is shown and how a reward note is worded. Views are looked up through
 * a per-activity id cache, and reward notes stored as JSON are rendered by getNote while other
 * notes appear unchanged.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.wallet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.internal.Primitives;

import dagger.internal.Preconditions;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;

import fm.welvilin.audiobook.radio.podcastz.R.id;
import app.data.prefs.SyncStore;
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.core.ui.AppPreferences;
import app.data.wallet.ThemeManager;
import app.data.EpisodeDownloadController;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.model.wallet.Transaction;
import fm.welvilin.audio.radio.podcast.data.model.wallet.TransactionNote;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletInfo;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import app.store.reducers.MediaFocusSource;
import wallet.state.WalletInfoState.WalletResult;
import wallet.state.WalletInfoState;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import app.util2.DateTimeUtils;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import app.ui.Throttler;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.net.GsonUtil;
import fm.welvilin.player.WelviLinPlayer;

import java.lang.reflect.Type;
import java.util.HashMap;

import javax.inject.Inject;

@Route(path = "/app/wallet/transaction/detail")
public final class WalletTransactionDetailActivity extends BaseSwipeActivity implements View.OnClickListener {
    /**
     * Set by the generated injector from the "transaction_data" parcelable extra; it stays null
     * when the extra is missing, which is why every read in onCreate guards against null.
     */
    @Autowired(name = "transaction_data")
    public Transaction transaction;
    @Inject
    public Throttler clickUtils;
    /**
     * Lazily created map from view id to the View found for it, filled only by
     * _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    // What the injector below fills, under its names; it hands them to the base class's fields at its end.
    DataManager mDataManager;
    AppPreferences mDataService;
    ContentEventLogger mContentEventLogger;
    EpisodeDownloadController mDownloadController;
    RemoteConfigRepository mRemoteConfig;
    RootStore mRootStore;
    StoreHelper mStoreHelper;
    WelviLinPlayer mPlayer;
    SyncStore mSyncStore;
    EpisodeHelper mEpisodeHelper;
    ChannelHelper mChannelHelper;
    ThemeManager mCacheManager;
    MediaFocusSource mStoreManager;
    MeditationManager mMeditationManager;
    RxEventBus mEventBus;

    @Override
    public void injectComponent(Marker component) {
        // The cast requires the caller to pass the activity-level component; any other Marker
        // throws ClassCastException before anything is assigned.
        AppComponentImpl.ActivityComponentImpl activityComponent = (AppComponentImpl.ActivityComponentImpl) component;
        DataManager dataManager = activityComponent.this$0.appComponent.getDataManager();
        // Each checkNotNull throws NullPointerException with this message when a provider returns
        // null, so injection stops at the first missing dependency and every field after it stays
        // unset.
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        mDataManager = dataManager;
        AppPreferences dataService = activityComponent.this$0.appComponent.appPreferences();
        Preconditions.checkNotNull(dataService, "Cannot return null from a non-@Nullable component method");
        mDataService = dataService;
        ContentEventLogger logger = activityComponent.this$0.appComponent.getContentEventLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        mContentEventLogger = logger;
        EpisodeDownloadController downloadController = activityComponent.this$0.appComponent.getDownloadController();
        Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        mDownloadController = downloadController;
        RemoteConfigRepository remoteConfig = activityComponent.this$0.appComponent.getRemoteConfig();
        Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
        mRemoteConfig = remoteConfig;
        RootStore rootStore = activityComponent.this$0.appComponent.getRootStore();
        Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method");
        mRootStore = rootStore;
        StoreHelper helper = activityComponent.this$0.appComponent.getStoreHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        mStoreHelper = helper;
        WelviLinPlayer player = activityComponent.this$0.appComponent.getPlayer();
        Preconditions.checkNotNull(player, "Cannot return null from a non-@Nullable component method");
        mPlayer = player;
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getDatabase(), "Cannot return null from a non-@Nullable component method");
        SyncStore syncStore = activityComponent.this$0.appComponent.getSyncStore();
        Preconditions.checkNotNull(syncStore, "Cannot return null from a non-@Nullable component method");
        mSyncStore = syncStore;
        EpisodeHelper episodeHelper = activityComponent.this$0.appComponent.getEpisodeHelper();
        Preconditions.checkNotNull(episodeHelper, "Cannot return null from a non-@Nullable component method");
        mEpisodeHelper = episodeHelper;
        ChannelHelper channelHelper = activityComponent.this$0.appComponent.getChannelHelper();
        Preconditions.checkNotNull(channelHelper, "Cannot return null from a non-@Nullable component method");
        mChannelHelper = channelHelper;
        ThemeManager cacheManager = activityComponent.this$0.appComponent.themeManager();
        Preconditions.checkNotNull(cacheManager, "Cannot return null from a non-@Nullable component method");
        mCacheManager = cacheManager;
        MediaFocusSource storeManager = activityComponent.this$0.appComponent.mediaFocusSource();
        Preconditions.checkNotNull(storeManager, "Cannot return null from a non-@Nullable component method");
        mStoreManager = storeManager;
        MeditationManager manager = activityComponent.this$0.appComponent.getMeditationManager();
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
        mMeditationManager = manager;
        RxEventBus bus = activityComponent.this$0.appComponent.getEventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        mEventBus = bus;
        Activity activity = activityComponent.activityModule.activity;
        // The payment helper wraps the activity held by the activity module and is then
        // member-injected by the component; a null activity fails the check before the helper is
        // built.
        paymentHelper = activityComponent.injectGooglePaymentHelper(new GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getEventLogger(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        // A new Throttler is created on every injection rather than taken from the component, so
        // its state belongs to this activity instance alone.
        clickUtils = new Throttler();
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getPreferencesManager(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(activityComponent.this$0.appComponent.getRemoteConfig(), "Cannot return null from a non-@Nullable component method");
        this.analyticsLogger = activityComponent.this$0.appComponent.analyticsLogger();
        // Each m-field is paired with a base-class field of a different name, for example
        // mDataService goes to preferenceStore and mRootStore to dbHelper, so a rename on either
        // side must keep these pairs lined up.
        this.preferenceStore = mDataService;
        this.contentEventLogger = mContentEventLogger;
        this.episodeManager = mDownloadController;
        this.remoteConfig = mRemoteConfig;
        this.dbHelper = mRootStore;
        this.storeHelper = mStoreHelper;
        this.player = mPlayer;
        this.mediaHelper = mSyncStore;
        this.episodeHelper = mEpisodeHelper;
        this.channelHelper = mChannelHelper;
        this.themeHelper = mCacheManager;
        this.mediaFocusProvider = mStoreManager;
        this.meditationManager = mMeditationManager;
        this.eventBus = mEventBus;
    }

    @Override
    public View getBarView() {
        // Returns the scroll view as the bar view, through the view cache so repeated calls do not
        // search the hierarchy again.
        return (NestedScrollView) _$_findCachedViewById(id.scroll_view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cg;
    }

    // Reward notes are JSON and are shown as a formatted message instead of the raw text
    private final String getNote(Resources resource, String note, boolean isSender) {
        // A null note becomes empty so the contains test below cannot throw; an empty note is then
        // returned as is.
        if (note == null) {
            note = "";
        }
        // Only notes holding the exact text "type":"reward", with no spaces around the colon, are
        // parsed; everything else, including other JSON, is shown verbatim.
        if (!note.contains("\"type\":\"reward\"")) {
            return note;
        }
        // Gson maps the JSON onto TransactionNote; malformed JSON that still contains the reward
        // marker makes fromJson throw JsonSyntaxException.
        Object parsed = GsonUtil.Companion.getGSON().fromJson(note, (Type) TransactionNote.class);
        // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast of the
        // parsed object to TransactionNote.
        TransactionNote transactionNote = (TransactionNote) Primitives.wrap(TransactionNote.class).cast(parsed);
        String result;
        // The sender sees a_u with the recipient and channel title as format arguments; the
        // receiver sees a_t with the sender and channel title, in the same order.
        if (isSender) {
            result = resource.getString(R.string.a_u, transactionNote.getTo(), transactionNote.getCh_title());
        } else {
            result = resource.getString(R.string.a_t, transactionNote.getFrom(), transactionNote.getCh_title());
        }
        return result;
    }

    public View _$_findCachedViewById(int i) {
        // The cache map is created on the first lookup and is never null afterwards.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A hit returns without searching the hierarchy; a null result from findViewById is stored
        // too but reads back as null, so an id missing from the layout is searched again on every
        // call.
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onClick(View v) {
        Throttler throttler = this.clickUtils;
        throttler.tryAcquire();
    }

    @Override
    public void onCreate(Bundle bundle) {
        boolean isSender;
        String str;
        super.onCreate(bundle);
        String tokenSymbol = null;
        setTitle(getString(R.string.aiv));
        Transaction transaction = this.transaction;
        String from_address = transaction != null ? transaction.getFrom_address() : null;
        // Relies on mRootStore having been set by injectComponent; the cast requires the wallet
        // state to be a WalletResult, and its info and address must be non-null, or this chain
        // throws.
        WalletInfoState walletInfoState = this.mRootStore.walletInfoState();
        WalletResult reportValue = (WalletResult) walletInfoState.state;
        WalletInfo walletInfo = reportValue.info;
        String address = walletInfo.getAddress().getAddress();
        // The transaction is outgoing when from_address equals the wallet's own address; both
        // being null also counts as outgoing, so a missing transaction counts as outgoing only
        // when the wallet address is null too.
        isSender = from_address == null ? address == null : from_address.equals(address);
        StringBuilder stringBuilder = new StringBuilder();
        TextView textView = (TextView) _$_findCachedViewById(id.amount);
        // Amount text is sign, amount, space, symbol; for example an outgoing amount 5 with symbol
        // X reads "- 5 X", and a missing transaction puts the text null where the amount and
        // symbol go.
        stringBuilder.append(isSender ? "- " : "+ ");
        Transaction transaction2 = this.transaction;
        stringBuilder.append(transaction2 != null ? transaction2.getToken_amount() : null);
        stringBuilder.append(" ");
        Transaction transaction3 = this.transaction;
        stringBuilder.append(transaction3 != null ? transaction3.getToken_symbol() : null);
        textView.setText(stringBuilder.toString());
        textView = (TextView) _$_findCachedViewById(id.status);
        Transaction transaction4 = this.transaction;
        if (transaction4 != null) {
            str = transaction4.getState();
        } else {
            str = null;
        }
        String status;
        // Each label other than aiy needs both its hash branch and an exact equals match on the
        // literal, so the hash test only chooses which literal to compare; every other path,
        // including a null state, an unknown state and "PEND", ends at aiy.
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 2104194) {
                if (hashCode != 2150174) {
                    if (hashCode == 2452075 && str.equals("PEND")) {
                        status = getString(R.string.aiy);
                    } else {
                        status = getString(R.string.aiy);
                    }
                } else if (str.equals("FAIL")) {
                    status = getString(R.string.aix);
                } else {
                    status = getString(R.string.aiy);
                }
            } else if (str.equals("DONE")) {
                status = getString(R.string.aiw);
            } else {
                status = getString(R.string.aiy);
            }
        } else {
            status = getString(R.string.aiy);
        }
        textView.setText(status);
        ImageView imageView = (ImageView) _$_findCachedViewById(id.status_icon);
        Transaction transaction5 = this.transaction;
        if (transaction5 != null) {
            str = transaction5.getState();
        } else {
            str = null;
        }
        // The icon starts as ad2 and changes only on an exact "FAIL" match (ad1) or "DONE" match
        // (a2m) inside its hash branch, so a pending, unknown or null state keeps ad2.
        int icon = R.drawable.ad2;
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 2104194) {
                if (hashCode != 2150174) {
                    if (hashCode == 2452075) {
                        str.equals("PEND");
                    }
                } else if (str.equals("FAIL")) {
                    icon = R.drawable.ad1;
                }
            } else if (str.equals("DONE")) {
                icon = R.drawable.a2m;
            }
        }
        imageView.setImageResource(icon);
        TextView textView2 = (TextView) _$_findCachedViewById(id.from_to);
        // The from/to label follows the direction flag: air when outgoing, ais when incoming.
        textView2.setText(getString(isSender ? R.string.air : R.string.ais));
        textView2 = (TextView) _$_findCachedViewById(id.sender);
        Transaction transaction6 = this.transaction;
        // This row is filled with the transaction id, or null when the transaction is missing.
        textView2.setText(transaction6 != null ? transaction6.getTxid() : null);
        TextView textView3 = (TextView) _$_findCachedViewById(id.receiver);
        Transaction transaction7 = this.transaction;
        // The counterparty is the recipient for an outgoing transaction and the sender for an
        // incoming one; it is null when the transaction is missing.
        if (isSender) {
            if (transaction7 != null) {
                str = transaction7.getTo_address();
            } else {
                str = null;
            }
        } else if (transaction7 != null) {
            str = transaction7.getFrom_address();
        } else {
            str = null;
        }
        textView3.setText(str);
        textView3 = (TextView) _$_findCachedViewById(id.time);
        Transaction transaction8 = this.transaction;
        // The time is set only when a transaction is present; otherwise the view keeps its
        // existing text.
        if (transaction8 != null) {
            textView3.setText(DateTimeUtils.formatDateTime(transaction8.getCreate_at()));
        }
        TextView textView4 = (TextView) _$_findCachedViewById(id.fee);
        // The fee is shown in the same token symbol as the amount, so a fee of 1 with symbol X
        // reads "1 X".
        StringBuilder stringBuilder2 = new StringBuilder();
        Transaction transaction9 = this.transaction;
        stringBuilder2.append(transaction9 != null ? transaction9.getFee() : null);
        stringBuilder2.append(" ");
        Transaction transaction10 = this.transaction;
        if (transaction10 != null) {
            tokenSymbol = transaction10.getToken_symbol();
        }
        stringBuilder2.append(tokenSymbol);
        textView4.setText(stringBuilder2.toString());
        textView2 = (TextView) _$_findCachedViewById(id.note);
        Resources resources = getResources();
        Transaction transaction11 = this.transaction;
        if (transaction11 != null) {
            str = transaction11.getNote();
        } else {
            str = null;
        }
        // The note gets the same direction flag so a reward note names the counterparty from this
        // wallet's side.
        textView2.setText(getNote(resources, str, isSender));
    }
}
