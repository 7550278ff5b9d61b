package fm.welvilin.net.ip;

import app.geo.GeoLocation;

import io.reactivex.Observable;

import kotlin.Metadata;

import retrofit2.http.GET;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001:\u0001\u0005J\u000e\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003H'\u00a8\u0006\u0006", d2 = {"Lfm/welvilin/net/ip/LocationApi;", "", "ip", "Lio/reactivex/Observable;", "Lfm/welvilin/net/ip/Location;", "Creator", "net_release"}, mv = {1, 1, 16})
public interface LocationApi {

    @GET("json")
    Observable<GeoLocation> ip();

}
