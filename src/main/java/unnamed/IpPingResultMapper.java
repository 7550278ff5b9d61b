package unnamed;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.net.ip.IpService;
import k.a.a.a.a.d.ip.IpServiceManager;

import o3.a.i0.i;
import p3.u.b.p;

/**
 * Handles a ping reply for one address. All three kinds behave the same.
 */
public final class IpPingResultMapper<T, R> implements i {

    public IpPingResultMapper(int kind, Object service, Object ipAddress) {
        this.kind = kind;
        this.service = service;
        this.ipAddress = ipAddress;
    }
    public final int kind;
    public final Object service;
    public final Object ipAddress;
    @Override
    public final Object apply(Object t) {
        switch (kind){
            case 0:
                PingResult ipPingResult = (PingResult) t;
                p.d(ipPingResult, "result");
                ipPingResult.getResult();
                // Only an exact "OK" counts as success. A null or differently cased result falls
                // through to the lookup below.
                if (TextUtils.equals(ipPingResult.getResult(), "OK")) {
                    // On success the address is marked resolved in the shared cache, and a fixed
                    // shared observable is returned in place of a new lookup.
                    IpService.IpStatusCache.instance.markResolved((String) ipAddress);
                    o3.a.s observableEmpty2 = o3.a.j0.e.d.q.a;
                    return observableEmpty2;
                }
                // On any other result, a lookup through observerGoogleIp runs for the same
                // address.
                o3.a.s observerGoogleIp = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp;
            case 1:
                PingResult ipPingResult2 = (PingResult) t;
                p.d(ipPingResult2, "result");
                ipPingResult2.getResult();
                if (TextUtils.equals(ipPingResult2.getResult(), "OK")) {
                    IpService.IpStatusCache.instance.markResolved((String) ipAddress);
                    o3.a.s observableEmpty3 = o3.a.j0.e.d.q.a;
                    return observableEmpty3;
                }
                o3.a.s observerGoogleIp2 = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp2;
            case 2:
                PingResult ipPingResult3 = (PingResult) t;
                p.d(ipPingResult3, "result");
                ipPingResult3.getResult();
                if (TextUtils.equals(ipPingResult3.getResult(), "OK")) {

                    IpService.IpStatusCache.instance.markResolved((String)ipAddress);
                    o3.a.s observableEmpty4 = o3.a.j0.e.d.q.a;
                    return observableEmpty4;
                }
                o3.a.s observerGoogleIp3 = ((IpServiceManager) service).observerGoogleIp((String) ipAddress);
                return observerGoogleIp3;
            default:throw null;
        }
    }
}
