/*
 * Shows a web page inside the app and steers where its links go. onCreate takes the start address
 * from the Intent and wires the web client, chrome client, key listener and script bridge into the
 * WebView. It then calls reloadPage, which adds theme and campaign parameters once and loads the
 * page with headers from buildHeaders. For each navigation, the web client decides whether a link
 * opens outside the app, goes to the deep-link router or loads here with fresh headers; it also
 * hands RSS feeds to in-app search. The pageReady flag, cleared by reloadPage and set when a page
 * finishes, tells a redirect during loading apart from a user's click, and onResume reloads when
 * the account changed during a pause.
 */
package fm.welvilin.audio.radio.podcast.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import com.google.gson.Gson;
import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.meditation.manager.MeditationManager;
import fm.welvilin.player.WelviLinPlayer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.deeplink.AppUtils;
import app.deeplink.DeepLinkRouter;
import app.deeplink.RouteLauncher;
import app.web.client.WelvilinWebViewClient;
import app.web.client.WebViewClickListener;
import app.web.client.WebViewKeyListener;
import app.store.reducers.MediaFocusSource;
import app.store.reducers.StoreState;
import app.config.remote.RemoteConfigRepository;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.core.ui.AppPreferences;
import app.cache.ContentCache;
import app.lifecycle.ComponentLocator;
import app.di.component.AppComponent;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.data.wallet.ThemeManager;
import app.toast.ToastUtils;
import app.rss.UserAgentHelper;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The fields below are filled from the Intent extras of the same names by the generated injector.
 */
@Route(path = "/app/webview")
public class WebViewActivity extends BaseSwipeActivity {

    /**
     * Start address. reloadPage rewrites it in place with the scheme prefix, the server mapping
     * and the added parameters, so later reads see the rewritten form; the HTTP-error check in the
     * web client compares requests against it.
     */
    @Autowired(name = "url")
    public String url;

    /**
     * Starts as the Intent's title and is overwritten by each page title the chrome client
     * receives; reloadPage puts it into utm_campaign.
     */
    @Autowired
    public String title;

    /**
     * When equal to "help", no options menu is inflated and menu selections do nothing.
     */
    @Autowired
    public String type;

    /**
     * A non-empty value makes reloadPage add utm_source, utm_medium and utm_campaign parameters.
     */
    @Autowired(name = "from")
    public String from;

    /**
     * Value of the start address's aid query parameter; webview_imp and webview_action events are
     * logged only when it is non-empty. getQueryParam can set it to null, which TextUtils.isEmpty
     * treats as empty.
     */
    public String aid = "";

    /**
     * Account identity taken at onPause; it stays null until the first pause, so the first
     * onResume never reloads.
     */
    public SessionSnapshot sessionSnapshot;

    /**
     * True only when the start address has playbar=1; it decides whether the player container is
     * shown.
     */
    public boolean playbarEnabled = false;

    /**
     * False from reloadPage until onPageFinished. shouldOverrideUrlLoading treats a navigation
     * while it is false as a redirect during loading, not a user click, so no click is logged and
     * a link handled by the router closes the screen.
     */
    public boolean pageReady = true;

    /**
     * Set by the first reloadPage so the theme and campaign parameters are appended once; without
     * it each refresh would append them again to the already extended url.
     */
    private boolean paramsAppended = false;

    @Inject
    public DeepLinkRouter deepLinkRouter;

    @Inject
    public StoreState storeState;

    /**
     * Script bridge exposed to pages under its own name; assembled in injectComponent and released
     * in onDestroy.
     */
    @Inject
    public WebViewJsInterface jsInterface;

    /**
     * Client for the blocking feed probe in shouldInterceptRequest.
     */
    @Inject
    @Named
    public OkHttpClient httpClient;

    /**
     * One web client serves every page in this WebView; the error page's retry button calls back
     * into it through onRetryClick.
     */
    public WebViewClient webViewClient = new WelvilinWebViewClient() {

        @Override
        public void onRetryClick(View view) {
            // The error page is hidden before reloading so the progress bar shows over the new
            // load.
            errorView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);

            reloadPage();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            pageReady = true;
            if (null != getSupportActionBar()) {
                // The finished address, after any redirects, decides the action bar: hide_title=1
                // anywhere in it hides the bar, otherwise it is shown again, so leaving such a
                // page restores the bar.
                if (url.contains("hide_title=1")) {
                    getSupportActionBar().hide();
                } else {
                    getSupportActionBar().show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mProgressBar.setVisibility(View.VISIBLE);
            final Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            WebSettings webSettings = mWebView.getSettings();
            // Scripts run only on welvilin.fm and its subdomains. The setting is switched at the
            // start of each page, so it follows the page being loaded rather than the start
            // address.
            if (isWelvilinHost(host)) {
                webSettings.setJavaScriptEnabled(true);
            } else {
                webSettings.setJavaScriptEnabled(false);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only these four connection-level failures replace the page with a blank one and show
            // the error view with its retry button; other codes leave the page as it is.
            if(errorCode == WebViewClient.ERROR_UNKNOWN
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT) {

                view.loadUrl("about:blank");

                if(null != errorView) {
                    errorView.setVisibility(View.VISIBLE);
                    // The listener gets this client, whose onRetryClick hides the error view and
                    // reloads.
                    errorView.findViewById(R.id.button).setOnClickListener(new WebViewClickListener(this));
                }
            }
        }

        @Override
        @TargetApi(23)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)	{
            super.onReceivedHttpError(view, request, errorResponse);

            // 仅处理初始页面
            if (!request.getUrl().toString().equals(url)) {
                return;
            }

            // A 404 or 500 on the start page shows the error view with its retry button hidden, so
            // the only way out is back; other status codes leave the page as served.
            int errorCode = errorResponse.getStatusCode();
            if (404 == errorCode || 500 == errorCode) {
                view.loadUrl("about:blank");

                if(null != errorView) {
                    errorView.setVisibility(View.VISIBLE);
                    errorView.findViewById(R.id.button).setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the main thread for each resource request, so the blocking
            // fetch below delays that resource without stalling the UI.
            if (null == request.getUrl()) {
                return null;
            }

            try {
                String host = request.getUrl().getHost();
                String url = request.getUrl().toString();
                String path = request.getUrl().getPath();
                // Requests without a path are left to the WebView.
                if (TextUtils.isEmpty(path)) {
                    return null;
                }

                // An RSS feed is handed to the in-app search instead of being shown
                if ("itunes.apple.com".equals(host)
                        || "podcasts.apple.com".equals(host)
                        || path.contains("xml")
                        || path.contains("rss")) {

                    // The candidate is fetched synchronously. For example, a path /show/feed.rss
                    // qualifies because it contains "rss", and any address on podcasts.apple.com
                    // qualifies by its host alone.
                    Request.Builder request1 = new Request.Builder();
                    request1.url(url);
                    Request request2 = request1.build();
                    Call dataCall = httpClient.newCall(request2);
                    Response dataResponse = FirebasePerfOkHttpClient.execute(dataCall);
                    if (dataResponse.isSuccessful()) {
                        String result = dataResponse.body().string();
                        // A body counts as a feed only if it holds all four markers; an HTML page
                        // that merely has rss or xml in its path falls through and loads normally.
                        if (!TextUtils.isEmpty(result) && result.contains("<rss")
                                && result.contains("<channel>") && result.contains("<link>")
                                && result.contains("<title>")) {
                            // Search receives the feed address itself. The screen closes, and
                            // returning null lets the WebView go on with its own load of the
                            // request.
                            RouteLauncher.openSearchByKey(url, "");
                            WebViewActivity.this.finish();
                            return null;
                        }
                    } else {
                        // Only an unsuccessful response is closed here; on success string() reads
                        // the body to its end.
                        dataResponse.close();
                    }
                }

            } catch (IOException e) {
                e.getMessage();
            }
            // A failed probe also ends here, so probe errors never stop the resource from loading.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            final Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            final String scheme = uri.getScheme();
            final String path = uri.getPath();
            boolean isLoaded = pageReady;
            // Facebook and Twitter addresses, including subdomains such as m.facebook.com, open
            // outside the app and this screen closes.
            if (!TextUtils.isEmpty(host) && (host.endsWith("facebook.com")
                    || host.endsWith("twitter.com"))) {
                RouteLauncher.openExternalUrl(WebViewActivity.this, url);
                WebViewActivity.this.finish();
                return true;
            }
            // Any other scheme, such as intent: or tel:, is consumed and nothing loads; mailto
            // passes on to the checks below.
            if(!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                    || "itpc".equalsIgnoreCase(scheme) || "pcast".equalsIgnoreCase(scheme)
                    || "feed".equalsIgnoreCase(scheme) || "rss".equalsIgnoreCase(scheme)
                    || "mailto".equalsIgnoreCase(scheme))) {
                return true;
            }

            // Only a user's click is logged: while a page is still loading pageReady is false, so
            // redirects are not counted.
            if (pageReady && !TextUtils.isEmpty(aid)) {
                analyticsLogger.trackDailyUsageLimit("webview_action");
                analyticsLogger.eventTracker.logEvent("webview_action", aid, "url_clk");

            }
            // Addresses without a host, such as mailto:, go to the default handling.
            if (null == host || TextUtils.isEmpty(host)) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The deep-link router is asked first. If it declines, the page loads here with
            // headers rebuilt for the new address, so the account headers are added or dropped
            // according to that address's host and scheme.
            boolean handled = deepLinkRouter.handleUrl(url, "", "webview", "web");
            if (!handled) {
                view.loadUrl(url, buildHeaders(url));
            } else {
                // A link the router took closes this screen when it came as a redirect during
                // loading or when its path starts with /login/email.
                if (!pageReady || (!TextUtils.isEmpty(path) && path.startsWith("/login/email"))) {
                    WebViewActivity.this.finish();
                }
            }
            // True in both branches, because the load was either started here or taken over by the
            // router.
            return true;
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String tempTitle) {
            // The page title replaces both the field and the screen title; the blank error page
            // shows string m2 instead. reloadPage appends parameters only once, so titles received
            // later never reach the address.
            title = tempTitle;
            if ("about:blank".equals(title)) {
                title = getString(R.string.m2);
            }
            setTitle(title);
        }
    };

    /**
     * Parses the query by splitting on & and then on =, with no URL decoding; pairs that do not
     * split into exactly two parts are dropped, and a missing parameter returns null. Example: for
     * .../p?aid=7&x=a=b&playbar=1 it maps aid to 7 and playbar to 1 and drops x. With no ?, the
     * index is -1 and the whole address is parsed as the query. Any exception yields an empty
     * string.
     */
    public final String getQueryParam(String url,String param) {
        try {
            int index = url.indexOf("?");
            String values = "";
            Map map = new HashMap();
            String queryParam[] = url.substring(index + 1, url.length()).split("&");
            for (int i = 0; i < queryParam.length; i++) {
                String kv[] = queryParam[i].split("=");
                if (kv.length == 2) {
                    map.put(kv[0], kv[1]);
                }
            }
            values= (String) map.get(param);
            return values;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Fills this screen's dependencies by hand from the application component. Each value goes
     * through checkNotNull, which throws with the given message when the component returns null,
     * so a missing binding fails here instead of at first use. The script bridge is assembled from
     * the activity and several component services before it is stored, and the HTTP client is set
     * last.
     */
    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.FeatureInjector injector = (AppComponentImpl.FeatureInjector) marker;
        AppComponent component = injector.component;

        AnalyticsLogger logger = component.analyticsLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        analyticsLogger = logger;
        EpisodeDownloadController downloadController = component.episodeDownloadController();
        Preconditions.checkNotNull(downloadController, "Cannot return null from a non-@Nullable component method");
        episodeManager = downloadController;
        ContentEventLogger eventLogger = component.contentEventLogger();
        Preconditions.checkNotNull(eventLogger, "Cannot return null from a non-@Nullable component method");
        contentEventLogger = eventLogger;
        AppPreferences preferences = component.preferences();
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
        preferenceStore = preferences;
        RemoteConfigRepository config = component.remoteConfig();
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable component method");
        remoteConfig = config;
        StoreState store = component.storeState();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        dbHelper = store;
        StoreHelper helper = component.storeHelper();
        Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable component method");
        storeHelper = helper;
        WelviLinPlayer welviLinPlayer = component.player();
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method");
        player = welviLinPlayer;
        // baseDependency is only checked, not kept.
        Preconditions.checkNotNull(component.baseDependency(), "Cannot return null from a non-@Nullable component method");
        ThemeManager theme = component.themeManager();
        Preconditions.checkNotNull(theme, "Cannot return null from a non-@Nullable component method");
        themeHelper = theme;
        EpisodeHelper episodes = component.episodeHelper();
        Preconditions.checkNotNull(episodes, "Cannot return null from a non-@Nullable component method");
        episodeHelper = episodes;
        ChannelHelper channels = component.channelHelper();
        Preconditions.checkNotNull(channels, "Cannot return null from a non-@Nullable component method");
        channelHelper = channels;
        SyncStore media = component.mediaHelper();
        Preconditions.checkNotNull(media, "Cannot return null from a non-@Nullable component method");
        mediaHelper = media;
        MediaFocusSource focusSource = component.mediaFocusSource();
        Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method");
        mediaFocusProvider = focusSource;
        MeditationManager meditation = component.meditationManager();
        Preconditions.checkNotNull(meditation, "Cannot return null from a non-@Nullable component method");
        meditationManager = meditation;
        RxEventBus bus = component.eventBus();
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method");
        eventBus = bus;
        Activity activity = injector.activityModule.activity;
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
        paymentHelper = injector.getGooglePaymentHelper(activity);
        DeepLinkRouter router = component.deepLinkRouter();
        Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable component method");
        deepLinkRouter = router;
        StoreState state = component.storeState();
        Preconditions.checkNotNull(state, "Cannot return null from a non-@Nullable component method");
        storeState = state;

        // The bridge is built around the same activity and receives its own payment helper from
        // the injector.
        Activity jsActivity = injector.activityModule.activity;
        Preconditions.checkNotNull(jsActivity, "Cannot return null from a non-@Nullable @Provides method");
        WebViewJsInterface bridge = new WebViewJsInterface(jsActivity);
        StoreState bridgeStore = component.storeState();
        Preconditions.checkNotNull(bridgeStore, "Cannot return null from a non-@Nullable component method");
        bridge.mStoreState = bridgeStore;
        Gson gson = component.gson();
        Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable component method");
        bridge.mGson = gson;
        Activity paymentActivity = injector.activityModule.activity;
        Preconditions.checkNotNull(paymentActivity, "Cannot return null from a non-@Nullable @Provides method");
        bridge.mPaymentHelper = injector.getGooglePaymentHelper(paymentActivity);
        DataManager dataManager = component.dataManager();
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method");
        bridge.mDataManager = dataManager;
        AppPreferences bridgePreferences = component.preferences();
        Preconditions.checkNotNull(bridgePreferences, "Cannot return null from a non-@Nullable component method");
        bridge.mPreferences = bridgePreferences;
        AnalyticsLogger bridgeLogger = component.analyticsLogger();
        Preconditions.checkNotNull(bridgeLogger, "Cannot return null from a non-@Nullable component method");
        bridge.mAnalyticsLogger = bridgeLogger;
        ContentCache repository = component.contentRepository();
        Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        bridge.mRepository = repository;
        jsInterface = bridge;

        OkHttpClient client = component.okHttpClient();
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
        httpClient = client;
    }

    /**
     * Invoked through the WebViewKeyListener registered in onCreate. Returning false leaves the
     * key to the activity; this happens for key-up events, for other keys, when there is no
     * history, or on the blank error page.
     */
    public boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // 按下返回键时页面后退，空白错误页不后退
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                && mWebView.canGoBack() && !"about:blank".equals(mWebView.getTitle())) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void applyOverrideConfiguration(final Configuration overrideConfiguration) {
        // super runs only on API 25 and above, or when the activity's uiMode differs from the
        // application's; in every other case the override configuration is not applied.
        if (Build.VERSION.SDK_INT >= 25 || getResources().getConfiguration().uiMode
                != getApplicationContext().getResources().getConfiguration().uiMode) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    /**
     * These three views are bound from the layout that getLayoutResId returns.
     */
    @BindView(R.id.auq)
    public WebView mWebView;
    @BindView(R.id.acz)
    public ProgressBar mProgressBar;
    @BindView(R.id.sh)
    public View errorView;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a start address nothing can load, so the screen closes; reloadPage and
        // getQueryParam below both need url to be non-null.
        if (TextUtils.isEmpty(url)) {
            timber.log.Timber.e("start url is null", new Object[0]);
            finish();
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        if (null != mToolbar) {
            mToolbar.setNavigationIcon(ContextCompat.getDrawable(this,
                    AppUtils.getThemeResourceId(this, R.attr.lb)));
        }

        // The clients, the key listener and the bridge are attached before the first load in
        // reloadPage, so their callbacks already cover the start page.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setOnKeyListener(new WebViewKeyListener(this));

        // The bridge receives the WebView before it is registered; pages reach it under the name
        // returned by jsInterface.getName().
        jsInterface.setWebView(mWebView);
        mWebView.addJavascriptInterface(jsInterface, jsInterface.getName());

        // The bar is hidden before the first load; onPageFinished decides again for each finished
        // page.
        if (url.contains("hide_title=1") && null != getSupportActionBar()) {
            getSupportActionBar().hide();
        }

        // Scripts start enabled here; onPageStarted then switches them for each page's host.
        WebSettings webSettings = mWebView.getSettings();

        //关闭内置缩放控件
        webSettings.setBuiltInZoomControls(false);

        //设置是否支持JavaScript，支持H5与Native的交互
        webSettings.setJavaScriptEnabled(true);

        //设置是否开启本地DOM存储
        webSettings.setDomStorageEnabled(true);

        //设置是否支持使用Geolocation API 去获取地址信息
        webSettings.setGeolocationEnabled(true);

        //设置WebView 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 支持内容重新布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 设置缩放;
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // A secure page with the script bridge must not run insecure scripts: only passive
        // insecure content (such as images) stays allowed.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setBackgroundColor(ContextCompat.getColor(this, R.color.kh));

        // Loading also rewrites url, so the parameters read below come from the rewritten address,
        // which still holds the original aid and playbar.
        reloadPage();

        aid = getQueryParam(url, "aid");

        String playbar = getQueryParam(url, "playbar");
        // Only the exact value 1 turns the player bar on; 0, true or a missing value leave it off.
        playbarEnabled = (null != playbar && "1".equals(playbar));

        if (!TextUtils.isEmpty(aid)) {
            analyticsLogger.trackDailyUsageLimit("webview_imp");
            analyticsLogger.eventTracker.logEvent("webview_imp", aid, "");
        }

        mPlayerContainer.setVisibility(playbarEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ch;
    }

    @Override
    public View getBarView() {
        return mWebView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Help pages get no menu, so the copy, browser, refresh and share items never appear for
        // them.
        if (!"help".equals(type)) {
            getMenuInflater().inflate(R.menu.ai, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!"help".equals(type)) {
            // Copied and shared addresses carry utm_source=a_share unless one is already present,
            // for example one added by reloadPage when from was set; .../p?a=1 becomes
            // .../p?a=1&utm_source=a_share.
            String tempUrl = url;
            if (!tempUrl.contains("utm_source")) {
                tempUrl += (tempUrl.indexOf("?") > 0 ? "&" : "?") + "utm_source=a_share";
            }

            switch (item.getItemId()) {
                case R.id.a5l:
                    // Copy url
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    clipboard.setText(tempUrl);

                    ToastUtils.showToastResource(R.string.hc);
                    if (!TextUtils.isEmpty(aid)) {
                        analyticsLogger.trackDailyUsageLimit("webview_action");
                        analyticsLogger.eventTracker.logEvent("webview_action", aid, "url_copy");
                    }

                    break;

                case R.id.a5m:
                    // Open in browser
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tempUrl));
                        startActivity(intent);
                        if (!TextUtils.isEmpty(aid)) {
                            analyticsLogger.trackDailyUsageLimit("webview_action");
                            analyticsLogger.eventTracker.logEvent("webview_action", aid, "open_browser");
                        }
                    } catch (Exception ex) {
                    }
                    break;

                case R.id.a5n:
                    // Refresh
                    errorView.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);

                    reloadPage();
                    if (!TextUtils.isEmpty(aid)) {
                        analyticsLogger.trackDailyUsageLimit("webview_action");
                        analyticsLogger.eventTracker.logEvent("webview_action", aid, "refresh");
                    }

                    break;

                case R.id.a5o:
                    // Share
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, tempUrl);
                    startActivity(Intent.createChooser(intent, getString(R.string.abf)));
                    if (!TextUtils.isEmpty(aid)) {
                        analyticsLogger.trackDailyUsageLimit("webview_action");
                        analyticsLogger.eventTracker.logEvent("webview_action", aid, "share");
                    }
                    break;

                default:
                    break;
            }
        }

        // The item is reported as handled even when type is help or the id is unknown.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // A new snapshot is taken on every pause and compared in onResume.
        sessionSnapshot = new SessionSnapshot(storeState.getAccount());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != sessionSnapshot) {
            // Reload when the signed-in account changed while paused
            Account account = storeState.getAccount();
            // A null account, or one whose suid or uid differs, counts as a change. For example,
            // if there was no account at the pause and there is still none at resume, account is
            // null, so the page reloads.
            boolean sameSession = null != account && sessionSnapshot.suid == account.getSuid()
                    && sessionSnapshot.uid.equals(account.getUid());
            if (!sameSession) {
                reloadPage();
            }
        }
    }

    public final void reloadPage() {
        // Marks the page as loading, so shouldOverrideUrlLoading treats navigations until
        // onPageFinished as redirects.
        pageReady = false;
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        url = app.net.ServerSetting.pageUrl(url);
        String params = "theme=" + ThemeManager.getThemeName(this);
        if (!TextUtils.isEmpty(from)) {
            String utmSource = "a_" + (from + "_h5");
            String utmCampaign = utmSource;
            if (!TextUtils.isEmpty(title)) {
                try {
                    // URLEncoder writes a space as +.
                    utmCampaign = utmCampaign + "_" + URLEncoder.encode(title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            params += "&utm_source=" + utmSource + "&utm_medium=link&utm_campaign=" + utmCampaign;
        }

        // The parameters are added by the first load only; a reload keeps the address as it is.
        if (!paramsAppended) {
            // indexOf > 0 means a ? after the first character; a ? at position 0 is treated as
            // absent, so & is never added directly after it.
            if (url.indexOf("?") > 0) {
                url += "&" + params;
            } else {
                url += "?" + params;
            }
            paramsAppended = true;
        }
        // Headers are built from the rewritten address, so their host and scheme checks see its
        // final form.
        mWebView.loadUrl(url, buildHeaders(url));
    }

    public final Map<String, String> buildHeaders(String url) {
        final Map<String, String> headers = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return headers;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!isWelvilinHost(host)) {
            return headers;
        }
        // The account's token and secret go only over an encrypted connection.
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            return headers;
        }

        String appId = storeState.getSyncState().deviceId;
        Account account= storeState.getAccount();
        String uid = account.getUid();
        int suid = account.getSuid();
        String accessToken = account.getAccessToken();
        String accessSecret = account.getAccessSecret();
        String playerState = storeState.getPlayerStateValue().text;
        String country = storeState.getAccount().getCountryCode();
        String abTests = storeState.getAbTest().toString();
        // The last user-agent field is on or off according to pref_ads_personalized, which
        // defaults to on.
        headers.put("X-WelviLin-UA", UserAgentHelper.INSTANCE.buildUserAgent(ComponentLocator.app, appId,
                playerState, country, uid, AppUtils.getInstallChannel(preferenceStore), preferenceStore.getBoolean("pref_ads_personalized", true) ? "on" : "off"));
        if (!TextUtils.isEmpty(uid)) {
            headers.put("X-Uid", uid);
        }
        if (suid != 0) {
            headers.put("X-Suid", Integer.toString(suid));
        }
        if (!TextUtils.isEmpty(accessToken)) {
            headers.put("X-Access-Token", accessToken);
        }
        if (!TextUtils.isEmpty(accessSecret)) {
            headers.put("X-Access-Token-Secret", accessSecret);
        }
        if (!TextUtils.isEmpty(abTests)) {
            headers.put("X-AB-Test", abTests);
        }
        headers.toString();
        return headers;
    }

    /**
     * Matches welvilin.fm or any subdomain regardless of case, and a null or empty host is false.
     * Because of the leading dot, a host like notwelvilin.fm does not match, and lowercasing with
     * Locale.ROOT keeps the result independent of the device language.
     */
    private static boolean isWelvilinHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lower = host.toLowerCase(java.util.Locale.ROOT);
        return "welvilin.fm".equals(lower) || lower.endsWith(".welvilin.fm");
    }

    /**
     * The clients are detached and loading stops before destroy, so no callback reaches this
     * activity while it tears down. The bridge's payment helper and subscriptions are released
     * afterwards, and super runs last.
     */
    @Override
    public void onDestroy() {
        if (null != mWebView) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeAllViews();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

        jsInterface.getMPaymentHelper().onDestroy();
        jsInterface.getDisposables().dispose();
        super.onDestroy();
    }

    /**
     * Identity kept across a pause. A null or empty uid becomes "" and a missing account becomes
     * "" and 0, so the comparison in onResume never sees a null snapshot uid.
     */
    public class SessionSnapshot {
        public final String uid;
        public final int suid;

        public SessionSnapshot(Account account) {
            if (null != account) {
                uid = !TextUtils.isEmpty(account.getUid()) ? account.getUid() : "";
                suid = account.getSuid();
            } else {
                uid = "";
                suid = 0;
            }
        }
    }

    /** What the error page's retry button calls (WebViewClickListener): the page's web client. */
    public interface ClickHandler {
        void handleClick(View view);
    }
}
