/*
 * Decides what follows a ping to an IP address, as an RxJava Function that returns an Observable.
 * The result must be a PingResult. If its result string equals "OK", the address is marked
 * resolved in the shared IpStatusCache and an empty Observable is returned. Otherwise the stored
 * IpServiceManager's observerGoogleIp stream for the same address is returned. All three kinds run
 * the same steps, and any other kind throws NullPointerException.
 */
package unnamed;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.net.ip.IpService;
import k.a.a.a.a.d.ip.IpServiceManager;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class IpPingResultMapper<T, R> implements Function {

    public IpPingResultMapper(int kind, Object service, Object ipAddress) {
        this.kind = kind;
        this.service = service;
        this.ipAddress = ipAddress;
    }
    /**
     * Kinds 0, 1 and 2 behave the same. A kind outside them only fails when apply is called, not
     * at construction.
     */
    public final int kind;
    /**
     * Must be an IpServiceManager and is cast on each call; it is used only when the ping did not
     * return "OK".
     */
    public final Object service;
    /**
     * Must be a String. It is the key passed to markResolved and the argument passed to
     * observerGoogleIp.
     */
    public final Object ipAddress;
    @Override
    public final Object apply(Object t) {
        switch (kind){
            case 0:
                PingResult ipPingResult = (PingResult) t;
                Intrinsics.checkParameterIsNotNull(ipPingResult, "result");
                ipPingResult.getResult();
                // TextUtils.equals tolerates null, so a missing result string counts as not OK and
                // takes the fallback path. Matching is exact and case-sensitive, so "ok" also
                // falls back.
                if (TextUtils.equals(ipPingResult.getResult(), "OK")) {
                    IpService.IpStatusCache.instance.markResolved((String) ipAddress);
                    // The empty Observable completes without emitting any item, so a caller that
                    // flattens this result adds nothing to its stream for a successful ping.
                    io.reactivex.Observable observableEmpty2 = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    return observableEmpty2;
                }
                // Any result other than "OK" switches to the observerGoogleIp stream for the same
                // address.
                io.reactivex.Observable observerGoogleIp = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp;
            case 1:
                PingResult ipPingResult2 = (PingResult) t;
                Intrinsics.checkParameterIsNotNull(ipPingResult2, "result");
                ipPingResult2.getResult();
                if (TextUtils.equals(ipPingResult2.getResult(), "OK")) {
                    IpService.IpStatusCache.instance.markResolved((String) ipAddress);
                    io.reactivex.Observable observableEmpty3 = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    return observableEmpty3;
                }
                io.reactivex.Observable observerGoogleIp2 = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp2;
            case 2:
                PingResult ipPingResult3 = (PingResult) t;
                Intrinsics.checkParameterIsNotNull(ipPingResult3, "result");
                ipPingResult3.getResult();
                if (TextUtils.equals(ipPingResult3.getResult(), "OK")) {

                    IpService.IpStatusCache.instance.markResolved((String)ipAddress);
                    io.reactivex.Observable observableEmpty4 = io.reactivex.internal.operators.observable.ObservableEmpty.INSTANCE;
                    return observableEmpty4;
                }
                io.reactivex.Observable observerGoogleIp3 = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp3;
            default:throw null;
        }
    }
}
