/*
 * Maps screen class names, plus a few literal string keys, to short page labels, and holds a table
 * of event names with the sources allowed for each. Both tables are static HashMaps filled once by
 * the static initializer when the class loads, so they are full before either lookup method can
 * run. getPageName reads only pageNames and isEventAllowed reads only eventFilters; the two tables
 * share no entries. Both fields are public and non-final, so other code can add, replace or swap
 * entries after load, and the lookups see those changes.
 */
package app.navigation.pages;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.community.channel.ChannelPostsFragment;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;
import fm.welvilin.audio.radio.podcast.ui.iap.ChannelPaymentFragment;
import fm.welvilin.audio.radio.podcast.ui.iap.GoPremiumFragment;
import fm.welvilin.audio.radio.podcast.ui.main.BrandActivity;
import fm.welvilin.audio.radio.podcast.ui.main.WelcomeActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.TranslucentFullscreenLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.EpisodesShareActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.stats.ListeningStatsActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletActivity;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity;
import fm.welvilin.audio.radio.podcast.ui.radio.FavRadioFragment;
import fm.welvilin.audio.radio.podcast.ui.radio.RadioFavFragment;
import fm.welvilin.audio.radio.podcast.ui.radio.TopRadioFragment;
import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;
import fm.welvilin.audio.radio.podcast.ui.search.audio.SearchAudioEpisodesFragment;
import fm.welvilin.audio.radio.podcast.ui.search.audiobook.SearchAudiobooksFragment;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsFragment;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;
import fm.welvilin.audio.radio.podcast.ui.search.network.SearchNetworksFragment;
import fm.welvilin.audio.radio.podcast.ui.search.post.SearchPostsFragment;
import fm.welvilin.audio.radio.podcast.ui.search.radio.SearchRadioFragment;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.TagListActivity;
import fm.welvilin.live.ui.LiveSearchFragment;
import fm.welvilin.live.ui.coin.CashOutActivity;
import fm.welvilin.live.ui.coin.MyLiveCoinActivity;
import fm.welvilin.live.ui.coin.MyLiveCoinTransactionsFragment;
import fm.welvilin.live.ui.coin.MyLiveDiamondActivity;
import fm.welvilin.live.ui.coin.MyLiveDiamondTransactionsFragment;
import fm.welvilin.live.ui.personal.FollowListActivity;
import fm.welvilin.live.ui.personal.LiveCoverBrowserActivity;
import fm.welvilin.live.ui.personal.LivePersonalActivity;
import fm.welvilin.live.ui.personal.MyFollowingRoomsActivity;
import fm.welvilin.live.ui.room.LiveAppointmentActivity;
import fm.welvilin.live.ui.room.RoomSetupActivity;
import fm.welvilin.live.ui.room.broadcaster.AdminListActivity;
import fm.welvilin.live.ui.room.broadcaster.BlockListActivity;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterClosedFragment;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterFragment;
import fm.welvilin.live.ui.room.broadcaster.BroadcasterLiveDataFragment;
import fm.welvilin.live.ui.room.broadcaster.VoiceCallListDialogFragment;
import fm.welvilin.live.ui.room.listener.RoomClosedFragment;
import fm.welvilin.live.ui.room.listener.RoomFragment;
import fm.welvilin.live.ui.room.listener.VoiceCallFragment;
import fm.welvilin.live.ui.room.promo.RewardCoinDialog;
import fm.welvilin.live.ui.rooms.LiveRoomsActivity;
import fm.welvilin.live.ui.topfans.TopFansActivity;
import fm.welvilin.locker.LockerPlayerActivity;
import fm.welvilin.locker.settings.LockerSettingActivity;
import fm.welvilin.locker.settings.LockerThemePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PageNames {
    /**
     * Most keys come from Class.getName(), the fully qualified class name, so a caller must pass
     * that exact string. The exceptions are the literal keys "audio", "video" and the three
     * "community_tab_*" keys, and two FollowListActivity keys that carry a ":fans" or ":following"
     * suffix. Values are the short labels returned by getPageName.
     */
    public static HashMap<String, String> pageNames;
    /**
     * Key is an event name and value is the list of sources allowed to report it. An empty list
     * means every source is allowed, and a key with no entry means the event is never allowed.
     */
    public static HashMap<String, List<String>> eventFilters;

    /**
     * Runs once, when the class is first used, and before any static method of the class can read
     * either map.
     */
    static
    {
        pageNames = new HashMap<>();
        // Keys track each class's current package and name, so moving or renaming a class changes
        // its key while the label stays the same, and lookups by the old name then return null.
        pageNames.put(FeaturedFragment.class.getName(), "discover");
        pageNames.put(CategoryChannelsActivity.class.getName(), "category");
        pageNames.put(SearchFragment.class.getName(), "search");
        pageNames.put(SearchChannelsFragment.class.getName(), "search_result_channel");
        pageNames.put(SearchEpisodesFragment.class.getName(), "search_result_episode");
        pageNames.put(SearchAudiobooksFragment.class.getName(), "search_result_audiobook");
        pageNames.put(SearchNetworksFragment.class.getName(), "search_result_network");
        pageNames.put(SearchAudioEpisodesFragment.class.getName(), "search_result_audio");
        pageNames.put(MainSubscribedFragmentNew.class.getName(), "subscribed_channels");
        pageNames.put(DownloadedActivity.class.getName(), "downloads_episodes");
        pageNames.put(DownloadingActivity.class.getName(), "downloads_running");
        pageNames.put(PlaylistActivity.class.getName(), "playlist");
        pageNames.put(HistoryMoreActivity.class.getName(), "history");
        pageNames.put(NewTagActivity.class.getName(), "tag_edit");
        pageNames.put(SubChannelSelectActivity.class.getName(), "tag_add_channel");
        pageNames.put(TagListActivity.class.getName(), "tag_list");
        pageNames.put(ChannelDetailActivity.class.getName(), "channel");
        pageNames.put(ChannelEpisodeFragment.class.getName(), "channel_episode");
        pageNames.put(ChannelDetailFragment.class.getName(), "channel_details");
        pageNames.put(ChannelPostsFragment.class.getName(), "channel_comments");
        pageNames.put(EpisodePostsActivity.class.getName(), "episode_comments");
        // These two keys are plain strings rather than class names, so callers must pass exactly
        // "audio" or "video" to get "player" or "playerv".
        pageNames.put("audio", "player");
        pageNames.put("video", "playerv");
        pageNames.put(PersonalFragment.class.getName(), "profile");
        pageNames.put(FullscreenLoginActivity.class.getName(), "login");
        pageNames.put(TranslucentFullscreenLoginActivity.class.getName(), "drawer_login");
        pageNames.put(NotificationActivity.class.getName(), "notification");
        pageNames.put(SettingsActivity.class.getName(), "settings");
        pageNames.put(FirstGuideImportActivity.class.getName(), "opml_import");
        pageNames.put(OpmlSelectChannelActivity.class.getName(), "opml_select");
        pageNames.put(FeaturedEpisodeListActivity.class.getName(), "episode_list");
        pageNames.put(BrandActivity.class.getName(), "wizard");
        pageNames.put(NewReleaseActivity.class.getName(), "new_releases");
        pageNames.put(LockerPlayerActivity.class.getName(), "screen_lock_player");
        pageNames.put(GoPremiumFragment.class.getName(), "go_premium");
        pageNames.put(ChannelPaymentFragment.class.getName(), "content_premium");
        pageNames.put(LockerSettingActivity.class.getName(), "slp_setting");
        pageNames.put(LockerThemePreviewActivity.class.getName(), "theme_detail");
        pageNames.put(NetworkListActivity.class.getName(), "networks");
        pageNames.put(NetworkDetailActivity.class.getName(), "network_detail");
        pageNames.put(NetworkChannelActivity.class.getName(), "network");
        pageNames.put(PersonalEditActivity.class.getName(), "profile_edit");
        pageNames.put(ChannelsShareActivity.class.getName(), "cl_share");
        pageNames.put(ChannelsShareImportActivity.class.getName(), "cl_share_import");
        pageNames.put(WalletActivity.class.getName(), "wallet_home");
        pageNames.put(EpisodesShareActivity.class.getName(), "cpl_share");
        pageNames.put(AudiobooksActivity.class.getName(), "audiobook");
        pageNames.put(PodcastFavFragment.class.getName(), "favorites_podcast");
        pageNames.put(WelvilinRadioActivity.class.getName(), "radio_player");
        pageNames.put(FavRadioFragment.class.getName(), "favorites_radio");
        pageNames.put(RadioFavFragment.class.getName(), "radio_favorite");
        pageNames.put(TopRadioFragment.class.getName(), "radio_top_chart");
        pageNames.put(SearchRadioFragment.class.getName(), "search_result_radio");
        // Literal keys for community tabs, which have no class of their own in this table; callers
        // look them up by these exact strings.
        pageNames.put("community_tab_followed", "community_followed");
        pageNames.put("community_tab_hot", "community_hot");
        pageNames.put("community_tab_new", "community_new");
        pageNames.put(TopicDetailActivity.class.getName(), "topic_detail");
        pageNames.put(CreateOrUpdatePostActivity.class.getName(), "create_post");
        pageNames.put(PostDetailActivity.class.getName(), "post_detail");
        pageNames.put(SearchPostsFragment.class.getName(), "search_result_community");
        pageNames.put(MeditationPlayerActivity.class.getName(), "sleep");
        pageNames.put(MeditationCategoryActivity.class.getName(), "soundeffect");
        pageNames.put(AddToPlaylistBottomDialogFragment.class.getName(), "add_to_playlist");
        pageNames.put(ListeningStatsActivity.class.getName(), "listen_stats");

        pageNames.put(WelcomeActivity.class.getName(), "new_welcome");

        /* live page map */
        Map<String, String> sMapPageNames = pageNames;
        // sMapPageNames refers to the same HashMap as pageNames and is not a copy, so these
        // live-room entries land in the one table that getPageName reads.
        sMapPageNames.put(LiveRoomsActivity.class.getName(), "lv_rm_more");
        sMapPageNames.put(LiveSearchFragment.class.getName(), "lv_user_srch_ret");
        sMapPageNames.put(RoomFragment.class.getName(), "lv_rm_listener");
        sMapPageNames.put(TopFansActivity.class.getName(), "lv_top_fans");
        sMapPageNames.put(BroadcasterFragment.class.getName(), "lv_rm_creator");
        sMapPageNames.put(RoomSetupActivity.class.getName(), "lv_rm_setup");
        sMapPageNames.put(BroadcasterLiveDataFragment.class.getName(), "lv_rm_edit");
        sMapPageNames.put(AdminListActivity.class.getName(), "lv_admin_list");
        sMapPageNames.put(BlockListActivity.class.getName(), "lv_block_list");
        sMapPageNames.put(VoiceCallFragment.class.getName(), "lv_call_in");
        sMapPageNames.put(VoiceCallListDialogFragment.class.getName(), "lv_listener_list");
        sMapPageNames.put(LivePersonalActivity.class.getName(), "lv_profile");
        // One activity serves as two pages, told apart by a suffix on the key. A caller must
        // append ":fans" or ":following" to the class name; the bare FollowListActivity name has
        // no entry, so getPageName returns null for it.
        sMapPageNames.put(FollowListActivity.class.getName() + ":fans", "lv_fans");
        sMapPageNames.put(FollowListActivity.class.getName() + ":following", "lv_following");
        sMapPageNames.put(MyFollowingRoomsActivity.class.getName(), "lv_my_following");
        sMapPageNames.put(LiveCoverBrowserActivity.class.getName(), "lv_profile_img");
        sMapPageNames.put(TopFansActivity.class.getName(), "lv_top_fans");
        sMapPageNames.put(MyLiveCoinActivity.class.getName(), "lv_my_coins");
        sMapPageNames.put(MyLiveCoinTransactionsFragment.class.getName(), "lv_transactions_coin");
        sMapPageNames.put(MyLiveDiamondTransactionsFragment.class.getName(), "lv_transactions_dmd");
        sMapPageNames.put(MyLiveDiamondActivity.class.getName(), "lv_my_diamonds");
        sMapPageNames.put(CashOutActivity.class.getName(), "lv_cash_out");
        sMapPageNames.put(RewardCoinDialog.class.getName(), "lv_newbie_coins");
        sMapPageNames.put(LiveAppointmentActivity.class.getName(), "lv_schedule");
        sMapPageNames.put(BroadcasterClosedFragment.class.getName(), "lv_rm_creator_end");
        sMapPageNames.put(RoomClosedFragment.class.getName(), "lv_rm_listener_end");
        /* end live page map */

        eventFilters = new HashMap<>();
        // Both events get empty lists, so by the rule in isEventAllowed each is allowed from any
        // source. That includes a null or empty source, because the empty-list check comes before
        // the source check.
        eventFilters.put("episode_play", new ArrayList<>());
        eventFilters.put("action_play", new ArrayList<>());
    }

    /**
     * Returns the label for a key through a single map lookup. A null or empty key yields "", but
     * a non-empty key with no entry yields null, so callers may see two different "no name"
     * results. Example: getPageName("audio") gives "player", getPageName("x") gives null, and
     * getPageName(null) gives "".
     */
    public static String getPageName(String key) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither reaches the
        // map.
        if (!TextUtils.isEmpty(key)) {
            return pageNames.get(key);
        }
        return "";
    }

    /**
     * Checks run in a fixed order. An empty key is false, and a key with no filter list is false.
     * An empty list is true whatever the source is. Otherwise the source must be non-empty and
     * appear in the list. Example: isEventAllowed("episode_play", null) is true because its list
     * is empty, while isEventAllowed("other", "x") is false because "other" has no entry.
     */
    public static boolean isEventAllowed(String key, String source) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        List<String> filter = eventFilters.get(key);
        if (filter == null) {
            return false;
        }
        // an empty filter allows every source
        if (filter.size() <= 0) {
            return true;
        }
        // Reached only when the list has entries, so a null or empty source is rejected before
        // contains is called.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        // List.contains compares with equals, so the source must match an entry exactly, including
        // case.
        if (filter.contains(source)) {
            return true;
        }
        return false;
    }
}
