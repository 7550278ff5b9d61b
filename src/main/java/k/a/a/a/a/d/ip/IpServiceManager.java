package k.a.a.a.a.d.ip;

import android.content.Context;

import fm.welvilin.net.ip.Answer;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.net.ip.IpService;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Singleton
@Metadata(d1 = "\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u0002\n\0\b\u0007\u0018\u00002\u00020\u0001B+\b\u0007\u0012\b\b\u0001\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u0012\u0006\u0010\u0006\u001a\u00020\u0007\u0012\b\b\u0001\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\u0016\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00150\u00142\u0006\u0010\u0016\u001a\u00020\u0017H\u0002J\b\u0010\u0018\u001a\u00020\u0019H\u0007R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u000b\u0010\fR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\r\u0010\u000eR\u0011\u0010\b\u001a\u00020\t\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u0011\u0010\u0006\u001a\u00020\u0007\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012\u00a8\u0006\u001a", d2 = {"Lfm/welvilin/audio/radio/podcast/app/service/IpServiceManager;",
        "", "context", "Landroid/content/Context;", "mDataManager", "Lfm/welvilin/audio/radio/podcast/data/DataManager;",
        "mIpService", "Lfm/welvilin/net/ip/IpService;", "mDebug", "",
        "(Landroid/content/Context;Lfm/welvilin/audio/radio/podcast/data/DataManager;Lfm/welvilin/net/ip/IpService;Z)V",
        "getContext", "()Landroid/content/Context;", "getMDataManager",
        "()Lfm/welvilin/audio/radio/podcast/data/DataManager;", "getMDebug", "()Z", "getMIpService",
        "()Lfm/welvilin/net/ip/IpService;", "observerGoogleIp", "Lio/reactivex/Observable;",
        "Lfm/welvilin/net/ip/Answer;", "name", "", "ping", "", "app_gpRelease"}, mv = {1, 1, 16})
public final class IpServiceManager {
    public final DataManager mDataManager;
    public final IpService mIpService;
    public final boolean mDebug;

    @Inject
    public IpServiceManager(final Context context, final DataManager mDataManager, final IpService mIpService, final boolean mDebug) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(mDataManager, "mDataManager");
        Intrinsics.checkParameterIsNotNull(mIpService, "mIpService");
        this.mDataManager = mDataManager;
        this.mIpService = mIpService;
        this.mDebug = mDebug;
    }

    public final Observable<Answer> observerGoogleIp(final String name) {
        final Observable b = this.mIpService.ip(name).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io()).flatMap(IpRetryMapper.INSTANCE, false, Integer.MAX_VALUE).doOnNext(new IpResultConsumer(name));
        Intrinsics.checkExpressionValueIsNotNull(b, "mIpService.ip(name)\n    \u2026          }\n            }");
        return b;
    }
}
