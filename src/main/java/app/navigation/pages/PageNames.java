package app.navigation.pages;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps a page key to its short page name and holds per-event source filters. Both maps are filled
 * once in the static initializer, which runs before any method of this class. They are plain
 * public HashMaps, so any later writes from several threads need outside locking.
 */
public class PageNames {
    /**
     * Keys are mostly fully qualified class names, written out as text: moving or renaming a
     * class needs its entry changed. A few keys are literal strings and only match a caller passing
     * exactly that text.
     */
    public static HashMap<String, String> pageNames;
    /**
     * Event name to the sources allowed to report it. An event with no entry is always rejected.
     * An event whose list is empty accepts any source.
     */
    public static HashMap<String, List<String>> eventFilters;

    static
    {
        pageNames = new HashMap<>();
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment", "discover");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity", "category");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.SearchFragment", "search");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment", "search_result_channel");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment", "search_result_episode");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.audiobook.SearchAudiobooksFragment", "search_result_audiobook");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.network.SearchNetworksFragment", "search_result_network");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.audio.SearchAudioEpisodesFragment", "search_result_audio");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew", "subscribed_channels");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity", "downloads_episodes");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity", "downloads_running");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity", "playlist");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity", "history");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity", "tag_edit");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectActivity", "tag_add_channel");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.tag.TagListActivity", "tag_list");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity", "channel");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment", "channel_episode");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment", "channel_details");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.community.channel.ChannelPostsFragment", "channel_comments");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity", "episode_comments");
        // These keys are not class names. The player screen is looked up by its media kind, so
        // "audio" gives "player" and "video" gives "playerv".
        pageNames.put("audio", "player");
        pageNames.put("video", "playerv");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment", "profile");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity", "login");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.login.TranslucentFullscreenLoginActivity", "drawer_login");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity", "notification");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.settings.SettingsActivity", "settings");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity", "opml_import");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity", "opml_select");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity", "episode_list");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.main.BrandActivity", "wizard");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity", "new_releases");
        pageNames.put("fm.welvilin.locker.LockerPlayerActivity", "screen_lock_player");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.iap.GoPremiumFragment", "go_premium");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.iap.ChannelPaymentFragment", "content_premium");
        pageNames.put("fm.welvilin.locker.settings.LockerSettingActivity", "slp_setting");
        pageNames.put("fm.welvilin.locker.settings.LockerThemePreviewActivity", "theme_detail");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity", "networks");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity", "network_detail");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity", "network");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity", "profile_edit");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity", "cl_share");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity", "cl_share_import");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletActivity", "wallet_home");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.playlist.EpisodesShareActivity", "cpl_share");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity", "audiobook");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment", "favorites_podcast");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity", "radio_player");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.radio.FavRadioFragment", "favorites_radio");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.radio.RadioFavFragment", "radio_favorite");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.radio.TopRadioFragment", "radio_top_chart");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.radio.SearchRadioFragment", "search_result_radio");
        // Literal tab keys. A lookup by the hosting class name will not find these names.
        pageNames.put("community_tab_followed", "community_followed");
        pageNames.put("community_tab_hot", "community_hot");
        pageNames.put("community_tab_new", "community_new");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity", "topic_detail");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity", "create_post");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity", "post_detail");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment", "search_result_community");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity", "sleep");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity", "soundeffect");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment", "add_to_playlist");
        pageNames.put("fm.welvilin.audio.radio.podcast.ui.personal.stats.ListeningStatsActivity", "listen_stats");

        pageNames.put("fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity", "new_welcome");

        /* live page map */
        Map<String, String> sMapPageNames = pageNames;
        sMapPageNames.put("fm.welvilin.live.ui.rooms.LiveRoomsActivity", "lv_rm_more");
        sMapPageNames.put("fm.welvilin.live.ui.LiveSearchFragment", "lv_user_srch_ret");
        sMapPageNames.put("fm.welvilin.live.ui.room.listener.RoomFragment", "lv_rm_listener");
        sMapPageNames.put("fm.welvilin.live.ui.topfans.TopFansActivity", "lv_top_fans");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment", "lv_rm_creator");
        sMapPageNames.put("fm.welvilin.live.ui.room.RoomSetupActivity", "lv_rm_setup");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.BroadcasterLiveDataFragment", "lv_rm_edit");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.AdminListActivity", "lv_admin_list");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.BlockListActivity", "lv_block_list");
        sMapPageNames.put("fm.welvilin.live.ui.room.listener.VoiceCallFragment", "lv_call_in");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.VoiceCallListDialogFragment", "lv_listener_list");
        sMapPageNames.put("fm.welvilin.live.ui.personal.LivePersonalActivity", "lv_profile");
        // One activity has two page names, chosen by a ":fans" or ":following" suffix on its class
        // name. The bare class name has no entry, so getPageName returns null for it.
        sMapPageNames.put("fm.welvilin.live.ui.personal.FollowListActivity" + ":fans", "lv_fans");
        sMapPageNames.put("fm.welvilin.live.ui.personal.FollowListActivity" + ":following", "lv_following");
        sMapPageNames.put("fm.welvilin.live.ui.personal.MyFollowingRoomsActivity", "lv_my_following");
        sMapPageNames.put("fm.welvilin.live.ui.personal.LiveCoverBrowserActivity", "lv_profile_img");
        sMapPageNames.put("fm.welvilin.live.ui.topfans.TopFansActivity", "lv_top_fans");
        sMapPageNames.put("fm.welvilin.live.ui.coin.MyLiveCoinActivity", "lv_my_coins");
        sMapPageNames.put("fm.welvilin.live.ui.coin.MyLiveCoinTransactionsFragment", "lv_transactions_coin");
        sMapPageNames.put("fm.welvilin.live.ui.coin.MyLiveDiamondTransactionsFragment", "lv_transactions_dmd");
        sMapPageNames.put("fm.welvilin.live.ui.coin.MyLiveDiamondActivity", "lv_my_diamonds");
        sMapPageNames.put("fm.welvilin.live.ui.coin.CashOutActivity", "lv_cash_out");
        sMapPageNames.put("fm.welvilin.live.ui.room.promo.RewardCoinDialog", "lv_newbie_coins");
        sMapPageNames.put("fm.welvilin.live.ui.room.LiveAppointmentActivity", "lv_schedule");
        sMapPageNames.put("fm.welvilin.live.ui.room.broadcaster.BroadcasterClosedFragment", "lv_rm_creator_end");
        sMapPageNames.put("fm.welvilin.live.ui.room.listener.RoomClosedFragment", "lv_rm_listener_end");
        /* end live page map */

        eventFilters = new HashMap<>();
        // Both lists start empty, so these two events accept every source. Once a source is added
        // to a list, only the listed sources pass.
        eventFilters.put("episode_play", new ArrayList<>());
        eventFilters.put("action_play", new ArrayList<>());
    }

    /**
     * Returns "" for a null or empty key, but null for a non-empty key with no entry. For example,
     * getPageName("") gives "" and getPageName("unknown") gives null. Callers must handle both
     * results.
     */
    public static String getPageName(String key) {
        if (!TextUtils.isEmpty(key)) {
            return pageNames.get(key);
        }
        return "";
    }

    /**
     * Decides whether event key may be reported from source. The checks run in a fixed order: the
     * key, then whether the event has an entry, then whether the list is empty, then the source.
     * With the current filters, isEventAllowed("episode_play", null) is true and
     * isEventAllowed("other", "x") is false.
     */
    public static boolean isEventAllowed(String key, String source) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        List<String> filter = eventFilters.get(key);
        // Unlisted events are refused even when a source is given.
        if (filter == null) {
            return false;
        }
        // an empty filter allows every source
        if (filter.size() <= 0) {
            return true;
        }
        // This runs only after the empty-filter check. A null or empty source therefore passes an
        // event with no restrictions, but fails one that lists its sources.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        if (filter.contains(source)) {
            return true;
        }
        return false;
    }
}
