/*
 * Declares the sync endpoints, each wrapped in Result: a ping, a query for tables changed since a
 * time, a pull of records for named tables, a push of local records and a data transfer. Times and
 * the table list travel as plain strings, so callers set their format.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.PullRecords;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;
import fm.welvilin.audio.radio.podcast.data.model.sync.TransferResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SyncApi {

    @GET("ping")
    Observable<Result<PingResult>> ping();

    @GET("my/tables")
    Observable<Result<SyncTables>> getTables(@Query("time") String time);

    @GET("my/table/records")
    Observable<Result<PullRecords>> pullRecords(@Query("tables") String tables,
                                       @Query("time") String time);

    /**
     * The body maps each string key to its list of records and is serialized as one object by the
     * configured converter.
     */
    @POST("my/records")
    Observable<Result<SyncResult>> syncRecords(@Body Map<String, List<BaseRecord>> records);

    @POST("my/data/transfer")
    Observable<Result<TransferResult>> transfer();

}
