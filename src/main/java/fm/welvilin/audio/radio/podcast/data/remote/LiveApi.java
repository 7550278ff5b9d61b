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

import o3.a.s;

import v3.h0.a;
import v3.h0.f;
import v3.h0.n;

public interface LiveApi {
    @n("api/live/room/start")
    s<RoomStartResponse> startLiveRoom();

    @n("api/live/room/stop")
    o3.a.a stopLiveRoom();

    @n("api/live/room/thumb-up")
    s<Void> roomLike(@a HashMap<String, Object> params);

    @n("api/live/room/enter")
    s<RoomEditResponse> enterLiveRoom(@a HashMap<String, Object> params);

    @n("api/live/room/keep-alive")
    s<Void> heartbeat(@a HashMap<String, Object> params);

    @n("api/live/room/leave")
    o3.a.a leaveLiveRoom(@a HashMap<String, Object> params);

    /**
     * Shares the api/live/room path with getRoom, roomInfo and getLiveRoom; only this one sends a
     * body map.
     */
    @n("api/live/room")
    s<Room> updateRoomInfo(@a HashMap<String, Object> params);

    @n("api/live/room/kick")
    s<Void> kickUser(@a HashMap<String, Object> params);

    @f("api/live/gifts")
    s<GiftList> gifts();

    @n("api/live/send-gift")
    o3.a.a rewardGift(@a HashMap<String, Object> params);

    @f("api/live/rooms")
    s<LiveRoomList> getLiveRoomList(@v3.h0.s("preferred_language") String preferredLanguage, @v3.h0.s("language") String language, @v3.h0.s("tag") String tag, @v3.h0.s("skip") int skip, @v3.h0.s("limit") int limit);

    @f("api/live/room/users")
    s<LiveUserList> getUserList(@v3.h0.s("room_id") String roomId, @v3.h0.s("list_type") String listType, @v3.h0.s("skip") int skip, @v3.h0.s("limit") int limit, @v3.h0.s("fields") String fields);

    /**
     * Same path as roomInfo and getLiveRoom; the lookup key here is the int suid, not room_id.
     */
    @f("api/live/room")
    s<Room> getRoom(@v3.h0.s("suid") int suid);

    @f("api/live/room")
    s<Room> roomInfo(@v3.h0.s("room_id") String roomId);

    @f("api/live/room/user-stats")
    s<UserStats> getUserStats(@v3.h0.s("room_id") String roomId);

    @f("api/live/report/reasons")
    s<LiveReport> getReport();

    @n("api/live/reports")
    o3.a.a postReport(@a HashMap<String, Object> params);

    @f("api/live/live-stats")
    s<RoomCurStats> roomLiveStats(@v3.h0.s("room_id") String roomId);

    /**
     * Argument order is limit then skip, the reverse of getUserList and getLiveRoomList; swapping
     * them silently changes paging.
     */
    @f("api/live/live-users")
    s<LiveUserList> roomLiveUsers(@v3.h0.s("room_id") String roomId, @v3.h0.s("limit") int limit, @v3.h0.s("skip") int skip);

    @f("api/live/live-stats/summary")
    s<RoomSummaryStats> roomLiveStatsSummary(@v3.h0.s("room_id") String roomId);

    /**
     * Same path as fetchIMToken, but this one carries room_id and parses the reply as RtcToken;
     * roomId is declared as Object.
     */
    @f("api/live/tokens")
    s<RtcToken> getJoinAuth(@v3.h0.s("room_id") Object roomId);

    @n("api/live/room/call-in")
    o3.a.a reportCallIn(@a HashMap<String, Object> paramsMap);

    @n("api/live/room/call-out")
    o3.a.a reportCallOut(@a HashMap<String, Object> paramsMap);

    /**
     * No room_id is sent here, and the same path is parsed as IMToken instead.
     */
    @f("api/live/tokens")
    s<IMToken> fetchIMToken();

    @f("api/live/available-languages")
    s<Result<List<String>>> getLiveLanguages();

    @f("api/live/available-tags")
    s<Result<List<String>>> getLiveTags();

    /**
     * Takes no query parameters at all, unlike the other api/live/room readers.
     */
    @f("api/live/room")
    s<Room> getLiveRoom();

    /**
     * The sort value is passed through as given, under the parameter name param.
     */
    @f("api/live/user/following-rooms")
    s<LiveRoomList> getMyFollowing(@v3.h0.s("skip") int skip, @v3.h0.s("limit") int limit, @v3.h0.s("sort") String param);
}
