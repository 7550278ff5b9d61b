/*
 * Registers the routes of ARouter's "app" group by filling a caller-supplied map from path strings
 * to RouteMeta descriptions. Each entry names an Activity class, repeats the path, gives the group
 * name, an optional table of typed extras, and two trailing ints. The class keeps no state of its
 * own; loadInto only writes into the map it is handed and reads nothing back from it. ARouter
 * looks routes up in that map by exact path string, so the key a caller navigates with must match
 * an entry character for character. The per-route type tables tell the router how to type extras
 * it receives as text.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicListActivity;
import fm.welvilin.audio.radio.podcast.ui.community.TopicDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.CreateOrUpdatePostActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;
import fm.welvilin.audio.radio.podcast.ui.community.create.PostSelectChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelAdvancedOptionsActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingTagsActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobookChannelsActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks.AudiobooksActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.CategoryActivity;
import fm.welvilin.audio.radio.podcast.ui.discovery.category.channel.CategoryChannelsActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;
import fm.welvilin.audio.radio.podcast.ui.iap.PaymentActivity;
import fm.welvilin.audio.radio.podcast.ui.main.BrandActivity;
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCategoryActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkListActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalEditActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.FavoritesActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.login.TranslucentFullscreenLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.notification.NotificationActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.AllPlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.EpisodesShareActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.QuaberiaActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.stats.ListeningStatsActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletLoginActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletReceiveActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletSendActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.wallet.WalletTransactionDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.play.radio.WelvilinRadioActivity;
import fm.welvilin.audio.radio.podcast.ui.provider.ProviderChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.radio.RadioActivity;
import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordActivity;
import fm.welvilin.audio.radio.podcast.ui.record.AudioRecordPlayActivity;
import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.AboutActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.DeleteAccountActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.LinkedAccountsActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsAllPlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsAutoDownloadActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsBadgeActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsPlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.SettingsSubChannelsActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.debug.DebugActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.headphone.HeadphoneSettingActivity;
import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.NewTagActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.SubChannelSelectActivity;
import fm.welvilin.audio.radio.podcast.ui.tag.TagListActivity;
import fm.welvilin.audio.radio.podcast.ui.web.WebViewActivity;
import fm.welvilin.locker.LockerPlayerActivity;
import fm.welvilin.locker.settings.LockerSettingActivity;
import fm.welvilin.locker.settings.LockerThemePreviewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields, so every loadInto call builds new RouteMeta objects and new parameter maps, and
 * concurrent calls share nothing except whatever map they are each given.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * The map is owned and supplied by the caller and is changed in place. Passing null fails with a
   * NullPointerException at the first put. An existing entry under the same path is replaced by
   * Map.put semantics. A second call therefore just overwrites the same keys with equal content.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means the route declares no typed parameters.
    // The parameter maps use double-brace initialisation. Each one is an anonymous HashMap
    // subclass whose instance initialiser runs the puts, and because it is created inside an
    // instance method it also keeps a reference to this group object. Keys are extra names and
    // values are ordinals of ARouter's TypeKind enum: 0 boolean, 3 int, 8 String, 9 Serializable,
    // 10 Parcelable.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    // The arguments follow RouteMeta.build's order: route type, destination class, path, group,
    // parameter types, priority, extra. Every entry here passes RouteType.ACTIVITY, the group
    // "app", priority -1 and -2147483648 (Integer.MIN_VALUE) as extra, so entries differ only in
    // path, class and parameter table.
    atlas.put("/app/allplaylist", RouteMeta.build(RouteType.ACTIVITY, AllPlaylistActivity.class, "/app/allplaylist", "app", null, -1, -2147483648));
    atlas.put("/app/account/delete", RouteMeta.build(RouteType.ACTIVITY, DeleteAccountActivity.class, "/app/account/delete", "app", null, -1, -2147483648));
    // The first entry with a parameter table has a single key, file_url, typed 8 (String). A path
    // such as /app/audio/play?file_url=x therefore hands the text x through as a String extra
    // without conversion.
    atlas.put("/app/audio/play", RouteMeta.build(RouteType.ACTIVITY, AudioRecordPlayActivity.class, "/app/audio/play", "app", new HashMap<String, Integer>() {{put("file_url", 8); }}, -1, -2147483648));
    atlas.put("/app/audio/record", RouteMeta.build(RouteType.ACTIVITY, AudioRecordActivity.class, "/app/audio/record", "app", null, -1, -2147483648));
    // The keys name, from and id are all typed 8, so each is carried as a String. An id that looks
    // numeric, such as id=42, still arrives as the String "42", not an int.
    atlas.put("/app/audiobook/channel", RouteMeta.build(RouteType.ACTIVITY, AudiobookChannelsActivity.class, "/app/audiobook/channel", "app", new HashMap<String, Integer>() {{put("name", 8); put("from", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/app/audiobooks", RouteMeta.build(RouteType.ACTIVITY, AudiobooksActivity.class, "/app/audiobooks", "app", null, -1, -2147483648));
    atlas.put("/app/brand", RouteMeta.build(RouteType.ACTIVITY, BrandActivity.class, "/app/brand", "app", null, -1, -2147483648));
    atlas.put("/app/categories", RouteMeta.build(RouteType.ACTIVITY, CategoryActivity.class, "/app/categories", "app", new HashMap<String, Integer>() {{put("country", 8); }}, -1, -2147483648));
    // Four String keys. A URI query like ?country=us&name=Jazz&from=home&id=7 yields four String
    // extras under those exact names. A query key not listed in the table gets no typing from this
    // map.
    atlas.put("/app/category/channel", RouteMeta.build(RouteType.ACTIVITY, CategoryChannelsActivity.class, "/app/category/channel", "app", new HashMap<String, Integer>() {{put("country", 8); put("name", 8); put("from", 8); put("id", 8); }}, -1, -2147483648));
    // The key data has ordinal 10 (Parcelable), so it is expected as an object placed in the
    // extras by the caller. The other three keys are Strings and can also come from URI text.
    atlas.put("/app/channel/detail", RouteMeta.build(RouteType.ACTIVITY, ChannelDetailActivity.class, "/app/channel/detail", "app", new HashMap<String, Integer>() {{put("data", 10); put("sub_id", 8); put("from", 8); put("sub_cmd", 8); }}, -1, -2147483648));
    // Parameter keys are matched by exact name. The payment screen's tab key is a String here, the
    // same type the main and wallet detail routes give their own tab key.
    atlas.put("/app/channel/payment", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/app/channel/payment", "app", new HashMap<String, Integer>() {{put("tab", 8); put("channel", 10); put("promo_code", 10); put("from", 8); }}, -1, -2147483648));
    // This path string ends with a slash in both the key and the path argument. A lookup for
    // /app/channel/release without the trailing slash is a different string and will not find this
    // entry.
    atlas.put("/app/channel/release/", RouteMeta.build(RouteType.ACTIVITY, NewReleaseChannelEpisodesActivity.class, "/app/channel/release/", "app", new HashMap<String, Integer>() {{put("title", 8); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/app/channel/settings/advanced_option", RouteMeta.build(RouteType.ACTIVITY, ChannelAdvancedOptionsActivity.class, "/app/channel/settings/advanced_option", "app", new HashMap<String, Integer>() {{put("cid", 8); }}, -1, -2147483648));
    // check_box has ordinal 0 (boolean), so a text value from a URI is converted to a boolean
    // before it reaches the Activity. cid stays a String.
    atlas.put("/app/channel/settings", RouteMeta.build(RouteType.ACTIVITY, ChannelSettingActivity.class, "/app/channel/settings", "app", new HashMap<String, Integer>() {{put("check_box", 0); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/app/channel/settings/tags", RouteMeta.build(RouteType.ACTIVITY, ChannelSettingTagsActivity.class, "/app/channel/settings/tags", "app", new HashMap<String, Integer>() {{put("cid", 8); }}, -1, -2147483648));
    // isFromBottom is the only key and is a boolean. The route has no cid even though other
    // channel routes around it use one.
    atlas.put("/app/channel/tags", RouteMeta.build(RouteType.ACTIVITY, TagListActivity.class, "/app/channel/tags", "app", new HashMap<String, Integer>() {{put("isFromBottom", 0); }}, -1, -2147483648));
    atlas.put("/app/channel/update", RouteMeta.build(RouteType.ACTIVITY, ChannelUpdateActivity.class, "/app/channel/update", "app", new HashMap<String, Integer>() {{put("data", 10); }}, -1, -2147483648));
    atlas.put("/app/channels/import", RouteMeta.build(RouteType.ACTIVITY, ChannelsShareImportActivity.class, "/app/channels/import", "app", new HashMap<String, Integer>() {{put("clid", 8); }}, -1, -2147483648));
    atlas.put("/app/channels/share", RouteMeta.build(RouteType.ACTIVITY, ChannelsShareActivity.class, "/app/channels/share", "app", new HashMap<String, Integer>() {{put("tagName", 8); }}, -1, -2147483648));
    atlas.put("/app/debug", RouteMeta.build(RouteType.ACTIVITY, DebugActivity.class, "/app/debug", "app", null, -1, -2147483648));
    atlas.put("/app/downloaded", RouteMeta.build(RouteType.ACTIVITY, DownloadedActivity.class, "/app/downloaded", "app", null, -1, -2147483648));
    // filter is typed 3 (int), so a query value like filter=2 becomes the int 2. title and cid
    // remain Strings.
    atlas.put("/app/downloaded/channel", RouteMeta.build(RouteType.ACTIVITY, DownloadedChannelActivity.class, "/app/downloaded/channel", "app", new HashMap<String, Integer>() {{put("filter", 3); put("title", 8); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/app/downloading", RouteMeta.build(RouteType.ACTIVITY, DownloadingActivity.class, "/app/downloading", "app", null, -1, -2147483648));
    // episode_data is a Parcelable (10). The same key with the same type appears on the episode
    // update route, but each entry gets its own map.
    atlas.put("/app/episode/comment", RouteMeta.build(RouteType.ACTIVITY, EpisodePostsActivity.class, "/app/episode/comment", "app", new HashMap<String, Integer>() {{put("episode_data", 10); }}, -1, -2147483648));
    atlas.put("/app/episode/detail", RouteMeta.build(RouteType.ACTIVITY, EpisodeDetailActivity.class, "/app/episode/detail", "app", new HashMap<String, Integer>() {{put("episode", 10); }}, -1, -2147483648));
    // This table has six keys of three types. A URI ending
    // ?play=true&pos=5&eid=e1&country=us&from=x&id=9 yields a boolean play, an int pos of 5 and
    // four String extras.
    atlas.put("/app/episode/list", RouteMeta.build(RouteType.ACTIVITY, FeaturedEpisodeListActivity.class, "/app/episode/list", "app", new HashMap<String, Integer>() {{put("play", 0); put("eid", 8); put("country", 8); put("pos", 3); put("from", 8); put("id", 8); }}, -1, -2147483648));
    // event_source (String) and is_from_external (boolean) also make up the radio player entry's
    // table. The two routes still receive separate anonymous map instances, so changing one does
    // not change the other.
    atlas.put("/app/episode/player", RouteMeta.build(RouteType.ACTIVITY, WelvilinNewPlayerActivity.class, "/app/episode/player", "app", new HashMap<String, Integer>() {{put("event_source", 8); put("is_from_external", 0); }}, -1, -2147483648));
    atlas.put("/app/episode/release", RouteMeta.build(RouteType.ACTIVITY, NewReleaseActivity.class, "/app/episode/release", "app", null, -1, -2147483648));
    atlas.put("/app/episode/update", RouteMeta.build(RouteType.ACTIVITY, EpisodeUpdateActivity.class, "/app/episode/update", "app", new HashMap<String, Integer>() {{put("episode_data", 10); }}, -1, -2147483648));
    // epList has ordinal 9 (Serializable), so the value is an object the caller places in the
    // extras rather than a text value.
    atlas.put("/app/episodes/share", RouteMeta.build(RouteType.ACTIVITY, EpisodesShareActivity.class, "/app/episodes/share", "app", new HashMap<String, Integer>() {{put("epList", 9); }}, -1, -2147483648));
    atlas.put("/app/favorite", RouteMeta.build(RouteType.ACTIVITY, FavoritesActivity.class, "/app/favorite", "app", null, -1, -2147483648));
    atlas.put("/app/history", RouteMeta.build(RouteType.ACTIVITY, HistoryMoreActivity.class, "/app/history", "app", null, -1, -2147483648));
    // Destinations are not limited to one package: this and the two following locker routes
    // register classes imported from the fm.welvilin.locker packages under the same "app" group.
    atlas.put("/app/locker/player", RouteMeta.build(RouteType.ACTIVITY, LockerPlayerActivity.class, "/app/locker/player", "app", null, -1, -2147483648));
    atlas.put("/app/locker/preview", RouteMeta.build(RouteType.ACTIVITY, LockerThemePreviewActivity.class, "/app/locker/preview", "app", new HashMap<String, Integer>() {{put("data", 10); }}, -1, -2147483648));
    atlas.put("/app/locker/setting", RouteMeta.build(RouteType.ACTIVITY, LockerSettingActivity.class, "/app/locker/setting", "app", null, -1, -2147483648));
    atlas.put("/app/login/accounts", RouteMeta.build(RouteType.ACTIVITY, LinkedAccountsActivity.class, "/app/login/accounts", "app", null, -1, -2147483648));
    // No parameter table, so any extras a caller adds are passed as given without typing from this
    // map.
    atlas.put("/app/login/halfpage", RouteMeta.build(RouteType.ACTIVITY, TranslucentFullscreenLoginActivity.class, "/app/login/halfpage", "app", null, -1, -2147483648));
    atlas.put("/app/login/page", RouteMeta.build(RouteType.ACTIVITY, FullscreenLoginActivity.class, "/app/login/page", "app", new HashMap<String, Integer>() {{put("withParams", 8); put("from", 8); put("email", 8); }}, -1, -2147483648));
    // The main route's table mixes a String tab, a boolean isSkipSplash, and a uri key typed 10
    // (Parcelable).
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", new HashMap<String, Integer>() {{put("tab", 8); put("isSkipSplash", 0); put("uri", 10); }}, -1, -2147483648));
    atlas.put("/app/meditation/category", RouteMeta.build(RouteType.ACTIVITY, MeditationCategoryActivity.class, "/app/meditation/category", "app", new HashMap<String, Integer>() {{put("showVolume", 0); }}, -1, -2147483648));
    // combinationId is a String and autoPlay a boolean. ?autoPlay=true&combinationId=c1 gives a
    // boolean true and a String "c1".
    atlas.put("/app/meditation/player", RouteMeta.build(RouteType.ACTIVITY, MeditationPlayerActivity.class, "/app/meditation/player", "app", new HashMap<String, Integer>() {{put("combinationId", 8); put("autoPlay", 0); }}, -1, -2147483648));
    atlas.put("/app/network", RouteMeta.build(RouteType.ACTIVITY, NetworkListActivity.class, "/app/network", "app", null, -1, -2147483648));
    // networkId is a String here and in the network detail entry below, so both routes accept the
    // same text form of the identifier.
    atlas.put("/app/network/channel", RouteMeta.build(RouteType.ACTIVITY, NetworkChannelActivity.class, "/app/network/channel", "app", new HashMap<String, Integer>() {{put("country", 8); put("name", 8); put("networkId", 8); put("from", 8); }}, -1, -2147483648));
    atlas.put("/app/network/detail", RouteMeta.build(RouteType.ACTIVITY, NetworkDetailActivity.class, "/app/network/detail", "app", new HashMap<String, Integer>() {{put("networkId", 8); }}, -1, -2147483648));
    atlas.put("/app/notification/comment", RouteMeta.build(RouteType.ACTIVITY, NotificationActivity.class, "/app/notification/comment", "app", null, -1, -2147483648));
    // uri is typed 10 here as on the main route, so it is expected as a Parcelable object in the
    // extras.
    atlas.put("/app/opml", RouteMeta.build(RouteType.ACTIVITY, OpmlSelectChannelActivity.class, "/app/opml", "app", new HashMap<String, Integer>() {{put("uri", 10); }}, -1, -2147483648));
    atlas.put("/app/personal/edit", RouteMeta.build(RouteType.ACTIVITY, PersonalEditActivity.class, "/app/personal/edit", "app", null, -1, -2147483648));
    atlas.put("/app/personal/stats", RouteMeta.build(RouteType.ACTIVITY, ListeningStatsActivity.class, "/app/personal/stats", "app", null, -1, -2147483648));
    atlas.put("/app/playlist", RouteMeta.build(RouteType.ACTIVITY, PlaylistActivity.class, "/app/playlist", "app", new HashMap<String, Integer>() {{put("name", 8); }}, -1, -2147483648));
    // Two boolean keys. A query such as ?jumpReplays=true&jumpDraft=false produces two booleans.
    atlas.put("/app/quaberia", RouteMeta.build(RouteType.ACTIVITY, QuaberiaActivity.class, "/app/quaberia", "app", new HashMap<String, Integer>() {{put("jumpReplays", 0); put("jumpDraft", 0); }}, -1, -2147483648));
    atlas.put("/app/post/channel", RouteMeta.build(RouteType.ACTIVITY, PostSelectChannelActivity.class, "/app/post/channel", "app", null, -1, -2147483648));
    // Five keys, two of them Parcelable (res, replyPost) and three Strings (twitterName, from,
    // text).
    atlas.put("/app/post/create", RouteMeta.build(RouteType.ACTIVITY, CreateOrUpdatePostActivity.class, "/app/post/create", "app", new HashMap<String, Integer>() {{put("res", 10); put("twitterName", 8); put("from", 8); put("text", 8); put("replyPost", 10); }}, -1, -2147483648));
    atlas.put("/app/post/detail", RouteMeta.build(RouteType.ACTIVITY, PostDetailActivity.class, "/app/post/detail", "app", new HashMap<String, Integer>() {{put("post", 10); put("from", 8); }}, -1, -2147483648));
    atlas.put("/app/post/episode/history", RouteMeta.build(RouteType.ACTIVITY, PostEpisodeHisActivity.class, "/app/post/episode/history", "app", null, -1, -2147483648));
    // providerId, name and from are all Strings. The from key appears on many routes and is
    // usually typed 8.
    atlas.put("/app/provider/channels", RouteMeta.build(RouteType.ACTIVITY, ProviderChannelActivity.class, "/app/provider/channels", "app", new HashMap<String, Integer>() {{put("providerId", 8); put("name", 8); put("from", 8); }}, -1, -2147483648));
    atlas.put("/app/radio", RouteMeta.build(RouteType.ACTIVITY, RadioActivity.class, "/app/radio", "app", null, -1, -2147483648));
    atlas.put("/app/radio_player", RouteMeta.build(RouteType.ACTIVITY, WelvilinRadioActivity.class, "/app/radio_player", "app", new HashMap<String, Integer>() {{put("event_source", 8); put("is_from_external", 0); }}, -1, -2147483648));
    // Search mixes three types. ?voice=true&current_tab=1&hint=h&type=t&key=k becomes boolean
    // voice, int current_tab equal to 1, and three String extras.
    atlas.put("/app/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/search", "app", new HashMap<String, Integer>() {{put("voice", 0); put("current_tab", 3); put("hint", 8); put("type", 8); put("key", 8); }}, -1, -2147483648));
    // Both keys are Strings and are passed through as text.
    atlas.put("/app/settings", RouteMeta.build(RouteType.ACTIVITY, SettingsActivity.class, "/app/settings", "app", new HashMap<String, Integer>() {{put("preferenceItemKey", 8); put("preferenceScreenKey", 8); }}, -1, -2147483648));
    atlas.put("/app/settings/allplaylist", RouteMeta.build(RouteType.ACTIVITY, SettingsAllPlaylistActivity.class, "/app/settings/allplaylist", "app", null, -1, -2147483648));
    atlas.put("/app/settings/auto_download", RouteMeta.build(RouteType.ACTIVITY, SettingsAutoDownloadActivity.class, "/app/settings/auto_download", "app", null, -1, -2147483648));
    atlas.put("/app/settings/badge", RouteMeta.build(RouteType.ACTIVITY, SettingsBadgeActivity.class, "/app/settings/badge", "app", null, -1, -2147483648));
    // Here from is typed 3 (int), unlike the String from used by most other routes. A caller must
    // send an int for this route, for example ?from=2&cid=c becomes int 2 and String "c".
    atlas.put("/app/settings/channels", RouteMeta.build(RouteType.ACTIVITY, SettingsSubChannelsActivity.class, "/app/settings/channels", "app", new HashMap<String, Integer>() {{put("from", 3); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/app/settings/headphone", RouteMeta.build(RouteType.ACTIVITY, HeadphoneSettingActivity.class, "/app/settings/headphone", "app", null, -1, -2147483648));
    // The single key name is a String, as on the /app/playlist entry. The two tables are separate
    // map instances.
    atlas.put("/app/settings/playlist", RouteMeta.build(RouteType.ACTIVITY, SettingsPlaylistActivity.class, "/app/settings/playlist", "app", new HashMap<String, Integer>() {{put("name", 8); }}, -1, -2147483648));
    atlas.put("/app/subChannels/select", RouteMeta.build(RouteType.ACTIVITY, SubChannelSelectActivity.class, "/app/subchannels/select", "app", new HashMap<String, Integer>() {{put("selectList", 9); put("tag", 8); }}, -1, -2147483648));
    // cid_list is Serializable (9) and name is a String. A list value must be supplied as an
    // object in the extras, not as query text.
    atlas.put("/app/tag/new", RouteMeta.build(RouteType.ACTIVITY, NewTagActivity.class, "/app/tag/new", "app", new HashMap<String, Integer>() {{put("name", 8); put("cid_list", 9); }}, -1, -2147483648));
    // topic is Parcelable (10), so this route expects the topic object itself in the extras.
    atlas.put("/app/topic/detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/app/topic/detail", "app", new HashMap<String, Integer>() {{put("topic", 10); }}, -1, -2147483648));
    atlas.put("/app/topic/followed", RouteMeta.build(RouteType.ACTIVITY, MyFollowedTopicActivity.class, "/app/topic/followed", "app", null, -1, -2147483648));
    // topicList is typed 9 (Serializable), the same kind used for the other list-valued keys in
    // this group.
    atlas.put("/app/topic/recommend", RouteMeta.build(RouteType.ACTIVITY, RecommendTopicListActivity.class, "/app/topic/recommend", "app", new HashMap<String, Integer>() {{put("topicList", 9); }}, -1, -2147483648));
    // source is the only key and is a String.
    atlas.put("/app/tracklist", RouteMeta.build(RouteType.ACTIVITY, TracklistActivity.class, "/app/tracklist", "app", new HashMap<String, Integer>() {{put("source", 8); }}, -1, -2147483648));
    // inviteCode is a String, so a value like ?inviteCode=abc reaches the Activity unchanged.
    atlas.put("/app/wallet", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/wallet", "app", new HashMap<String, Integer>() {{put("inviteCode", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/detail", RouteMeta.build(RouteType.ACTIVITY, WalletDetailActivity.class, "/app/wallet/detail", "app", new HashMap<String, Integer>() {{put("tab", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/login", RouteMeta.build(RouteType.ACTIVITY, WalletLoginActivity.class, "/app/wallet/login", "app", null, -1, -2147483648));
    // wallet_type is a String here and on the send route. The two entries share the key name but
    // not the map instance.
    atlas.put("/app/wallet/receive", RouteMeta.build(RouteType.ACTIVITY, WalletReceiveActivity.class, "/app/wallet/receive", "app", new HashMap<String, Integer>() {{put("wallet_type", 8); }}, -1, -2147483648));
    atlas.put("/app/wallet/send", RouteMeta.build(RouteType.ACTIVITY, WalletSendActivity.class, "/app/wallet/send", "app", new HashMap<String, Integer>() {{put("wallet_type", 8); }}, -1, -2147483648));
    // transaction_data is typed 10 (Parcelable) and must be supplied as an object.
    atlas.put("/app/wallet/transaction/detail", RouteMeta.build(RouteType.ACTIVITY, WalletTransactionDetailActivity.class, "/app/wallet/transaction/detail", "app", new HashMap<String, Integer>() {{put("transaction_data", 10); }}, -1, -2147483648));
    // The last of 79 puts. When loadInto returns, each of these paths resolves in the caller's map
    // to its RouteMeta, with title, type, url and from all typed as Strings for this route.
    atlas.put("/app/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/webview", "app", new HashMap<String, Integer>() {{put("from", 8); put("title", 8); put("type", 8); put("url", 8); }}, -1, -2147483648));
  }
}
