/*
 * Keeps the app's persisted settings and counters as typed properties, each delegated to a binding
 * that PreferenceHolder's bind builds from a value class, a storage key and a lambda giving the
 * default. Property reads and writes pass through those delegates, so the key string, not the
 * property name, ties a property to its saved value. Some defaults use constructor inputs or the
 * moment of construction: the debug flag, remote config, the connectivity service, the app label,
 * a random id and the current time. A few delegates are exposed as fields and by index in the
 * companion, and non-null wrappers rename some nullable properties.
 */
package fm.welvilin.audio.radio.podcast.data.local

import kotlin.reflect.KProperty
import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.reflect.TypeToken
import app.config.remote.RemoteConfigRepository
import fm.welvilin.audio.radio.podcast.data.store.download.`DownloadConstant$DownloadOrder`
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import fm.welvilin.audio.radio.podcast.ui.personal.SortType
import fm.welvilin.local.data.PreferenceHolder
import fm.welvilin.net.GsonUtil
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The constructor parameters aren't kept as fields: context and preferenceName go up to
 * PreferenceHolder, and context, remoteConfig and debug live on only inside the default lambdas
 * that capture them.
 */
@Singleton
class PreferencesManager @Inject constructor(
    context: Context,
    preferenceName: String,
    remoteConfig: RemoteConfigRepository,
    debug: Boolean
) : PreferenceHolder(context, preferenceName) {

    /**
     * Every bound property has a nullable type even when its default is non-null, so callers
     * supply their own fallback (?: or !!); the wrappers at the end of the class do this for a few
     * keys.
     */
    var activationReported: Boolean? by bind(Boolean::class, "activation_reported") { false }
    /**
     * The only String binding whose default lambda returns null rather than a string, so readers
     * of this one must handle null even when nothing has been written.
     */
    var installChannel: String? by bind(String::class, "install_channel") { null }

    // Default device id: MD5 hex of a random UUID, computed once at construction
    var deviceId: String? by run<kotlin.properties.ReadWriteProperty<PreferenceHolder, String?>> {
        // A new UUID is drawn on each construction, so the default offered for pref_device_id
        // differs from one instance to the next.
        val uuid = UUID.randomUUID().toString()
        val id = try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(uuid.toByteArray(Charsets.UTF_8))
            val bytes = digest.digest()
            val buffer = StringBuilder()
            for (b in bytes) {
                // The mask turns a signed byte into 0..255 before formatting: byte -1 gives 255
                // and "ff", where toInt alone would give -1 and "ffffffff". Values below 16 get
                // one digit with no padding, so 0x0a adds just "a" and the result can be shorter
                // than 32 characters.
                buffer.append(Integer.toHexString(b.toInt() and 0xff))
            }
            buffer.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
        // bind runs inside run, and the delegate it returns is what deviceId uses; the lambda only
        // hands back the captured id, so the hashing happens once per instance, not on each read.
        bind(String::class, "pref_device_id") { id }
    }
    var streamMobileData: Boolean? by bind(Boolean::class, "pref_stream_mobile_data") { false }
    var downloadMobileData: Boolean? by bind(Boolean::class, "pref_download_mobile_data") { false }
    /**
     * Pictures default to allowed on mobile data, while streaming and downloading above default to
     * not allowed.
     */
    var picsMobileData: Boolean? by bind(Boolean::class, "pref_pics_mobile_data") { true }
    var isAutoDownload: Boolean? by bind(Boolean::class, "pref_auto_download") { false }
    var isAutoDownloadNew: Boolean? by bind(Boolean::class, "pref_auto_download_new") { false }
    var pushSwitchSub: Boolean? by bind(Boolean::class, "pref_push_switch_sub") { true }
    var pushSwitchRecommend: Boolean? by bind(Boolean::class, "pref_push_switch_recommend") { true }
    var switchNewsletterSubscription: Boolean? by bind(Boolean::class, "pref_switch_newsletter_subscription") { false }
    /**
     * The default follows the constructor's debug flag rather than a constant, so two instances
     * built with different flags offer different defaults for the same key.
     */
    var debugModle: Boolean? by bind(Boolean::class, "pref_debug_model") { debug }
    var accountInfo: String? by bind(String::class, "pref_account_info") { "" }
    var deviceToken: String? by bind(String::class, "pref_device_token") { "" }
    var sexAbove18: Boolean? by bind(Boolean::class, "channel_sex_above_18") { false }
    var allABTest: String? by bind(String::class, "pref_all_ab_test") { "" }
    var uploadAudioInfo: String? by bind(String::class, "pref_upload_audio_info") { "" }
    var searchHistory: String? by bind(String::class, "pref_search_history") { "" }

    /**
     * Stored as the Int from DisplayType.GRID4.value (and SortType.TIME.value below) rather than
     * as the enum, so saved values are tied to those numbers; renumbering the enums would change
     * what older saved ints mean.
     */
    var subscribedStyle: Int? by bind(Int::class, "pref_subscribed_style") { DisplayType.GRID4.value }
    var subscribedSort: Int? by bind(Int::class, "pref_subscribed_sort") { SortType.TIME.value }
    var firstLaunch: Boolean? by bind(Boolean::class, "pref_first_launch") { true }
    var pushSwitchComment: Boolean? by bind(Boolean::class, "pref_push_switch_comment") { true }
    //消息点
    var showNotificationDot: Boolean? by bind(Boolean::class, "pref_show_notification_dot") { false }

    var autoDownloadedDelete: Boolean? by bind(Boolean::class, "pref_auto_downloaded_delete") { false }

    var autoDeleteOpenTimestamp: Long? by bind(Long::class, "pref_auto_delete_open_timestamp") { 0L }

    var interestedCategoryIds: String? by bind(String::class, "interested_category_ids") { "" }

    var monitorAudioFocus: Boolean? by bind(Boolean::class, "pref_monitor_audio_focus") { true }

    /**
     * The property name and key differ (loginCard versus ignore_login_card); only the key matters
     * to stored data, so renaming the property is harmless but changing the key string leaves
     * earlier saved values unread.
     */
    var loginCard: Boolean? by bind(Boolean::class, "ignore_login_card") { false }

    var ignoreLoginCardTime: Long? by bind(Long::class, "pref_ignore_login_card_time") { 0L }

    var ignoreAutoDeleteCard: Boolean? by bind(Boolean::class, "ignore_auto_delete_card") { false }

    var accountTransToFirebase: String? by bind(String::class, "account_trans_to_firebase") { "" }

    var lastEpisodeIndex: Int? by bind(Int::class, "pref_last_episode_index") { 0 }

    var recommendChannelUpdateTime: Long? by bind(Long::class, "pref_recommend_channel_update_time") { 0L }

    var recommendChannelCount: Int? by bind(Int::class, "pref_recommend_channel_count") { 0 }

    var storagePath: String? by bind(String::class, "pref_storage_path") { "" }

    var episodeClkFrom: String? by bind(String::class, "episode_clk_from") { "bar" }

    var shareAppTextVersion: String? by bind(String::class, "share_app_text_ver") { "" }

    var abSearchUi: String? by bind(String::class, "pref_ab_search_ui") { "A" }

    var reportCompetitor: Long? by bind(Long::class, "report_competitor") { 0L }

    var hasInitChannelSetting: Boolean? by bind(Boolean::class, "has_init_channel_setting") { false }

    var pushSwitchSubNew: Boolean? by bind(Boolean::class, "push_switch_sub_new") { true }

    /**
     * Same scheme as the subscribed style: the default is an enum's value number, and stored ints
     * are read back against those numbers.
     */
    var downloadOrder: Int? by bind(Int::class, "pref_download_order") { `DownloadConstant$DownloadOrder`.RELEASE_TIME_ACS.value }
    var downloadStyleUI: Int? by bind(Int::class, "pref_download_style_ui") { EpisodesListUIStyle.LIST.value }
    var newReleaseStyleUI: Int? by bind(Int::class, "pref_new_release_style_ui") { 1 }

    var lastIgnoreShareTwitter: Long? by bind(Long::class, "last_ignore_share_twitter") { -1L }
    /**
     * The key pref_play_next doesn't match the property name; keep the key exactly when renaming.
     */
    var skipPlayNext: Boolean? by bind(Boolean::class, "pref_play_next") { true }
    var oldestToNewest: Boolean? by bind(Boolean::class, "pref_oldest_to_newest") { false }
    var continuousPlayback: Boolean? by bind(Boolean::class, "pref_continuous_playback") { true }
    var isUseRemoteButtonSkips: Boolean? by bind(Boolean::class, "pref_remote_button_skips") { false }

    var autoRemovePlaylist: Boolean? by bind(Boolean::class, "pref_auto_remove_playlist") { false }
    var refreshNewId: Long? by bind(Long::class, "pref_refresh_new_id") { 0L }

    var showChannelSettingGuide: Boolean? by bind(Boolean::class, "show_channel_setting_guide_1") { false }

    var loadEpisodeStatusLimit: Int? by bind(Int::class, "load_episode_status_limit") { 2000 }

    /**
     * The default reflects the network at the moment the default lambda runs, not a fixed value.
     */
    var connectedToWifi: Boolean? by bind(Boolean::class, "pref_connected_to_wifi") {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A failed cast, a missing service or no active network makes the left side null, and null
        // compared with TYPE_WIFI is false; any non-Wi-Fi type, such as mobile, is also false.
        manager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }

    var pauseForInterruptions: Boolean? by bind(Boolean::class, "pref_pause_for_interruptions") { false }

    /**
     * -1 is both the default here and the fallback homepageTab uses when this reads null, so the
     * two paths agree.
     */
    var personalizeHomepage: Int? by bind(Int::class, "pref_personalize_homepage") { -1 }
    var lastHomePage: Int? by bind(Int::class, "pref_last_homepage") { 0 }
    var lastChangeHomepageTime : Long? by bind(Long::class, "pref_last_changed_homepage_time") { -1L }
    var showSimilarEpisodes: Boolean? by bind(Boolean::class, "pref_show_similar_episodes") { true }
    var showEpisodesCover: Boolean? by bind(Boolean::class, "pref_show_episodes_cover") { true }

    var slpEnable: Boolean? by bind(Boolean::class, "slp_enable") { false }
    var slpTipClose: Long? by bind(Long::class, "slp_tip_close") { 0L }

    /**
     * 此字段用来标识twitter是否同步过订阅
     */
    var hasSyncedTwitter: Boolean? by bind(Boolean::class, "has_synced_twitter") { false }

    var mergedChannelSetting: Boolean? by bind(Boolean::class, "pref_merged_channel_setting") { false }

    var splashPromoMkt201710: Boolean? by bind(Boolean::class, "splash_promo_mkt_201710") { false }
    var fetchMktImgCount: Int? by bind(Int::class, "fetch_mkt_img_count") { 0 }
    var splashPromoVersion: String? by bind(String::class, "splash_promo_version") { "0" }
    var splashConfigJson: String? by bind(String::class, "splash_config_json") { "" }
    var splashClickCount: Int? by bind(Int::class, "splash_click_count") { 0 }
    var splashShowCount: Int? by bind(Int::class, "splash_show_count") { 0 }
    var splashLastShowTime: Long? by bind(Long::class, "splash_last_show_time") { 0L }
    /**
     * -1L is the default here and also what getFirstLaunchTime returns for a null read, so both
     * cases give the same -1.
     */
    var appInstallTime: Long? by bind(Long::class, "app_install_time") { -1L }

    /** When the episode player's promotion banner last showed (-1 never). */
    @JvmField val lastPromotionTimeDelegate = bind(Long::class, "last_promotion_time") { -1L }
    /**
     * lastPromotionTime delegates to the very object exposed in lastPromotionTimeDelegate, so code
     * holding the field and code using the property work on one key.
     */
    var lastPromotionTime: Long? by lastPromotionTimeDelegate

    /** When the app first ran (its install time), the start of a new user's hours. */
    fun getFirstLaunchTime(): Long = appInstallTime ?: -1L

    /** Plain writes under a key, where the episode player's sleep-locker tip keeps its choice. */
    fun putBoolean(key: String, value: Boolean) = set(key, value)

    /**
     * putBoolean and putLong hand their key straight to the inherited set; nothing here limits the
     * key to the ones the properties bind.
     */
    fun putLong(key: String, value: Long) = set(key, value)

    /*
    * 评论相关字段
     */
    var lastHotCommentId: String? by bind(String::class, "last_hot_comment_id") { "" }
    var lastFetchNewEidTime: Long? by bind(Long::class, "last_fetch_new_eid_time") { 0L }
    var lastPlaylistOrder: Int? by bind(Int::class, "last_playlist_order") { 0 }

    var fetchReportContent: Long? by bind(Long::class, "fetch_report_content") { 0L }

    var epPlayedTimes :Int? by bind(Int::class, "ep_played_times") { 0 }

    var recommandationGroupId :Int? by bind(Int::class, "recommandation_group_id") { 0 }

    var useDataDownloadJustOnce : Boolean? by bind(Boolean::class, "pref_use_data_download_just_once") { false }
    /**
     * The two just-once flags start opposite: downloading defaults to false, playing to true.
     */
    var useDataPlayJustOnce : Boolean? by bind(Boolean::class, "pref_use_data_play_just_once") { true }
    //补锁屏
    var lockerThemeSelectedPkg : String? by bind(String::class, "locker_theme_selected_pkg") { "" }
    var lockerThemeLikePkg : Boolean? by bind(Boolean::class, "locker_theme_like_pkg") { false }
    /**
     * The default is the application's label from the package manager, read through the captured
     * context when the default is computed.
     */
    var lockerThemeSelectedPkgTitle : String? by bind(String::class, "locker_theme_selected_pkg_title") {
        context.applicationInfo.loadLabel(context.packageManager).toString()
    }
    var paymentPremiumLastPromoCodeInfo : String? by bind(String::class, "payment_premium_last_promo_code_info") { "" }

    /*
     * 兴趣标签相关
     */
    var tagsRecent: String? by bind(String::class, "pref_tags_recent") { "" }
    var tagsSelected: String? by bind(String::class, "pref_tags_selected") { "" }
    var tagsSelectedDownload: String? by bind(String::class, "pref_tags_selected_download") { "" }
    var eventloggerUserAccessory :Long? by bind(Long::class, "pref_eventlogger_user_accessory") { 0L }
    var selectedGenres: String? by bind(String::class, "selected_genres") { "" }
    var dislikeGuideShowTime: Long? by bind(Long::class, "dislike_guide_show_time") { -1L }
    /**
     * These dislike counters start at -1L rather than 0, so adding one to the default gives 0, not
     * 1.
     */
    var dislikeGuideShowCount: Long? by bind(Long::class, "dislike_guide_show_count") { -1L }
    var dislikeClickCount: Long? by bind(Long::class, "dislike_click_count") { -1L }
    var lastLocationString: String? by bind(String::class, "pref_last_location_string") { "" }
    var lastLocationRefreshTime: Long? by bind(Long::class, "pref_last_location_refresh_time") { 0L }
    var lastFetchLocationTimestamp: Long? by bind(Long::class, "pref_last_fetch_location_timestamp") { 0L }

    var channelTagGuideShowed: Boolean? by bind(Boolean::class, "channel_tag_guide_showed") { false }

    var themeListLastFetchTimeOnUiCreate: Long? by bind(Long::class, "theme_list_last_fetch_time_on_ui_create") { 0L }

    var themeListRedhotLastClickTime: Long? by bind(Long::class, "theme_list_redhot_last_click_time") { 0L }

    var enableHolidayTheme: Boolean? by bind(Boolean::class, "pref_enable_holiday_theme") { true }
    var holidayConfigJson: String? by bind(String::class, "holiday_config_json") { "" }

    var showDownloadGuide :Boolean? by bind(Boolean::class, "pref_show_download_guide") { false }
    var showPlayBarClose :Boolean? by bind(Boolean::class, "pref_show_play_bar_close") { false }

    var userInfoIspremiumed : Boolean? by  bind(Boolean::class, "pref_user_info_ispremiumed") { false }

    /*
     * jump time
     */
    var forwardTimeMs :Long? by bind(Long::class, "pref_forward_time_ms") { 30000L }
    var rewindTimeMs :Long? by bind(Long::class, "pref_rewind_time_ms") { 10000L }

    // The skip lengths under the names the episode player's skip-time dialog reads and writes, kept in the
    // player's preferences, where the session's forward and rewind (PlayerCommandHandler, CustomActionsProvider) read them.
    fun getForwardTimeMs2(): Long? = app.prefs.AppPrefs.preferences?.getLong("pref_forward_time_ms", 30000L)

    /**
     * Writes go to AppPrefs.preferences with apply, which saves in the background; when
     * preferences is null the safe calls turn the whole write into a no-op.
     */
    fun setForwardTimeMs2(value: Long) { app.prefs.AppPrefs.preferences?.edit()?.putLong("pref_forward_time_ms", value)?.apply() }

    /**
     * Same key and 10000L default as rewindTimeMs but read through AppPrefs.preferences instead of
     * the bound delegate; returns null when that store is null, so callers need their own
     * fallback.
     */
    fun getRewindTimeMs2(): Long? = app.prefs.AppPrefs.preferences?.getLong("pref_rewind_time_ms", 10000L)

    fun setRewindTimeMs2(value: Long) { app.prefs.AppPrefs.preferences?.edit()?.putLong("pref_rewind_time_ms", value)?.apply() }

    /**
     * Key and name differ (the key says interval, the property timestamp); stored values are found
     * only by the key string.
     */
    var lastScheduleAutoDownloadTimestamp: Long? by bind(Long::class, "pref_schedule_auto_download_interval") { 0L }

    /**
     * The default comes from the remote config repository captured from the constructor, called
     * when the default is computed rather than fixed at build time.
     */
    var autoDownloadPlaylist : Boolean? by bind(Boolean::class, "pref_auto_download_playlist") { remoteConfig.getAndroidPlayAudioAutoRemove() }

    var splashAdLastDisplayTime : Long? by bind(Long::class, "splash_display_time") { 0L }
    var notifyDownloadedCount : Int? by bind(Int::class, "pref_notify_downloaded_count") { 0 }
    var downloadedCount : Int? by bind(Int::class, "pref_downloaded_count") { 0 }
    var isNeedShowGuideTag : Boolean? by bind(Boolean::class, "pref_need_show_guide_tag") { true }
    // Default is the time at which this manager was created
    var lastActiveAppTime : Long? by System.currentTimeMillis().let<Long, kotlin.properties.ReadWriteProperty<PreferenceHolder, Long?>> { now -> bind(Long::class, "pref_last_app_open_time") { now } }

    var isWalletMenuOpen: Boolean? by bind(Boolean::class, "pref_is_wallet_menu_open") { false }
    var isInstallTrackReported : Boolean? by bind(Boolean::class, "install_track_reported") { false }
    var splashDialogConfigUrl: String? by bind(String::class, "splash_dialog_config_uri") { "" }
    var splashDialogPromoVersion: String? by bind(String::class, "splash_dialog_promo_version") { "0" }
    var splashDialogClickCount: Int? by bind(Int::class, "splash_dialog_click_count") { 0 }
    var splashDialogShowCount: Int? by bind(Int::class, "splash_dialog_show_count") { 0 }
    var splashDialogLastShowTime: Long? by bind(Long::class, "splash_dialog_last_show_time") { 0L }

    var splashAdEnable: Boolean? by bind(Boolean::class, "splash_ad_enable") { false }


    var neworkListOrder :String? by bind(String::class, "neworkListOrder") { "trend" }
    var playtime :String? by bind(String::class, "pref_current_playtime") { "" }

    //是否弹出取消订阅频道弹窗
    var showUnsubscribeDialog: Boolean? by bind(Boolean::class, "showUnsubscribeDialog") { true }

    var isBadgeRemoved: Boolean? by bind(Boolean::class, "badge_removed") { false }

    /**
     * 上次进入音频播放页的音频ID和时间
     */
    var lastEnterPlayerEid:String? by bind(String::class, "last_enter_player_eid") { "" }
    var lastEnterPlayerTime:Long? by bind(Long::class, "last_enter_player_time") { 0L }

    /*shareAnimTime  进入分享动画的时间，count动画执行的次数*/
    var playerShareAnimTime:Long? by bind(Long::class, "player_share_anim_time") { 0L }
    var playerShareAnimCount:Int? by bind(Int::class, "player_share_anim_count") { 0 }

    var newReleaseOrder: Int? by bind(Int::class, "new_release_order") { 0 }

    var lastSyncTimestamp: Long? by bind(Long::class, "last_sync_timestamp") { 0L }

    var isWalletRedDotShowed:Boolean? by bind(Boolean::class, "pref_show_wallet_reddot") { true }

    var walletRedDotCountOfPersonal:Int? by bind(Int::class, "pref_show_personal_for_wallet_dot_click_num") { 0 }
    var isTaskCenterRedDotShowed:Boolean? by bind(Boolean::class, "pref_show_task_reddot") { true }

    var searchSuggestionCount:Int? by bind(Int::class, "pref_search_suggestion_count") { 0 }

    var searchSuggestionFetchTime:Long? by bind(Long::class, "pref_search_suggestion_fetch_time") { -1L }
    var showSearchSuggestion:Boolean? by bind(Boolean::class, "pref_show_search_suggestion") { false }

    var showAudiobookTimestamp:Long? by bind(Long::class, "pref_show_audiobook_timestamp") { -1L }

    /** The badge page's delegates (BadgeSwitchClickListener, BadgeRadioGroupListener): isBadgeEnable's and badgeNumberType's. */
    @JvmField val badgeEnableDelegate = bind(Boolean::class, "pref_badge_enable") { true }
    /**
     * subsBadgeCountTypeDelegate backs badgeNumberType below, and badgeEnableDelegate backs
     * isBadgeEnable, so listeners holding these fields and code using the properties share the
     * same two keys.
     */
    @JvmField val subsBadgeCountTypeDelegate = bind(Int::class, "pref_badge_number_type") { 0 }
    var isBadgeEnable: Boolean? by badgeEnableDelegate
    var badgeNumberType: Int? by subsBadgeCountTypeDelegate
    var radioGenre: String? by bind(String::class, "pref_radio_genre") { "" }
    var radioGenreId: String? by bind(String::class, "pref_radio_genre_id") { "" }

    var lastBadgeNumber: Int? by bind(Int::class, "pref_last_badge_number") { 0 }

    var liveVoiceTag: String? by bind(String::class, "pref_live_voice_tag") { "" }
    var liveJoinedRoom: String? by bind(String::class, "pref_joined_room") { "" }

    // JSON array of PayPal accounts, exposed through livePaypalAccounts
    private var livePaypalAccountList: String? by bind(String::class, "pref_lv_paypal_account_list") { "[]" }
    /**
     * Each get parses the stored JSON into a new list, so changing the returned list saves
     * nothing; assign a whole list to persist. The !! throws if the stored string is null, and
     * text that isn't a JSON array of strings makes Gson throw. The default "[]" reads as an empty
     * list.
     */
    var livePaypalAccounts: List<String>
        get() = GsonUtil.gson.fromJson(livePaypalAccountList!!, object : TypeToken<ArrayList<String>>() {}.type)
        set(value) {
            // Gson writes the list as a JSON array, for example listOf("a", "b") becomes
            // ["a","b"], replacing the whole stored string.
            livePaypalAccountList = GsonUtil.gson.toJson(value)
        }
    /**
     * Meant as a position in livePaypalAccounts; nothing here keeps it inside that list's size, so
     * readers must check bounds before indexing.
     */
    var livePaypalAccountIndex: Int? by bind(Int::class, "pref_lv_paypal_account_index") { 0 }

    var liveRewardCoined: Boolean? by bind(Boolean::class, "pref_lv_reward_coined") { false }

    /**
     * The key starts with prev_ rather than pref_, as do several keys further down; keep the exact
     * spelling, since stored values are found only by key.
     */
    var isLiveAutoRecord: Boolean? by bind(Boolean::class, "prev_lv_auto_record") { false }

    var isLogFirstSubscribe: Boolean? by bind(Boolean::class, "pref_log_first_subscribe") { false }
    var isLogFirstSearch: Boolean? by bind(Boolean::class, "pref_log_first_search") { false }
    var isLogFirstPlay: Boolean? by bind(Boolean::class, "pref_log_first_play") { false }

    /**
     * 最近一次主页展示促销活动弹窗时间
     */
    var lastPromotionDisplayTime: Long? by bind(Long::class, "pref_promotion_display_time") { -1L }

    /**
     * 取消收藏订阅弹窗
     */
    var showUnFollowTopicDialog: Boolean? by bind(Boolean::class, "pref_show_unfollow_topic_dialog") { true }

    var lastUploadJournalRecordTimestamp: Long? by bind(Long::class, "upload_journal_record_timestamp") { 0L }

    var meditationPlayerTimerDuration: Long? by bind(Long::class, "meditation_player_timer_duration") { -1L }
    /**
     * This delegate is shared: coverClickCountDelegate below is the same object and
     * playerSmallIconClickCount delegates to it, so all three read and write
     * player_abar_ic_cl_count.
     */
    @JvmField val playerSmallIconClickCountDelegate = bind(Int::class, "player_abar_ic_cl_count") { 0 }
    /** The cover's click count under the name the episode player's audio view reads. */
    @JvmField val coverClickCountDelegate = playerSmallIconClickCountDelegate
    @JvmField val playerPremiumShowTimeDelegate = bind(Long::class, "player_premium_show_time") { -1L }
    var playerSmallIconClickCount: Int? by playerSmallIconClickCountDelegate
    var playerPremiumShowTime: Long? by playerPremiumShowTimeDelegate

    var gpsDialogShowCount: Int? by bind(Int::class, "gps_dialog_show_count") { 0 }
    var gpsDialogShowTime: Long? by bind(Long::class, "gps_dialog_show_time") { 0L }
    var locationCountryCode: String? by bind(String::class, "location_country_code") { "" }
    var showLocationChangeDialog: Boolean? by bind(Boolean::class, "show_location_change_dialog") { false }
    var currentFocusMeditation: Int? by bind(Int::class, "current_focus_meditation") { 0 }
    /**
     * The key says interval while the property holds a timestamp; renaming the property is fine,
     * changing the key is not.
     */
    var lastReportTimestamp: Long? by bind(Long::class, "batch_report_interval") { 0L }

    var meditationCardExpand: Boolean? by bind(Boolean::class, "meditation_card_expand") { true }

    var activeListeningUuid: String? by bind(String::class, "prev_active_listening_uuid") { "" }
    var lastListeningReportTimestamp: Long? by bind(Long::class, "prev_last_listening_report_timestamp") { 0L }
    var lastTokenReportTimestamp: Long? by bind(Long::class, "prev_firebase_token_report_timestamp") { 0L }

    var appTheme: Int? by bind(Int::class, "app_theme") { 1 }

    var widgetEnable: Boolean? by bind(Boolean::class, "widget_enable") { false }

    var lastShowAppRestrictedSettings: Long? by bind(Long::class, "show_rm_restricted_dialog_interval") { 0L }

    var hadShowWelcomePage:Boolean? by bind(Boolean::class, "had_show_welcome") { false }

    var firstWeekAdImpTimes: Long? by bind(Long::class, "first_week_ad_imp_times") { 0L }
    var firstWeekActiveDays: Long? by bind(Long::class, "first_week_active_days") { 0L }

    var lastShowUnlockNotice: Long? by bind(Long::class, "last_show_unlock_notice") { 0L }
    var lastSyncJournalRecordTimestamp: Long? by bind(Long::class, "last_sync_journal_record_timeout") { 0L }
    var lastShowPlayStopWarningTimestamp: Long? by bind(Long::class, "last_show_play_stop_warning_timestamp") { 0L }
    var lastShowAppOpenAd: Long? by bind(Long::class, "last_show_app_open_ad") { 0L }


    var episodePlayTotalTime: Long? by bind(Long::class, "episode_play_total_time") { 0L }
    /**
     * The -1 default stays distinct from any logged minute count of 0 or more.
     */
    var previousLogPlayTimeM: Int? by bind(Int::class, "previous_log_play_time_m") { -1 }

    // MainActivity's names for these settings: non-null, over the same keys.
    var homepageTab: Int
        get() = personalizeHomepage ?: -1
        set(value) { personalizeHomepage = value }
    /**
     * Each of these wrappers maps a null read to the same value its backing property uses as
     * default, so callers see one value whether or not the key was ever written; setters write
     * straight through to the nullable property and its key.
     */
    var homepageTabTime: Long
        get() = lastChangeHomepageTime ?: -1L
        set(value) { lastChangeHomepageTime = value }
    var installTracked: Boolean
        get() = isInstallTrackReported ?: false
        set(value) { isInstallTrackReported = value }
    var welcomeShown: Boolean
        get() = hadShowWelcomePage ?: false
        set(value) { hadShowWelcomePage = value }
    /**
     * Falls back to 0L, matching the default bound for last_show_play_stop_warning_timestamp.
     */
    var lastPlaybackWarningTime: Long
        get() = lastShowPlayStopWarningTimestamp ?: 0L
        set(value) { lastShowPlayStopWarningTimestamp = value }
    /** Taps on the personal tab's red dot (it hides after the remote count). */
    var personalDotClickCount: Int
        get() = walletRedDotCountOfPersonal ?: 0
        set(value) { walletRedDotCountOfPersonal = value }
    /** Taps on the discover pop-up. */
    var discoverPopupClicks: Int? by bind(Int::class, "pref_discover_popup_click_count") { 0 }
    /**
     * Same wrapping for the discover pop-up counter: a null read becomes 0, which equals the bound
     * default.
     */
    var discoverPopupClickCount: Int
        get() = discoverPopupClicks ?: 0
        set(value) { discoverPopupClicks = value }

    /**
     * The array is built once with the class and has a fixed size of 154, so valid indices run 0
     * to 153; every slot except the five set below stays null, and a lookup at any other index
     * yields null.
     */
    companion object
    {
        /** The delegated properties by their order in the class, where the badge page's listeners name them (134, 135) and the episode player (148, 152, 153). */
        @JvmField val delegatedProperties: Array<KProperty<*>?> = arrayOfNulls<KProperty<*>>(154).also {
            // Slots 134 and 135 hold the properties backed by badgeEnableDelegate and
            // subsBadgeCountTypeDelegate, so an index and a delegate field reach the same keys.
            it[134] = PreferencesManager::isBadgeEnable
            it[135] = PreferencesManager::badgeNumberType
            // Slot 148 holds the property backed by lastPromotionTimeDelegate.
            it[148] = PreferencesManager::lastPromotionTime
            // Slots 152 and 153 hold the properties backed by the player delegates; these numbers
            // are written by hand, so adding or moving properties in the class does not change
            // them.
            it[152] = PreferencesManager::playerSmallIconClickCount
            it[153] = PreferencesManager::playerPremiumShowTime
        }
    }
}
