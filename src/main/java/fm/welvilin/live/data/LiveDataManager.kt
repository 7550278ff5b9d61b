/*
 * Wraps the live-room API and the main account API, and puts a two-level cache in front of user
 * profiles and social data: a 64-entry LRU or the cache's memory map first, then its disk. Profile
 * and social-data reads merge a cached emission with a network one, and each network result is
 * written back to both levels. Every suid used as a cache key goes through filterSuid, so the
 * signed-in user's entries always sit under 0. Room writes first resolve a profile, from cache or
 * the API, and only then run the room update. Many public methods are just other names for the
 * core calls, kept for the screens that use them.
 */
package fm.welvilin.live.data
import fm.welvilin.live.model.data.token.RtcToken

import android.content.Context
import android.text.TextUtils
import android.util.LruCache
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.account.UserProfile
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi
import fm.welvilin.audio.radio.podcast.data.remote.LiveApi
import app.store.reducers.RootStore
import app.live.data.RoomInfoUpdater
import app.live.data.RoomStateSetter
import app.live.data.AccountDefaulter
import app.live.data.AccountValidFilter
import app.live.data.UserProfileMapper
import app.cache.ContentCache as StateCache
import fm.welvilin.live.data.model.LiveRoomList
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.info.SocialUserList
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.room.RoomCurStats
import fm.welvilin.live.model.data.topfans.LiveUserList
import fm.welvilin.live.model.data.utils.HandleResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance, so the LRU, the injected cache and the LiveConfig side effects are seen by
 * every caller.
 */
@Singleton
class LiveDataManager @Inject constructor(
        context: Context,
        private val rootStore: RootStore,
        @JvmField val liveApi: LiveApi,
        @JvmField val welvilinApi: WelvilinApi,
        @JvmField val cache: StateCache
) {

    /**
     * First level for profiles, keyed by normalized suid; a disk hit in getUserProfileFromCache is
     * not copied back into it.
     */
    private val accountProfileCache = LruCache<Int, Account>(64)

    // The current user's own suid (or a missing one) is stored under 0.
    private fun filterSuid(source: Int?): Int {
        // For example, null gives 0, the suid held in LiveConfig.userInfo or rootStore.account
        // gives 0, and any other value such as 7 stays 7.
        var suid = source ?: 0
        if (source == null || source == LiveConfig.userInfo?.suid || suid == rootStore.account.suid) {
            suid = 0
        }
        return suid
    }

    companion object {
        /** UserProfileMapper's way in to the profile cache (the Java mapper of the profile request). */
        @JvmStatic
        fun saveUserProfileToCache(manager: LiveDataManager, account: Account) {
            manager.saveUserProfileToCache(account)
        }

        fun buildImTokenKey(): String {
            // The key changes with the year and week-of-year of the lazily created calendar. For
            // example, suid 42 gives "live_im_token_v2_42_" followed by the year and week number
            // with no separator. With no user info, the current time in milliseconds is used
            // instead of a suid, so each call builds a different key.
            // The calendar is first set to the current time, so a process that keeps running
            // across a week boundary builds the new week's key.
            synchronized(calendar) {
                calendar.timeInMillis = System.currentTimeMillis()
                return "live_im_token_v2_${LiveConfig.userInfo?.suid ?: System.currentTimeMillis()}_${calendar[Calendar.YEAR]}${calendar[Calendar.WEEK_OF_YEAR]}"
            }
        }

        /**
         * Keys the disk copy of a profile; the signed-in user's profile always lands under
         * account_profile_0 because callers normalize first.
         */
        fun accountProfileKey(suid: Int): String = String.format("account_profile_%d", suid)

        /**
         * One calendar shared by all callers; buildImTokenKey locks on it because it mutates the
         * time before reading fields.
         */
        val calendar by lazy { Calendar.getInstance() }


        /**
         * For example, target 5 viewed by the signed-in user gives
         * social_data_target_suid_5_suid_0.
         */
        fun socialDataKey(targetSuid: Int, suid: Int): String {
            return String.format("social_data_target_suid_%d_suid_%d", targetSuid, suid)
        }

    }

    /**
     * Both suids are normalized, so passing null and passing the own suid read the same entry;
     * memory is tried before disk.
     */
    fun getSocialDataFromCache(targetSuid: Int? = null, suid: Int? = null): SocialData? {
        val key = socialDataKey(filterSuid(targetSuid), filterSuid(suid))
        return cache.getFromMemory(key, SocialData::class.java) ?: cache.get(key, SocialData::class.java)
    }


    fun saveSocialDataToCache(targetSuid: Int?, suid: Int?, socialData: SocialData?) {
        // A null result is never cached, so an earlier entry survives a response without data.
        if (socialData == null) return
        val key = socialDataKey(filterSuid(targetSuid), filterSuid(suid))
        cache.objectCache.put(key, socialData)
        // The memory copy is visible at once, while the disk write happens later; a read in
        // between still finds the memory entry.
        cache.writeAsync(cache.defaultDisk, key, socialData)
    }

    private fun getUserProfileFromCache(suid: Int?): Account? {
        val message = "getUserProfileFromCache $suid"
        val suidValue = filterSuid(suid)
        // Falls back to the disk entry only when the LRU has nothing under the normalized suid.
        return accountProfileCache[suidValue] ?: cache.get(fm.welvilin.live.data.LiveDataManager.Companion.accountProfileKey(suidValue), Account::class.java)
    }

    private fun saveUserProfileToCache(account: Account) {
        // The key comes from the account's own suid, so the profile of the signed-in user is found
        // later by getUserProfileFromCache(null).
        val suidValue = filterSuid(account.suid)
        accountProfileCache.put(suidValue, account)
        val key = accountProfileKey(suidValue)
        cache.writeAsync(cache.defaultDisk, key, account)
    }

    fun getSelfRoom(): Observable<Room> {
        // The room request waits for a profile; if that upstream emits nothing, no room is fetched
        // and nothing is emitted.
        return getUserProfileCanIgnoreApiRequest().flatMap({
            liveApi.getLiveRoom()
        }).subscribeOn(Schedulers.io()).map {
            // Every emitted room also becomes the current user room in LiveConfig.liveContext.
            LiveConfig.liveContext.userRoom = it
            return@map it
        }
    }

    fun getRoomInfo(roomId: String?): Observable<Room> {
        return liveApi.roomInfo(roomId)
    }

    fun follow(suid: Int): Observable<Boolean> {
        // Responses without data are dropped, so the stream can complete with no value instead of
        // emitting false.
        return welvilinApi.addRelation("follow", suid, null).filter { t -> t.data != null }.map { (it.data as HandleResult).result }
    }

    fun getReplays(suid: Int, skip: Int, limit: Int): Observable<EpisodeBundle> {
        return welvilinApi.getReplays(suid.toString(), skip, limit, "desc").map { it.data as EpisodeBundle }
    }

    fun blockUser(blockSuid: Int, suid: Int? = null): Observable<Boolean> {
        // Unlike follow and unfollow, the response data is cast to HandleResult without a null
        // filter.
        return welvilinApi.addRelation("block", blockSuid, suid).map { (it.data as HandleResult).result }
    }

    fun unBlockUser(blockSuid: Int, suid: Int? = null): Observable<Boolean> {
        return welvilinApi.deleteRelation("block", blockSuid, suid).map { (it.data as HandleResult).result }
    }

    fun setReminder(suid: Int): Observable<Boolean> {
        return welvilinApi.addRelation("remind", suid, null).map { (it.data as HandleResult).result }
    }

    fun unSetReminder(suid: Int): Observable<Boolean> {
        return welvilinApi.deleteRelation("remind", suid, null).map { (it.data as HandleResult).result }
    }

    fun unSetAdmin(suid: Int): Observable<Boolean> {
        return welvilinApi.deleteRelation("admin", suid, null).map { (it.data as HandleResult).result }
    }

    fun getAdminList(skipMs: Long, limit: Int): Observable<SocialUserList> {
        return welvilinApi.getRelations("admin", null, skipMs, limit).map { it.data as SocialUserList }
    }

    fun getBlockList(skipMs: Long, limit: Int): Observable<SocialUserList> {
        return welvilinApi.getRelations("block", null, skipMs, limit).map { it.data as SocialUserList }
    }

    fun unfollow(suid: Int): Observable<Boolean> {
        return welvilinApi.deleteRelation("follow", suid, null).filter { t -> t.data != null }.map { (it.data as HandleResult).result }
    }

    fun getSocialData(targetSuid: Int, suid: Int? = null, forceApi: Boolean = false): Observable<SocialData> {
        // Runs on subscribe and completes empty on a miss, so the merge then only carries the API
        // value.
        val cacheObservable = Observable.create<SocialData> {
            val socialDataCache = getSocialDataFromCache(targetSuid, suid)
            if (socialDataCache != null) {
                it.onNext(socialDataCache)
            }
            it.onComplete()
        }
        // Despite its name this is derived from suid: null or 0 both send null to the API, meaning
        // the signed-in viewer.
        val targetSuidValue = suid ?: 0
        val socialDataObservable = welvilinApi.getSocialData(targetSuid, if (targetSuidValue == 0) null else targetSuidValue)
                .filter { t -> t.data != null }.map { it.data as SocialData }
                .doOnNext { saveSocialDataToCache(targetSuid, suid, it) }
        // With forceApi the cache is not read but still rewritten. Otherwise the merge subscribes
        // to the cache source first, so a cached value normally arrives before the network one and
        // subscribers can get two values.
        return when (forceApi) {
            true -> socialDataObservable
            else -> Observable.merge(cacheObservable, socialDataObservable)
        }
    }

    fun getUserProfile(suid: Int? = null, forceApi: Boolean = false): Observable<UserProfile> {
        val cacheObservable = Observable.create<UserProfile> {
            val socialDataCache = getUserProfileFromCache(suid)
            if (socialDataCache != null) {
                // The true flag marks a cached profile; the API path below passes false.
                it.onNext(UserProfile(socialDataCache, true))
            }
            it.onComplete()
        }
        // 0 and null both ask the API for the signed-in user's own profile.
        val valueSuid = if (suid == 0) null else suid
        val socialDataObservable = welvilinApi.getAccountProfile(valueSuid).subscribeOn(Schedulers.io()).filter { t -> t.data != null }.map {
            (it.data as Account).let { account ->
                saveUserProfileToCache(account)
                UserProfile(account, false)
            }
        }
        return when (forceApi) {
            true -> socialDataObservable
            else -> Observable.merge(cacheObservable, socialDataObservable)
        }
    }


    fun updateAccountProfile(
            photos: List<String>?,
            userName: String?,
            gender: Long?,
            birthday: String?,
            aboutMe: String?,
            hideLocation: Boolean?,
            countryCode: String?,
            interestedCategories: List<String>?
    ): Observable<Account> {

        // Only fields the caller actually set go in, under the API's snake_case names; null means
        // leave unchanged.
        val profileData = HashMap<String, Any?>()
        photos?.let {
            // An empty photo list is treated like null and sends nothing.
            if (it.isNotEmpty()) {
                profileData["photos"] = it
                val photos = it.size
            }
        }
        if (!TextUtils.isEmpty(userName)) {
            profileData["user_name"] = userName
        }
        gender?.let {
            // -1 is treated as no gender chosen and is not sent.
            if (it != -1L) {
                profileData["gender"] = it
                val message = "update gender : $it"
            }
        }

        // Unlike userName, birthday and aboutMe are sent even when empty, as long as they are not
        // null.
        birthday?.let {
            profileData["birthday"] = it
        }
        aboutMe?.let {
            profileData["description"] = it
            val length = it.length
        }

        countryCode?.let {
            if (!TextUtils.isEmpty(it)) {
                profileData["country_code"] = it
                val displayCountry = Locale("", it).displayCountry
            }
        }
        hideLocation?.let {
            profileData["hide_location"] = it
            val message = "update hideLocation$it"
        }
        // A non-null list is always sent, empty or not, as an array.
        interestedCategories?.let {
            val category: Array<out Any?> = it.toTypedArray()
            profileData["interested_category_ids"] = category
        }

        val data = HashMap<String, Any?>()
        // With nothing set, for example all arguments null or only gender -1, no request is made
        // and the stream fails with "account profile nothing to update".
        if (profileData.size > 0) {
            data["profile_data"] = profileData
            // The returned account replaces the cached profile under its normalized suid.
            return welvilinApi.updateAccountProfile(data).map { (it.data as Account) }.doOnNext { saveUserProfileToCache(it) }
        } else {
            return Observable.error(Throwable("account profile nothing to update"))
        }
    }

    fun updateOrCreateRoom(name: String, coverUrl: String?, tag: String?, language: String?, notice: String?, callSwitch: Boolean?, explicit: Boolean?, isNotifyFans: Boolean = false, isPrivate: Boolean? = false): Observable<Room> {
        // Targets the room in LiveConfig.userRoom, passing a null id when there is none; liveFrom,
        // liveTo and brief stay null.
        return updateOrCreateRoom(LiveConfig.userRoom?.id, name, coverUrl, tag, language, notice, callSwitch, explicit, isNotifyFans = isNotifyFans, isPrivate = isPrivate)
    }

    /** The screens' name for [updateOrCreateRoom] on the user's own room. */
    fun updateRoom(name: String, coverUrl: String?, tag: String?, language: String?, notice: String?, callSwitch: Boolean?, explicit: Boolean?, isNotifyFans: Boolean = false, isPrivate: Boolean? = false): Observable<Room> {
        return updateOrCreateRoom(name, coverUrl, tag, language, notice, callSwitch, explicit, isNotifyFans, isPrivate)
    }

    /** The screens' name for [updateOrCreateRoom] on a given room; only the values given change. */
    fun updateRoom(roomId: String?, name: String? = null, coverUrl: String? = null, tag: String? = null, language: String? = null, notice: String? = null, callSwitch: Boolean? = null, explicit: Boolean? = null, notifyFans: Boolean? = null, isPrivate: Boolean? = null): Observable<Room> {
        // notifyFans is forwarded as isNotifyFans; unlike the other overload its name and notify
        // flag are nullable and default to null.
        return updateOrCreateRoom(roomId, name, coverUrl, tag, language, notice, callSwitch, explicit, isNotifyFans = notifyFans, isPrivate = isPrivate)
    }

    fun updateOrCreateRoom(
            roomId: String?,
            name: String? = null,
            coverUrl: String? = null,
            tag: String? = null,
            language: String? = null,
            notice: String? = null,
            callSwitch: Boolean? = null,
            explicit: Boolean? = null,
            liveFrom: Long? = null,
            liveTo: Long? = null,
            brief: String? = null,
            isNotifyFans: Boolean? = null,
            isPrivate: Boolean? = null
    ): Observable<Room> {
        // A profile is resolved first, from cache or the API, before any room request.
        return getUserProfileCanIgnoreApiRequest()
                .flatMap(RoomInfoUpdater<Any, Any>(this, roomId, name, coverUrl, tag, notice, brief, liveFrom, liveTo, callSwitch, explicit, isNotifyFans, isPrivate, language))
                .doOnNext(RoomStateSetter.INSTANCE)
    }

    fun getUserList(roomId: String, type: String, skip: Int, limit: Int, vararg fields: String): Observable<LiveUserList> {
        // Field names are sent as one comma-separated value, for example "name" and "avatar"
        // become "name,avatar".
        return liveApi.getUserList(roomId, type, skip, limit, fields.asList().joinToString(","))
    }

    fun reportCallOut(suid: Int, roomId: String): Completable {
        // Sent as a form map with the keys suid and room_id.
        val postData = HashMap<String, Any>()
        postData["suid"] = suid
        postData["room_id"] = roomId
        return liveApi.reportCallOut(postData)
    }

    fun liveRoomList(language: String?, tag: String?, skip: Int, limit: Int): Observable<LiveRoomList> {
        // Sends the device's default language alongside the requested language filter.
        return liveApi.getLiveRoomList(Locale.getDefault().language, language, tag, skip, limit)
    }

    fun getRoomCurStats(roomId: String): Observable<RoomCurStats> {
        return liveApi.roomLiveStats(roomId)
    }

    fun getUserChannels(suid: Int, skip: Int, limit: Int): Observable<ChannelBundle> {
        return welvilinApi.getUserChannels(suid, skip, limit).map {
            it.data as ChannelBundle
        }
    }

    fun getUserProfileCanIgnoreApiRequest(suid: Int? = null): Observable<UserProfile> {
        return Observable.create<Account> {
            // A miss is turned into a default Account so the next step always receives a value.
            val accountProfile: Account? = getUserProfileFromCache(suid)
            it.onNext(accountProfile ?: Account())
            it.onComplete()
        }.subscribeOn(Schedulers.io()).flatMap {
            val accountProfile: Account = it ?: Account()
            // A cached profile with a non-zero suid is used as is, with no network call.
            if (accountProfile.suid != 0) {
                return@flatMap Observable.just(UserProfile(accountProfile, true))
            }
            // 0 is sent as null, meaning the signed-in user.
            val valueSuid = if (suid == 0) null else suid
            // If AccountValidFilter rejects the response, this emits nothing, and callers that
            // flatMap on it, such as getSelfRoom and updateOrCreateRoom, then emit nothing either.
            return@flatMap welvilinApi.getAccountProfile(valueSuid).subscribeOn(Schedulers.io()).map(AccountDefaulter<Any, Any>(`LiveDataManager$r`(this@LiveDataManager, valueSuid))).filter(AccountValidFilter.INSTANCE as AccountValidFilter<Any>).map(UserProfileMapper<Any, Any>(`LiveDataManager$r`(this@LiveDataManager, valueSuid)))
        }
    }

    // The live screens' names for the calls above.

    fun saveSocialData(targetSuid: Int?, suid: Int?, socialData: SocialData?) = saveSocialDataToCache(targetSuid, suid, socialData)

    fun getCachedSocialData(targetSuid: Int?, suid: Int?): SocialData? = getSocialDataFromCache(targetSuid, suid)

    fun unblockUser(blockSuid: Int, suid: Int? = null): Observable<Boolean> = unBlockUser(blockSuid, suid)

    fun removeAdmin(suid: Int): Observable<Boolean> = unSetAdmin(suid)

    fun remindUser(suid: Int): Observable<Boolean> = setReminder(suid)

    fun cancelRemindUser(suid: Int): Observable<Boolean> = unSetReminder(suid)

    /** The room of the user [suid] (api/live/room?suid=). */
    fun getRoom(suid: Int): Observable<Room> = liveApi.getRoom(suid)

    fun requestRoomInfo(roomId: String?): Observable<Room> = getRoomInfo(roomId)

    /** The room [roomId] (api/live/room?room_id=). */
    fun getRoom(roomId: String?): Observable<Room> = getRoomInfo(roomId)

    /** Starts broadcasting [room]: api/live/room/start, then the room as it now stands. */
    fun startLive(room: Room): Observable<Room> =
            liveApi.startLiveRoom().flatMap { getRoomInfo(it.roomId ?: room.id) }

    /**
     * Loads the signed-in user's profile from the API and installs it as the live user
     * (LiveConfig.userInfo) when it is valid.
     */
    fun fetchUserInfo(): Observable<UserProfile> =
            getUserProfile(null, true).doOnNext {
                // Always a fresh API profile because forceApi is true; getUserProfile still writes
                // it to the cache.
                val info = it.account.toLiveUserInfo()
                // An invalid profile leaves the previous LiveConfig.userInfo in place.
                if (info.isValid()) LiveConfig.userInfo = info
            }

    /** Signs in to the live service: the live user is loaded. */
    fun login(): Observable<UserProfile> = fetchUserInfo()

    /** A room token kept in the memory cache under [key]; null when none is kept. */
    fun getCachedToken(key: String): RtcToken? = cache.getFromMemory(key, RtcToken::class.java)

    /**
     * Written only to the memory map with no disk write, unlike social data and profiles;
     * getCachedToken reads the memory side too.
     */
    fun putCachedToken(key: String, token: RtcToken) {
        cache.objectCache.put(key, token)
    }

    /** The signed-in user's own room (MainActivity offers to resume it). */
    fun getLiveRoom(): Observable<Room> = getSelfRoom()

    /** getReplays under the name LivePersonalReplaysFragment calls. */
    fun getPersonalReplays(suid: Int, skip: Int, limit: Int): Observable<EpisodeBundle> = getReplays(suid, skip, limit)
}
