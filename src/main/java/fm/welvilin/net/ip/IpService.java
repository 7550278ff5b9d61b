package fm.welvilin.net.ip;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

import kotlin.Metadata;

import retrofit2.http.GET;
import retrofit2.http.Query;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001:\u0002\u0007\bJ\u0018\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u00032\b\b\u0001\u0010\u0005\u001a\u00020\u0006H'\u00a8\u0006\t", d2 = {"Lfm/welvilin/net/ip/IpService;", "", "ip", "Lio/reactivex/Observable;", "Lfm/welvilin/net/ip/Ip;", "name", "", "Creator", "IpSolution", "net_release"}, mv = {1, 1, 16})
public interface IpService {

    public static final class IpStatusCache {
        public static final IpStatusCache instance = null;
        public static final ConcurrentHashMap<String, String> statuses = new ConcurrentHashMap<>();
        private static final String OK = "ok";


        public static final boolean isResolved(String name) {
            String status = statuses.get(name);
            return status != null && TextUtils.equals(status, OK);
        }

        public static final String getError(String name) {
            String status = statuses.get(name);
            return TextUtils.equals(status, OK) ? null : status;
        }

        public static final void markResolved(String name) {
            statuses.put(name, OK);
        }
    }

    @GET("resolve")
    Observable<Ip> ip(@Query("name") String name);
}
