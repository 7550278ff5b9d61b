package ads.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import fm.welvilin.audio.radio.podcast.data.ContentEventLogger;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import app.data.AnalyticsLogger;
import app.store.reducers.RootStore;

import app.ads.NativeAdFactory;

import kotlin.reflect.jvm.ReflectJvmMapping;

import kotlin.reflect.KClass;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty1;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KClassImpl;
import kotlin.reflect.jvm.internal.ReflectProperties;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleDelay;
import io.reactivex.schedulers.Schedulers;

import kotlin.Metadata;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

@Metadata(d1 = "\0\u0089\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\b*\u0001)\u0018\u00002\u00020\u0001BC\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\u0006\u0010\b\u001a\u00020\t\u0012\u0006\u0010\n\u001a\u00020\u000b\u0012\u0006\u0010\f\u001a\u00020\r\u0012\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f\u00a2\u0006\u0002\u0010\u0011J\b\u00101\u001a\u000202H\u0002J\u0006\u00103\u001a\u000202J\u0006\u00104\u001a\u00020\u0018J\b\u00105\u001a\u000202H\u0002J\n\u00106\u001a\u0004\u0018\u00010\u0017H\u0002J\u001a\u00107\u001a\u00020\u00182\u0012\u00108\u001a\u000e\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u00180\u0016J\u001e\u00109\u001a\u00020\u00182\u0014\u00108\u001a\u0010\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u0018\u0018\u00010\u0016H\u0002J\u001c\u0010:\u001a\u00020\u00182\u0014\u00108\u001a\u0010\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u0018\u0018\u00010\u0016J\u0012\u0010;\u001a\u00020\u00182\b\u0010<\u001a\u0004\u0018\u00010=H\u0016J\u0012\u0010>\u001a\u00020\u00182\b\u0010?\u001a\u0004\u0018\u00010\u0017H\u0016J\u0006\u0010@\u001a\u00020\u0018J\u001a\u0010A\u001a\u00020\u00182\u0012\u00108\u001a\u000e\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u00180\u0016J\u0010\u0010B\u001a\u00020\u00182\u0006\u0010?\u001a\u00020\u0017H\u0002J\u0016\u0010C\u001a\u00020\u00182\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\u00100\u000fH\u0002J\b\u0010D\u001a\u00020\u0018H\u0003R\u0011\u0010\f\u001a\u00020\r\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\u0013R\"\u0010\u0014\u001a\u0016\u0012\u0012\u0012\u0010\u0012\u0004\u0012\u00020\u0017\u0012\u0004\u0012\u00020\u0018\u0018\u00010\u00160\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0019\u0010\u001aR\u000e\u0010\u001b\u001a\u00020\u001cX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u001d\u0010\u001eR\u000e\u0010\u001f\u001a\u00020 X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\n\u001a\u00020\u000b\u00a2\u0006\b\n\0\u001a\u0004\b!\u0010\"R\u000e\u0010#\u001a\u00020$X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010%\u001a\u0004\u0018\u00010&X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0016\u0010'\u001a\n\u0012\u0006\u0012\u0004\u0018\u00010\u00170\u0015X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010(\u001a\u00020)X\u0082\u0004\u00a2\u0006\u0004\n\u0002\u0010*R\u000e\u0010+\u001a\u00020\u001cX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010,\u001a\u00020\u001cX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b-\u0010.R\u000e\u0010/\u001a\u000200X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006E", d2 = {"Lfm/welvilin/ad/AdCache;",
        "Lcom/mopub/nativeads/MoPubNative$MoPubNativeNetworkListener;", "context", "Landroid/content/Context;",
        "rootStore", "Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "logger",
        "Lfm/welvilin/audio/radio/podcast/data/ContentEventLogger;", "eventBus",
        "Lfm/welvilin/audio/radio/podcast/util/RxEventBus;", "key", "", "adConfig", "Lfm/welvilin/ad/AdConfig;",
        "moPubBuilder", "Lkotlin/Function0;", "Lfm/welvilin/mopubads/MoPubNativeAd$Builder;",
        "(Landroid/content/Context;Lfm/welvilin/audio/radio/podcast/data/store/RootStore;Lfm/welvilin/audio/radio/podcast/data/ContentEventLogger;Lfm/welvilin/audio/radio/podcast/util/RxEventBus;Ljava/lang/String;Lfm/welvilin/ad/AdConfig;Lkotlin/jvm/functions/Function0;)V",
        "getAdConfig", "()Lfm/welvilin/ad/AdConfig;", "callbackRef", "Ljava/util/concurrent/atomic/AtomicReference;",
        "Lkotlin/Function1;", "Lcom/mopub/nativeads/NativeAd;", "", "getContext", "()Landroid/content/Context;",
        "createTimestamp", "", "getEventBus", "()Lfm/welvilin/audio/radio/podcast/util/RxEventBus;", "isLoading",
        "Ljava/util/concurrent/atomic/AtomicBoolean;", "getKey", "()Ljava/lang/String;", "loadingCounter",
        "Ljava/util/concurrent/atomic/AtomicLong;", "moPubNative", "Lcom/mopub/nativeads/MoPubNative;", "nativeAd",
        "nativeAdListener", "fm/welvilin/ad/AdCache$nativeAdListener$1", "Lfm/welvilin/ad/AdCache$nativeAdListener$1;",
        "nativeAdLoadStartTime", "nativeAdLoadTime", "getRootStore",
        "()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "subscription",
        "Lio/reactivex/disposables/Disposable;", "adValid", "", "cacheExpired", "destroy", "expired", "getValidAd",
        "loadAd", "cb", "loadAdIfNot", "loadAdOrPreload", "onNativeFail", "errorCode",
        "Lcom/mopub/nativeads/NativeErrorCode;", "onNativeLoad", "ad", "preloadAd", "removeCallback",
        "reportAdDestroyNotImpressed", "requestMoPub", "setLoadingTimeout", "app_gpRelease"}, mv = {1, 1, 16})
public final class AdCache implements com.mopub.nativeads.MoPubNative.MoPubNativeNetworkListener {
    public final AdConfig adConfig;
    public AtomicReference<Function1<NativeAd, Unit>> callbackRef = new AtomicReference();
    public final Context context;
    public final long createTimestamp = System.currentTimeMillis();
    public final RxEventBus eventBus;
    public final String key;
    public final ContentEventLogger logger;
    public MoPubNative moPubNative;
    public AtomicReference<NativeAd> nativeAd = new AtomicReference();
    public final com.mopub.nativeads.NativeAd.MoPubNativeEventListener nativeAdListener = new NativeAd.MoPubNativeEventListener() {
        @Override
        public void onClick(View view) {
            String key = AdCache.this.key;
            AnalyticsLogger analyticsLogger = AdCache.this.logger.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("ads_clk");
            analyticsLogger.analytics.logEvent("ads_clk", null, key);
        }

        @Override
        public void onImpression(View view) {
            String key = AdCache.this.key;
            AnalyticsLogger analyticsLogger = AdCache.this.logger.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("ads_imp");
            analyticsLogger.analytics.logEvent("ads_imp", null, key);
        }
    };
    public long nativeAdLoadStartTime;
    public long nativeAdLoadTime;
    public final RootStore rootStore;
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    public AtomicLong loadingCounter = new AtomicLong(0);
    public Disposable subscription;

    public AdCache(Context context, RootStore rootStore, ContentEventLogger logger, RxEventBus eventBus, String key, AdConfig adConfig, Function0<? extends NativeAdFactory> moPubBuilder) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(rootStore, "rootStore");
        Intrinsics.checkParameterIsNotNull(logger, "logger");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(adConfig, "adConfig");
        Intrinsics.checkParameterIsNotNull(moPubBuilder, "moPubBuilder");
        this.context = context;
        this.rootStore = rootStore;
        this.logger = logger;
        this.eventBus = eventBus;
        this.key = key;
        this.adConfig = adConfig;
        Disposable subscribe = this.eventBus.toObservable(NativeAdKey.class).filter(it -> Intrinsics.areEqual(it.key, key)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NativeAdKey>() {
            @Override
            public void accept(NativeAdKey it) {
                AdCache.this.requestMoPub(moPubBuilder);
            }
        }, EventErrorLogger.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "eventBus.filteredObserva…der) }, { Timber.e(it) })");
        this.subscription = subscribe;
    }

    public final synchronized void requestMoPub(Function0<? extends NativeAdFactory> moPubBuilder) {
        if (this.adConfig.enabled) {
            ContentEventLogger contentEventLogger;
            String key;
            if (this.moPubNative == null) {
                NativeAdFactory builder = moPubBuilder.invoke();
                builder.enabled = this.adConfig.enabled;
                builder.adUnitId = this.adConfig.moPubId;
                builder.networkListener = this;
                this.moPubNative = builder.createNativeAd(this.context);
                this.isLoading.set(true);
                setLoadingTimeout();
                this.nativeAdLoadStartTime = System.currentTimeMillis();
                contentEventLogger = this.logger;
                key = this.key;
                AnalyticsLogger analyticsLogger = contentEventLogger.analyticsLogger;
                analyticsLogger.trackDailyUsageLimit("ads_load");
                analyticsLogger.analytics.logEvent("ads_load", null, key);
            } else if (!this.isLoading.getAndSet(true)) {
                this.moPubNative.makeRequest();
                setLoadingTimeout();
                this.nativeAdLoadStartTime = System.currentTimeMillis();
                contentEventLogger = this.logger;
                key = this.key;
                AnalyticsLogger analyticsLogger2 = contentEventLogger.analyticsLogger;
                analyticsLogger2.trackDailyUsageLimit("ads_load");
                analyticsLogger2.analytics.logEvent("ads_load", null, key);
            }
        }
    }

    @SuppressLint("CheckResult")
    public final void setLoadingTimeout() {
        Single<Long> single = Single.just(Long.valueOf(this.loadingCounter.incrementAndGet()));
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(timeUnit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Clears the loading flag after 30 seconds unless a newer load has started meanwhile.
        new SingleDelay<Long>(single, 30000L, timeUnit, scheduler, false).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long it) {
                long current = AdCache.this.loadingCounter.get();
                if (it == null || it.longValue() != current) {
                    AdCache.this.loadingCounter.get();
                    return;
                }
                AdCache.this.isLoading.compareAndSet(true, false);
            }
        }, TimerErrorLogger.INSTANCE);
    }

    public final synchronized void loadAd(Function1<? super NativeAd, Unit> cb) {
        if (AdCacheManager.Companion.shouldLoadAd(this.rootStore, this.adConfig)) {
            NativeAd ad;
            if (Math.abs(System.currentTimeMillis() - this.nativeAdLoadTime) > ((long) 1000) * this.adConfig.expiredSecondTime) {
                ad = (NativeAd) this.nativeAd.getAndSet(null);
                if (ad != null) {
                    ad.destroy();
                }
                this.nativeAdLoadTime = 0;
                ad = null;
            } else {
                ad = (NativeAd) this.nativeAd.get();
            }
            if (ad != null) {
                if (cb != null) {
                    this.callbackRef.set(null);
                    this.nativeAd.set(null);
                    this.nativeAdLoadTime = 0;
                    cb.invoke(ad);
                }
            } else {
                if (cb != null) {
                    this.callbackRef.set((Function1<NativeAd, Unit>) cb);
                }
                this.eventBus.post(new NativeAdKey(this.key));
            }
        }
    }

    public final void destroy() {
        this.subscription.dispose();
        MoPubNative moPubNative = this.moPubNative;
        if (moPubNative != null) {
            moPubNative.destroy();
        }
        this.moPubNative = null;
        NativeAd ad = (NativeAd) this.nativeAd.getAndSet(null);
        if (ad != null && !ad.isDestroyed()) {
            ad.destroy();
            reportAdDestroyNotImpressed(ad);
        }
        this.callbackRef.set(null);
        this.nativeAdLoadTime = 0;
        this.nativeAdLoadStartTime = 0;
    }

    // Reads NativeAd's "mRecordedImpression" member through Kotlin reflection and logs ads destroyed without an impression.
    private final void reportAdDestroyNotImpressed(NativeAd ad) {
        KClass kClass = Reflection.getOrCreateKotlinClass(NativeAd.class);
        Intrinsics.checkParameterIsNotNull(kClass, "$this$memberProperties");
        Collection members = kotlin.reflect.full.KClasses.getMemberProperties(kClass);
        Iterable allMembers = members;
        ArrayList arrayList = new ArrayList();
        for (Object element : allMembers) {
            boolean isMemberProperty = element instanceof KProperty1;
            if (isMemberProperty) {
                arrayList.add(element);
            }
        }
        Iterator it2 = arrayList.iterator();
        Object found;
        do {
            if (!it2.hasNext()) {
                found = null;
                break;
            }
            found = it2.next();
        } while (!Intrinsics.areEqual((Object) ((KProperty1) found).getName(), (Object) "mRecordedImpression"));
        KProperty1 property = (KProperty1) found;
        Object value;
        if (property != null) {
            Intrinsics.checkParameterIsNotNull(property, "$this$isAccessible");
            if (property instanceof KMutableProperty) {
                Field field = ReflectJvmMapping.getJavaField(property);
                if (field != null) {
                    field.setAccessible(true);
                }
                Intrinsics.checkParameterIsNotNull(property, "$this$javaGetter");
                Method getter = ReflectJvmMapping.getJavaMethod(property.getGetter());
                if (getter != null) {
                    getter.setAccessible(true);
                }
                KMutableProperty mutableProperty = (KMutableProperty) property;
                Intrinsics.checkParameterIsNotNull(mutableProperty, "$this$javaSetter");
                Method setter = ReflectJvmMapping.getJavaMethod(mutableProperty.getSetter());
                if (setter != null) {
                    setter.setAccessible(true);
                }
            } else {
                Field field = ReflectJvmMapping.getJavaField(property);
                if (field != null) {
                    field.setAccessible(true);
                }
                Intrinsics.checkParameterIsNotNull(property, "$this$javaGetter");
                Method getter = ReflectJvmMapping.getJavaMethod(property.getGetter());
                if (getter != null) {
                    getter.setAccessible(true);
                }
            }
            value = property.get(ad);
        } else {
            value = null;
        }
        Boolean rec = (Boolean) value;
        if (!(rec == null || rec.booleanValue())) {
            ContentEventLogger contentEventLogger = this.logger;
            String key = this.key;
            AnalyticsLogger analyticsLogger = contentEventLogger.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("ads_destroy_no_imp");
            analyticsLogger.analytics.logEvent("ads_destroy_no_imp", null, key);
        }
    }

    @Override
    public synchronized void onNativeFail(NativeErrorCode errorCode) {
        String eventName = "ads_failed";
        if (errorCode != null) {
            errorCode.name();
        }
        long errorValue = 0;
        if (errorCode != null) {
            errorValue = (long) errorCode.ordinal();
        }
        this.logger.analyticsLogger.analytics.logEventWithValue(eventName, null, this.key, errorValue);
        this.isLoading.set(false);
    }

    @Override
    public synchronized void onNativeLoad(NativeAd ad) {
        this.callbackRef.get();
        this.isLoading.set(false);
        if (ad != null) {
            this.nativeAdLoadTime = System.currentTimeMillis();
            this.logger.analyticsLogger.analytics.logEventWithValue("ads_loaded", null, this.key, this.nativeAdLoadTime - this.nativeAdLoadStartTime);
            ad.setMoPubNativeEventListener(this.nativeAdListener);
            Function1<NativeAd, Unit> cb = (Function1) this.callbackRef.getAndSet(null);
            if (cb != null) {
                cb.invoke(ad);
                return;
            }
            NativeAd oldAd = (NativeAd) this.nativeAd.getAndSet(ad);
            if (oldAd != null) {
                oldAd.destroy();
            }
        }
    }
}
