package fm.welvilin.audio.radio.podcast.ui.web;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.Gson;

import app.cache.ContentCache;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.store.reducers.StoreState;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.ui.iap.GooglePaymentHelper;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The object the web page's scripts reach under {@link #getName()} (WebViewActivity adds it to its WebView),
 * with what WebViewActivity's injector hands it; JsCallRunnable calls back into the page through it.
 */
public class WebViewJsInterface {
    public final Activity activity;
    public final String interfaceName = "WelviLinJs";
    public WebView webView;
    public StoreState mStoreState;
    public Gson mGson;
    public GooglePaymentHelper mPaymentHelper;
    public DataManager mDataManager;
    public AppPreferences mPreferences;
    public AnalyticsLogger mAnalyticsLogger;
    public ContentCache mRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public WebViewJsInterface(Activity activity) {
        this.activity = activity;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public String getName() {
        return interfaceName;
    }

    public GooglePaymentHelper getMPaymentHelper() {
        return mPaymentHelper;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
