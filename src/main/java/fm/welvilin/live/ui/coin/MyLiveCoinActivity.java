/*
 * Shows the live coin balance and a list of coin products in a swipe-refreshable list, with a
 * footer that opens a support email. onCreate wires the views, subscribes to the store's balance
 * stream for the header, then calls loadData. The swipe gesture and the error view's retry button
 * call loadData again. loadData sends a balance refresh action to the store, fetches the coin
 * products and moves the MultiStateView between LOADING, CONTENT and ERROR. The
 * GooglePaymentHelper built during injection is shared with the adapter and destroyed through the
 * adapter's reference in onDestroy.
 */
package fm.welvilin.live.ui.coin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.iid.FirebaseInstanceId;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import app.store.reducers.StateObservables;
import app.cache.CacheEntryState;
import app.live.state.LiveBalanceReducer;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import app.di.component.AppComponentImpl;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import app.deeplink.AppUtils;
import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.account.Balance;
import fm.welvilin.live.model.data.account.CoinProducts;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Registers this screen under the ARouter path so it can be opened by that path.
 */
@Route(path = "/live/my/coin")
public final class MyLiveCoinActivity extends BaseSwipeActivity implements View.OnClickListener {
    @Inject
    public StateObservables dataStore;
    @Inject
    public SingleClickUtil clickUtil;
    @Inject
    public LiveDataManager liveDataManager;
    public View headerView;
    @Inject
    public MyLiveCoinAdapter myLiveCoinAdapter;
    public View footerView;
    /**
     * Created lazily by findCachedView; maps boxed Integer view ids to the views found for them.
     */
    public HashMap viewCache;

    @Override
    public void injectActivity(ActivityComponent component) {
        AppComponentImpl.ActivityComponentImpl impl = (AppComponentImpl.ActivityComponentImpl) component;
        // Members of the base activity
        impl.inject(this);
        Activity activity = impl.activity.activity;
        // checkNotNull throws a NullPointerException with this message if the activity is null.
        paymentHelper = impl.injectGooglePaymentHelper(new GooglePaymentHelper(Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")));
        // Members of this screen
        myLiveCoinAdapter.mGooglePaymentHelper = paymentHelper;
    }

    /**
     * Memoizes findViewById by id. A null result is stored too, but it reads back as a miss, so a
     * missing view is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);

        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View getMainScrollableView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // When tryAcquire() returns false the click is dropped entirely.
        if (!clickUtil.tryAcquire()) {
            return;
        }

        // Only the footer's email_layout is handled; onCreate registers this activity as its
        // listener.
        if (v != null && (v.getId() == R.id.email_layout)) {
            Intent i = new Intent(android.content.Intent.ACTION_SENDTO);
            FirebaseRemoteConfig config = remoteConfig.remoteConfig;
            // Without a remote config the URI is just "mailto:" with no address.
            String mailTo = String.format("mailto:%s", config != null ? config.getString("email_address") : "");
            i.setData(Uri.parse(mailTo));
            // For example, with version code 123 and markPremiumInfoChecked() false, the subject
            // ends in "(A123)". When it is true, an extra suffix string follows the version code
            // inside the parentheses.
            String subject = String.format("%s - %s(A%s%s)",
                    new Object[]{getString(R.string.lm), getString(fm.welvilin.audiobook.radio.podcastz.R.string.app_name), AppUtils
                            .getVersionCode(this), preferenceStore.markPremiumInfoChecked() ? "\ud83d\udc51" : ""});
            i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

            // Fields are joined with " - ", followed by a CRLF, a "---" line and an empty line.
            String body = String.format("%s - v%s - %s - %s - %s\r\n---\r\n\r\n", new Object[]{
                    AppUtils.getDeviceInfo(), AppUtils.getVersionName(this), dbHelper.getAccount().getUid(),
                    dbHelper.getSyncState().deviceId,
                    FirebaseInstanceId.getInstance().getId()});
            i.putExtra(android.content.Intent.EXTRA_TEXT, body);
            // If no activity can take the chooser, the failure is logged through Timber instead of
            // crashing the screen.
            try {
                startActivity(Intent.createChooser(i, getString(R.string.a5)));
            } catch (android.content.ActivityNotFoundException ex) {
                timber.log.Timber.e("Email can't be sent due to device problem", new Object[0]);
            }
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.b2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.rz));
        ((SwipeRefreshLayout) findCachedView(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).setColorSchemeResources(R.color.kb);
        ((SwipeRefreshLayout) findCachedView(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadData();
            }
        });
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout);
        // Starts idle. Each loadData call later clears the indicator through its delayed runnable.
        swipeRefreshLayout.setRefreshing(false);
        // The retry button inside the ERROR state view switches back to LOADING before reloading,
        // so the spinner shows during the retry.
        View errorView = ((MultiStateView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).getView(MultiStateView.ViewState.ERROR);
        ((TextView) errorView.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((MultiStateView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.LOADING);
                loadData();
            }
        });
        ((MultiStateView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.LOADING);

        // Inflated with a null parent, so root layout_ attributes from these layouts are not
        // applied; both views are handed to the adapter below.
        headerView = LayoutInflater.from(this).inflate(R.layout.j5, null);
        footerView = LayoutInflater.from(this).inflate(R.layout.in, null);

        TextView emailView = (TextView) footerView.findViewById(fm.welvilin.audio.radio.podcast.R.id.email);
        FirebaseRemoteConfig config = remoteConfig.remoteConfig;
        // The footer shows the same remote-config address used for the mailto URI, or empty text
        // if there is no config.
        emailView.setText(config != null ? config.getString("email_address") : "");
        ((RelativeLayout) footerView.findViewById(fm.welvilin.audio.radio.podcast.R.id.email_layout)).setOnClickListener(this);
        myLiveCoinAdapter.setHeaderView(headerView);
        myLiveCoinAdapter.setFooterView(footerView);
        RecyclerView recyclerView = (RecyclerView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(this));
        // A second lookup returns the same cached RecyclerView instance.
        recyclerView = (RecyclerView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        recyclerView.setAdapter(myLiveCoinAdapter);
        // Show the coin balance in the header whenever the store updates it
        dataStore.observeLiveBalance().compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                // Only a non-null state updates the header, so an entry without state keeps the
                // previous text. The state is cast to Balance, and its coin balance is shown as a
                // plain number.
                CacheEntryState balanceState = (CacheEntryState) value;
                if (balanceState.state != null) {
                    TextView coinView = (TextView) headerView.findViewById(fm.welvilin.audio.radio.podcast.R.id.coin);
                    coinView.setText(String.valueOf(((Balance) balanceState.state).getCoinBalance()));
                }
            }
        }, ErrorConsumer.INSTANCE);
        // The initial load runs while the MultiStateView is in LOADING.
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.u, menu);
        boolean darkTheme = this.themeHelper.isDarkStoredTheme();
        Drawable drawable = this.getResources().getDrawable(R.drawable.a0a);
        MenuItem item = menu.findItem(R.id.bx);
        if (darkTheme) {
            // As an ARGB color int, -1 is opaque white; SRC_ATOP tints the icon for the dark
            // theme.
            drawable.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }

        item.setIcon(drawable);
        // Returning true makes the menu display.
        return true;
    }

    @Override
    public void onDestroy() {
        // This is the helper created in injectActivity; it is destroyed before super.onDestroy().
        GooglePaymentHelper paymentHelper = this.myLiveCoinAdapter.mGooglePaymentHelper;
        paymentHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bx) {
            // Item bx opens the transactions route with argument 0.
            RouteLauncher.openTransactions(0);
        }

        // Returns true for every item, so the superclass implementation is never called.
        return true;
    }

    public final void loadData() {
        n3.rx.flow.EventTransformer store = this.dataStore;
        LiveDataManager manager = this.liveDataManager;
        // Subscribes without callbacks, so values emitted here are ignored. The header changes
        // only through the observeLiveBalance subscription made in onCreate.
        store.transform(new LiveBalanceReducer.RefreshBalanceAction(manager)).subscribe();
        // Stop the refresh indicator after a fixed delay
        ((SwipeRefreshLayout) findCachedView(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The view is looked up again when the runnable runs. The indicator is cleared
                // 2000 ms after the call, whether or not the requests have finished.
                SwipeRefreshLayout layout = (SwipeRefreshLayout) findCachedView(fm.welvilin.audio.radio.podcast.R.id.swipeRefreshLayout);
                if (layout != null) {
                    layout.setRefreshing(false);
                }

            }
        }, 2000L);
        // Fetched on the io scheduler and delivered on the main thread. The request is disposed
        // when the activity reaches DESTROY.
        io.reactivex.Observable products = this.liveDataManager.welvilinApi.liveCoinProducts().compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        io.reactivex.functions.Consumer c = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                // On success the screen switches to CONTENT and the adapter's data is replaced
                // with the product lists from the result.
                Result result = (Result) value;
                ((MultiStateView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.multiStateView)).setViewState(MultiStateView.ViewState.CONTENT);
                myLiveCoinAdapter.setNewData(((CoinProducts) result.data).getLists());
            }
        };
        io.reactivex.functions.Consumer consumer = new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object value) {
                ((Throwable) value).printStackTrace();
                // On failure the stack trace is printed and the ERROR state is shown, which
                // exposes the retry button wired in onCreate.
                MultiStateView stateView = (MultiStateView) findCachedView(fm.welvilin.audio.radio.podcast.R.id.multiStateView);
                if (stateView != null) {
                    stateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }
        };
        // Each loadData call starts a new products request.
        products.subscribe(c, consumer);
    }
}
