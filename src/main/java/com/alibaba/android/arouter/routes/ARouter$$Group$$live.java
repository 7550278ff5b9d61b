/*
 * Fills ARouter's route table for the live group. loadInto puts one RouteMeta per path, keyed by
 * the same path string it carries, so looking up a path finds the activity class to start and the
 * extra types to inject. ARouter$$Root$$app maps the group name "live" to this class, and every
 * path here begins with /live.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import fm.welvilin.live.ui.coin.CashOutActivity;
import fm.welvilin.live.ui.coin.DiamondConvertActivity;
import fm.welvilin.live.ui.coin.MyLiveCoinActivity;
import fm.welvilin.live.ui.coin.MyLiveDiamondActivity;
import fm.welvilin.live.ui.coin.MyLiveTransactionsActivity;
import fm.welvilin.live.ui.personal.FollowListActivity;
import fm.welvilin.live.ui.personal.LiveCoverBrowserActivity;
import fm.welvilin.live.ui.personal.LivePersonalActivity;
import fm.welvilin.live.ui.personal.MyFollowingRoomsActivity;
import fm.welvilin.live.ui.replays.LiveEditReplayInfoActivity;
import fm.welvilin.live.ui.replays.LivePersonalReplaysActivity;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;
import fm.welvilin.live.ui.room.RoomActivity;
import fm.welvilin.live.ui.room.RoomSetupActivity;
import fm.welvilin.live.ui.room.broadcaster.AdminListActivity;
import fm.welvilin.live.ui.room.broadcaster.BlockListActivity;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;
import fm.welvilin.live.ui.topfans.TopFansActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route group "live": the live screens by their @Route paths, each with the types of its
 * @Autowired extras (0 boolean, 3 int, 8 String, 10 Parcelable).
 */
public class ARouter$$Group$$live implements IRouteGroup {
  /**
   * Every route is an ACTIVITY in group "live", and the trailing -1 and -2147483648
   * (Integer.MIN_VALUE) fill RouteMeta.build's priority and extra slots the same way for all of
   * them.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each extras map is an anonymous HashMap subclass filled in its instance initializer, keyed
    // by the extra's name with its type code as value.
    atlas.put("/live/appointment", RouteMeta.build(RouteType.ACTIVITY, LiveAppointmentActivity.class, "/live/appointment", "live", new HashMap<String, Integer>() {{put("appointment", 10); }}, -1, -2147483648));
    // A null map: this route declares no extra types.
    atlas.put("/live/diamond/cashout", RouteMeta.build(RouteType.ACTIVITY, CashOutActivity.class, "/live/diamond/cashout", "live", null, -1, -2147483648));
    atlas.put("/live/diamond/convert", RouteMeta.build(RouteType.ACTIVITY, DiamondConvertActivity.class, "/live/diamond/convert", "live", null, -1, -2147483648));
    // Two extras on one route: isFollowingPage as a boolean and suid as an int.
    atlas.put("/live/follow/list", RouteMeta.build(RouteType.ACTIVITY, FollowListActivity.class, "/live/follow/list", "live", new HashMap<String, Integer>() {{put("isFollowingPage", 0); put("suid", 3); }}, -1, -2147483648));
    atlas.put("/live/follow/mine", RouteMeta.build(RouteType.ACTIVITY, MyFollowingRoomsActivity.class, "/live/follow/mine", "live", null, -1, -2147483648));
    atlas.put("/live/my/coin", RouteMeta.build(RouteType.ACTIVITY, MyLiveCoinActivity.class, "/live/my/coin", "live", null, -1, -2147483648));
    atlas.put("/live/my/diamond", RouteMeta.build(RouteType.ACTIVITY, MyLiveDiamondActivity.class, "/live/my/diamond", "live", null, -1, -2147483648));
    // tabIndex as an int, the same name and type that /live/topfans uses.
    atlas.put("/live/my/transactions", RouteMeta.build(RouteType.ACTIVITY, MyLiveTransactionsActivity.class, "/live/my/transactions", "live", new HashMap<String, Integer>() {{put("tabIndex", 3); }}, -1, -2147483648));
    // Order within a map does not matter, because the extra types are looked up by name.
    atlas.put("/live/cover/browser", RouteMeta.build(RouteType.ACTIVITY, LiveCoverBrowserActivity.class, "/live/cover/browser", "live", new HashMap<String, Integer>() {{put("cover_key", 8); put("index", 3); }}, -1, -2147483648));
    // The personal info and replays screens share one extra, suid, as an int.
    atlas.put("/live/personal/info", RouteMeta.build(RouteType.ACTIVITY, LivePersonalActivity.class, "/live/personal/info", "live", new HashMap<String, Integer>() {{put("suid", 3); }}, -1, -2147483648));
    atlas.put("/live/personal/replays", RouteMeta.build(RouteType.ACTIVITY, LivePersonalReplaysActivity.class, "/live/personal/replays", "live", new HashMap<String, Integer>() {{put("suid", 3); }}, -1, -2147483648));
    atlas.put("/live/replay/edit", RouteMeta.build(RouteType.ACTIVITY, LiveEditReplayInfoActivity.class, "/live/replay/edit", "live", new HashMap<String, Integer>() {{put("isEditEpisode", 0); put("episode_data", 10); }}, -1, -2147483648));
    // /live/room and the admin_list and block_list routes are separate exact keys, not a prefix
    // tree, though all three take a room Parcelable; a path put twice would keep only the later
    // entry.
    atlas.put("/live/room", RouteMeta.build(RouteType.ACTIVITY, RoomActivity.class, "/live/room", "live", new HashMap<String, Integer>() {{put("room", 10); put("roomId", 8); put("event_source", 8); }}, -1, -2147483648));
    atlas.put("/live/room/admin_list", RouteMeta.build(RouteType.ACTIVITY, AdminListActivity.class, "/live/room/admin_list", "live", new HashMap<String, Integer>() {{put("room", 10); }}, -1, -2147483648));
    atlas.put("/live/room/block_list", RouteMeta.build(RouteType.ACTIVITY, BlockListActivity.class, "/live/room/block_list", "live", new HashMap<String, Integer>() {{put("room", 10); }}, -1, -2147483648));
    atlas.put("/live/room_setup", RouteMeta.build(RouteType.ACTIVITY, RoomSetupActivity.class, "/live/room_setup", "live", null, -1, -2147483648));
    atlas.put("/live/rooms", RouteMeta.build(RouteType.ACTIVITY, LiveRoomsActivity.class, "/live/rooms", "live", null, -1, -2147483648));
    // The same extra name can recur across routes, as roomId and tabIndex do here, because each
    // map is independent.
    atlas.put("/live/topfans", RouteMeta.build(RouteType.ACTIVITY, TopFansActivity.class, "/live/topfans", "live", new HashMap<String, Integer>() {{put("roomId", 8); put("tabIndex", 3); }}, -1, -2147483648));
  }
}
