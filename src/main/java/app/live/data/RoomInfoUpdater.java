/*
 * Turns an emitted user profile into a room-update request. The room fields captured from
 * LiveDataManager at construction are copied into a map, with nulls left out, nested under a
 * "room" key, and sent through the manager's liveApi.updateRoomInfo. The resulting
 * Observable<Room> is returned for the chain to flatten. The profile only triggers the call, and
 * its contents are not read after the null check. The values are fixed per instance, so each
 * update needs a new one.
 */
package app.live.data;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile;
import fm.welvilin.live.data.LiveDataManager;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RoomInfoUpdater<T, R> implements io.reactivex.functions.Function<UserProfile, io.reactivex.Observable<fm.welvilin.live.model.data.room.Room>> {
    public final String $brief;
    public final Boolean $callSwitch;
    public final String $coverUrl;
    public final Boolean $explicit;
    public final String $language;
    public final Long $liveFrom;
    public final Long $liveTo;
    public final String $name;
    public final String $notice;
    public final Boolean $notify;
    public final Boolean $privateType;
    public final String $roomId;
    public final String $tag;
    /**
     * The manager whose liveApi sends the request.
     */
    public final LiveDataManager this$0;

    public RoomInfoUpdater(LiveDataManager liveDataManager, String roomId, String name, String coverUrl, String tag, String notice, String brief, Long liveFrom, Long liveTo, Boolean callSwitch, Boolean explicit, Boolean notify, Boolean privateType, String language) {
        this.this$0 = liveDataManager;
        this.$roomId = roomId;
        this.$name = name;
        this.$coverUrl = coverUrl;
        this.$tag = tag;
        this.$notice = notice;
        this.$brief = brief;
        this.$liveFrom = liveFrom;
        this.$liveTo = liveTo;
        this.$callSwitch = callSwitch;
        this.$explicit = explicit;
        this.$notify = notify;
        this.$privateType = privateType;
        this.$language = language;
    }

    @Override // io.reactivex.functions.Function
    public final io.reactivex.Observable<fm.welvilin.live.model.data.room.Room> apply(UserProfile it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        HashMap roomMap = new HashMap();
        // room_id and name are added only when non-empty, since isEmpty is true for both null and
        // "". An empty name therefore leaves the key out of the map.
        if (true ^ TextUtils.isEmpty(this.$roomId)) {
            String roomId = this.$roomId;
            if (roomId == null) {
                roomId = "";
            }
            roomMap.put("room_id", roomId);
        }
        if (!TextUtils.isEmpty(this.$name)) {
            String name = this.$name;
            if (name == null) {
                name = "";
            }
            roomMap.put("name", name);
        }
        // These optional text fields are added whenever non-null. An empty string is still sent,
        // unlike room_id and name.
        String coverUrl = this.$coverUrl;
        if (coverUrl != null) {
            roomMap.put("cover_url", coverUrl);
        }
        String tag = this.$tag;
        if (tag != null) {
            roomMap.put("tag", tag);
        }
        String notice = this.$notice;
        if (notice != null) {
            roomMap.put("notice", notice);
        }
        String brief = this.$brief;
        if (brief != null) {
            roomMap.put("brief", brief);
        }
        System.currentTimeMillis();
        Long liveFrom = this.$liveFrom;
        // With liveFrom set, live_to is sent only if it is strictly later: liveFrom 1000 with
        // liveTo 900 or 1000 sends live_to 0, while liveTo 1500 sends 1500. With no liveFrom and
        // an empty roomId, both keys are sent as 0. With no liveFrom but a roomId, neither key is
        // sent.
        if (liveFrom != null) {
            roomMap.put("live_from", liveFrom);
            Long liveTo = this.$liveTo;
            if (liveTo != null && liveTo.longValue() > this.$liveFrom.longValue()) {
                roomMap.put("live_to", this.$liveTo);
            } else {
                roomMap.put("live_to", 0);
            }
        } else if (TextUtils.isEmpty(this.$roomId)) {
            roomMap.put("live_from", 0);
            roomMap.put("live_to", 0);
        }
        Boolean callSwitch = this.$callSwitch;
        if (callSwitch != null) {
            roomMap.put("call_switch", callSwitch);
        }
        Boolean explicit = this.$explicit;
        if (explicit != null) {
            roomMap.put("explicit", explicit);
        }
        Boolean notify = this.$notify;
        if (notify != null) {
            roomMap.put("notify", notify);
        }
        Boolean privateType = this.$privateType;
        if (privateType != null) {
            // private_type goes out as the integer 1 or 0, while the other flags are sent as
            // booleans.
            roomMap.put("private_type", privateType.booleanValue() ? 1 : 0);
        }
        String language = this.$language;
        if (language != null) {
            roomMap.put("language", language);
        }
        // The field map is wrapped under a single "room" key to form the request body.
        HashMap body = new HashMap();
        body.put("room", roomMap);
        return this.this$0.liveApi.updateRoomInfo(body);
    }
}
