/*
 * Declares the Retrofit endpoints for live audio rooms, covering start, stop, enter, keep-alive,
 * leave, gifts, reports, statistics, user lists and join tokens. Each method returns a cold RxJava
 * stream, so no request goes out until the caller subscribes, and each new subscription sends it
 * again. Completable methods report only success or failure and ignore any response body.
 * Observable methods decode the body into the named model. Map-bodied calls leave the field names
 * to the caller.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.live.data.model.LiveRoomList;
import fm.welvilin.live.model.data.gift.GiftList;
import fm.welvilin.live.model.data.report.LiveReport;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.room.RoomCurStats;
import fm.welvilin.live.model.data.room.RoomEditResponse;
import fm.welvilin.live.model.data.room.RoomStartResponse;
import fm.welvilin.live.model.data.room.RoomSummaryStats;
import fm.welvilin.live.model.data.token.IMToken;
import fm.welvilin.live.model.data.token.RtcToken;
import fm.welvilin.live.model.data.topfans.LiveUserList;
import fm.welvilin.live.model.data.topfans.UserStats;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveApi {
    @POST("api/live/room/start")
    Observable<RoomStartResponse> startLiveRoom();

    @POST("api/live/room/stop")
    Completable stopLiveRoom();

    @POST("api/live/room/thumb-up")
    Observable<Void> roomLike(@Body HashMap<String, Object> params);

    @POST("api/live/room/enter")
    Observable<RoomEditResponse> enterLiveRoom(@Body HashMap<String, Object> params);

    /**
     * Each call sends one keep-alive request, so repeating it on a schedule is the caller's job.
     */
    @POST("api/live/room/keep-alive")
    Observable<Void> heartbeat(@Body HashMap<String, Object> params);

    @POST("api/live/room/leave")
    Completable leaveLiveRoom(@Body HashMap<String, Object> params);

    /**
     * Uses the same path as getRoom, roomInfo and getLiveRoom, but as a POST, so it writes room
     * fields instead of reading them.
     */
    @POST("api/live/room")
    Observable<Room> updateRoomInfo(@Body HashMap<String, Object> params);

    @POST("api/live/room/kick")
    Observable<Void> kickUser(@Body HashMap<String, Object> params);

    @GET("api/live/gifts")
    Observable<GiftList> gifts();

    @POST("api/live/send-gift")
    Completable rewardGift(@Body HashMap<String, Object> params);

    /**
     * Paging is by offset: skip counts the rooms already loaded and limit is the page size. For
     * example, the second page of 20 uses skip 20 and limit 20. Retrofit leaves out any query
     * parameter passed as null.
     */
    @GET("api/live/rooms")
    Observable<LiveRoomList> getLiveRoomList(@Query("preferred_language") String preferredLanguage, @Query("language") String language, @Query("tag") String tag, @Query("skip") int skip, @Query("limit") int limit);

    @GET("api/live/room/users")
    Observable<LiveUserList> getUserList(@Query("room_id") String roomId, @Query("list_type") String listType, @Query("skip") int skip, @Query("limit") int limit, @Query("fields") String fields);

    /**
     * getRoom, roomInfo and getLiveRoom share one GET path and differ only in the query parameter
     * that picks the room: suid, room_id or none.
     */
    @GET("api/live/room")
    Observable<Room> getRoom(@Query("suid") int suid);

    @GET("api/live/room")
    Observable<Room> roomInfo(@Query("room_id") String roomId);

    @GET("api/live/room/user-stats")
    Observable<UserStats> getUserStats(@Query("room_id") String roomId);

    @GET("api/live/report/reasons")
    Observable<LiveReport> getReport();

    @POST("api/live/reports")
    Completable postReport(@Body HashMap<String, Object> params);

    @GET("api/live/live-stats")
    Observable<RoomCurStats> roomLiveStats(@Query("room_id") String roomId);

    /**
     * Unlike getUserList, limit comes before skip here, so positional arguments must follow this
     * order.
     */
    @GET("api/live/live-users")
    Observable<LiveUserList> roomLiveUsers(@Query("room_id") String roomId, @Query("limit") int limit, @Query("skip") int skip);

    @GET("api/live/live-stats/summary")
    Observable<RoomSummaryStats> roomLiveStatsSummary(@Query("room_id") String roomId);

    /**
     * Shares its path with fetchIMToken, but this call adds room_id and decodes into RtcToken. The
     * Object room id is sent in its string form.
     */
    @GET("api/live/tokens")
    Observable<RtcToken> getJoinAuth(@Query("room_id") Object roomId);

    @POST("api/live/room/call-in")
    Completable reportCallIn(@Body HashMap<String, Object> paramsMap);

    @POST("api/live/room/call-out")
    Completable reportCallOut(@Body HashMap<String, Object> paramsMap);

    @GET("api/live/tokens")
    Observable<IMToken> fetchIMToken();

    @GET("api/live/available-languages")
    Observable<Result<List<String>>> getLiveLanguages();

    @GET("api/live/available-tags")
    Observable<Result<List<String>>> getLiveTags();

    @GET("api/live/room")
    Observable<Room> getLiveRoom();

    @GET("api/live/user/following-rooms")
    Observable<LiveRoomList> getMyFollowing(@Query("skip") int skip, @Query("limit") int limit, @Query("sort") String param);
}
