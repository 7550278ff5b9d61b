/*
 * Declares the backend HTTP endpoints as a Retrofit service interface. Each method pairs an HTTP
 * verb and a path with query parameters or a map body, and returns an RxJava type that wraps the
 * server's Result envelope. Retrofit builds the implementation at runtime, so no request-building
 * code lives here, and subscribing to a returned stream is what sends the request. Several methods
 * hit the same path but carry different fixed query strings that choose which fields come back, so
 * one resource can be fetched light, in full or as its description alone. Nothing here holds
 * state: the base URL, the body conversion and any headers come from the Retrofit instance that
 * creates the interface.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo;
import fm.welvilin.audio.radio.podcast.data.model.ActivityChannel;
import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.CategoryEpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.CheckCountryResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.model.RadioGenres;
import fm.welvilin.audio.radio.podcast.data.model.Report;
import fm.welvilin.audio.radio.podcast.data.model.ReportErrorItems;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannels;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.data.model.SharedEpisodes;
import fm.welvilin.audio.radio.podcast.data.model.ShortId;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteAccount;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;
import fm.welvilin.audio.radio.podcast.data.model.account.FirebaseCustomToken;
import fm.welvilin.audio.radio.podcast.data.model.account.LinkedAccountData;
import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfoBundle;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;
import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;
import fm.welvilin.audio.radio.podcast.data.model.location.CountryLocation;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;
import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostDataResult;
import fm.welvilin.audio.radio.podcast.data.model.post.PostBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.PostList;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicTagSuggestionList;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.recommend.EpisodeRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.ImportUrlResult;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchCategoryKeyword;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHotCategory;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchRssUrlResult;
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import fm.welvilin.audio.radio.podcast.data.model.suggestion.Suggestion;
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle;
import fm.welvilin.audio.radio.podcast.data.model.tag.TagList;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletBanner;
import fm.welvilin.live.model.data.account.Balance;
import fm.welvilin.live.model.data.account.CoinProducts;
import fm.welvilin.live.model.data.account.DiamondProducts;
import fm.welvilin.live.model.data.account.SocialData;
import fm.welvilin.live.model.data.account.Transactions;
import fm.welvilin.live.model.data.follow.FollowResult;
import fm.welvilin.live.model.data.follow.SearchUserList;
import fm.welvilin.live.model.data.info.SocialUserList;
import fm.welvilin.live.model.data.info.VoiceTagResponse;
import fm.welvilin.live.model.data.utils.HandleResult;
import fm.welvilin.locker.model.ThemeBundle;

import java.util.HashMap;
import java.util.List;

import app.report.ReportResult;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Every method except the two that return Completable wraps its payload in Result, so callers
 * unwrap one envelope type. Observable, Single or Completable is chosen per call, and with
 * Retrofit's RxJava adapter each one carries the outcome of a single request.
 */
public interface WelvilinApi {

    /**
     * The simplest call, a bare GET with no parameters or body, whose only outputs are the round
     * trip itself and the PingResult it returns.
     */
    @GET("ping")
    Observable<Result<PingResult>> ping();

    /**
     * The client_type and box_token flags are written into the path's query string, so every login
     * request carries them. The credentials themselves travel in the map body.
     */
    @POST("auth/login/v2?client_type=android&box_token=1")
    Observable<Result<Account>> login(@Body HashMap<String, String> datas);

    /**
     * Logout also posts a string map and gets back an Account result, the same envelope type that
     * login returns.
     */
    @POST("auth/logout")
    Observable<Result<Account>> logout(@Body HashMap<String, String> datas);

    /**
     * Posts to the same path as synchronizeAccount below, with the same body and result types.
     * Which settings the server updates depends only on the keys the caller puts in the map.
     */
    @POST("account/synchronize")
    Observable<Result<SynchronizeResult>> synchronizeRecommendPushSwitch(@Body HashMap<String, String> datas);

    /**
     * Identical request shape to synchronizeRecommendPushSwitch. The two differ only by name, so
     * the map's contents are the sole difference on the wire.
     */
    @POST("account/synchronize")
    Observable<Result<SynchronizeResult>> synchronizeAccount(@Body HashMap<String, String> datas);

    /**
     * Returns bare id strings rather than Channel objects, so any matching against channels
     * already held has to be done by the caller.
     */
    @GET("account/channel/subscribed/id/filter")
    Observable<Result<List<String>>> getChannelPushDisabledCids();
    ///////////////////////////////////////////////////////////////////////////
    // Channels & Episode
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/channel/v3?raw=1")
    Observable<Result<Channel>> getChannelWithDesc(@Query("cid") String id);

    /**
     * Inverts getChannel's filter. include_fields=description asks for the description, while
     * exclude_fields drops channel_id. Together they let the light channel and its text be fetched
     * as two separate requests.
     */
    @GET("data/channel/v3?raw=1&include_fields=description&exclude_fields=channel_id")
    Observable<Result<Channel>> getChannelDesc(@Query("cid") String id);

    /**
     * Returns the full channel minus its description. The time value is sent as given, and a null
     * time is left out of the query by Retrofit.
     */
    @GET("data/channel/v3?raw=1&exclude_fields=description")
    Observable<Result<Channel>> getChannel(@Query("cid") String id, @Query("time") String time);

    /**
     * Paged episode listing, where skip is the offset and limit the page size; the third page of
     * 20 is skip=40, limit=20. ascending is an int, so it goes out as digits, e.g. ascending=1,
     * and a null statusFilter or order is omitted.
     */
    @GET("data/episode_list/v2?raw=1&exclude_fields=description")
    Observable<Result<EpisodeBundle>> getChannelEpisodeList(
            @Query("cid") String cid,
            @Query("skip") int skip,
            @Query("limit") int limit,
            @Query("ascending") int ascending,
            @Query("status_filter") String statusFilter,
            @Query("order") String order);

    /**
     * Same endpoint as the paged listing, but narrowed to the eids string. Several ids must be
     * joined into that one string by the caller.
     */
    @GET("data/episode_list/v2?raw=1&exclude_fields=description")
    Observable<Result<EpisodeBundle>> getChannelSpecifiedEpisodeList(
            @Query("cid") String cid,
            @Query("eids") String eids);

    /**
     * skip=0, ascending=0 and order=date are fixed in the path, so the only choice left to the
     * caller is limit, which sets how many of the leading entries of that date ordering come back.
     */
    @GET("data/episode_list/v2?raw=1&exclude_fields=description&skip=0&ascending=0&order=date")
    Observable<Result<EpisodeBundle>> getChannelLastEpisode(
            @Query("cid") String cid,
            @Query("limit") int limit);

    /**
     * Asks for up to 5000 episodes while keeping only the eid field and excluding the other id
     * fields, so the response stays small. A channel with more than 5000 episodes yields only the
     * first 5000 in one call.
     */
    @GET("data/episode_list/v2?raw=1&skip=0&limit=5000&include_fields=eid&exclude_fields=channel_id,cid,episode_id")
    Observable<Result<EpisodeBundle>> getAllEidsByCid(@Query("cid") String cid);

    /**
     * Returns a bare list of episodes rather than an EpisodeBundle, filtered by the cid and time
     * values given.
     */
    @GET("data/episode/eids/v2?raw=1&exclude_fields=description")
    Observable<Result<List<Episode>>> getAllChannelOnlyWithEidAndRealeaseDateByCid(@Query("cid") String cid, @Query("time") String time);

    /**
     * cids is one string, so several channel ids are joined by the caller. This is the batch
     * counterpart of getChannel and returns a plain list.
     */
    @GET("data/channels/v2?raw=1&exclude_fields=description")
    Observable<Result<List<Channel>>> getChannels(@Query("cids") String cids);

    /**
     * Batch episode fetch by one joined eids string, with the description excluded as in
     * getEpisode.
     */
    @GET("data/episodes/v2?raw=1&exclude_fields=description")
    Observable<Result<List<Episode>>> getEpisodes(@Query("eids") String eids);

    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * segment of the base URL, unlike the relative paths used elsewhere. Three methods share this
     * path and differ only in which filters they add.
     */
    @GET("/data/episodes/overview")
    Single<Result<List<EpisodeListBundle>>> getEpisodesOverview(@Query("cids") String cids, @Query("_t") String readTimers);

    /**
     * Adds an eids filter to the overview request. The return type is Single, since exactly one
     * response or one error is expected.
     */
    @GET("/data/episodes/overview")
    Single<Result<List<EpisodeListBundle>>> getNewEids(@Query("cids") String cids, @Query("eids") String eids, @Query("_t") String readTimers);

    /**
     * Adds a src key to the eids-filtered overview. Any of the four strings left null is dropped
     * from the query.
     */
    @GET("/data/episodes/overview")
    Single<Result<List<EpisodeListBundle>>> getNewEidsBySource(@Query("cids") String cid, @Query("eids") String eid, @Query("src") String src, @Query("_t") String localTime);

    /**
     * Full episode, including its description, in contrast to getEpisode below, which excludes it.
     */
    @GET("data/episode/v4?raw=1")
    Observable<Result<Episode>> getEpisodeWithDesc(@Query("eid") String id);

    /**
     * Light episode fetch with the description excluded. Use getEpisodeDesc to get the text on its
     * own.
     */
    @GET("data/episode/v4?raw=1&exclude_fields=description")
    Observable<Result<Episode>> getEpisode(@Query("eid") String id);

    /**
     * Requests only the description and comment_count and excludes the three id fields, so the
     * result carries the text and count without repeating identifiers.
     */
    @GET("data/episode/v4?raw=1&include_fields=description,comment_count&exclude_fields=channel_id,cid,episode_id")
    Observable<Result<Episode>> getEpisodeDesc(@Query("eid") String id);
    ///////////////////////////////////////////////////////////////////////////
    // Social
    ///////////////////////////////////////////////////////////////////////////

    @GET("social/relation/data")
    Observable<Result<SocialData>> getSocialData(
            @Query("target_suid") int targetSuid, @Query("suid") Integer suid);

    /**
     * suid is a boxed Integer, so null can be passed and Retrofit then omits the parameter.
     * skip_ms takes a long, so the cursor here is a time-like value rather than an item offset.
     */
    @GET("social/relation")
    Observable<Result<SocialUserList>> getRelations(
            @Query("relation_type") String relationType, @Query("suid") Integer suid,
            @Query("skip_ms") long skip, @Query("limit") int limit);

    /**
     * Unlike getRelations, suid is a primitive int here, so it is always sent.
     */
    @GET("social/relation/followers")
    Observable<Result<SocialUserList>> getFollowers(
            @Query("suid") int suid,
            @Query("skip_ms") long skip, @Query("limit") int limit);

    /**
     * The Java parameter named suid fills target_suid, and the one named uid fills suid, so
     * argument order matters. Either may be null, in which case it is dropped.
     */
    @PUT("social/relation")
    Observable<Result<HandleResult>> addRelation(
            @Query("relation_type") String relationType, @Query("target_suid") Integer suid,
            @Query("suid") Integer uid);

    /**
     * Mirrors addRelation with DELETE on the same path and the same parameter mapping, so a
     * relation added with given arguments is removed by the same arguments.
     */
    @DELETE("social/relation")
    Observable<Result<HandleResult>> deleteRelation(
            @Query("relation_type") String relationType, @Query("target_suid") Integer suid,
            @Query("suid") Integer uid);
    ///////////////////////////////////////////////////////////////////////////
    // Category
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/categories")
    Observable<Result<List<Category>>> getCategories(@Query("country") String country);

    /**
     * exclude_fields is added on top of the fixed raw=1. A null exFieids is omitted, which leaves
     * the default field set.
     */
    @GET("data/top_channels/v2?raw=1")
    Observable<Result<CategoryChannelBundle>> getCategoryChannels(
            @Query("country") String country, @Query("category_id") String categoryId,
            @Query("skip") int skip, @Query("limit") int limit, @Query("exclude_fields") String exFieids
    );

    /**
     * Overload of the call above with an extra guide flag. Being a primitive int, guide is always
     * sent, so callers that must leave it out use the five-argument form.
     */
    @GET("data/top_channels/v2?raw=1")
    Observable<Result<CategoryChannelBundle>> getCategoryChannels(
            @Query("country") String country, @Query("category_id") String categoryId,
            @Query("skip") int skip, @Query("limit") int limit, @Query("exclude_fields") String exFieids , @Query("guide") int guide
    );

    ///////////////////////////////////////////////////////////////////////////
    // Audiobook
    ///////////////////////////////////////////////////////////////////////////


    @GET("data/audiobook/top")
    Observable<Result<CategoryChannelBundle>> getAudiobookChannels(
            @Query("category_id") String categoryId,
            @Query("skip") int skip, @Query("limit") int limit
    );
    ///////////////////////////////////////////////////////////////////////////
    // Search
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/search_hint")
    Observable<Result<SearchHint>> getSearchHint();

    /**
     * Returns the top keywords as plain strings for the given country.
     */
    @GET("data/keywords/top")
    Observable<Result<List<String>>> getSearchTopKeywords(@Query("country") String country);

    /**
     * limit and skip are Strings here, unlike the int paging used elsewhere, so the caller formats
     * the numbers. suggest_open is a primitive and is always present.
     */
    @GET("data/search_channel/v2?raw=1&exclude_fields=description")
    Observable<Result<SearchChannelBundle>> getSearchChannelsByKeyword(
            @Query("country") String country, @Query("keyword") String keyword,
            @Query("limit") String limit, @Query("skip") String skip,
            @Query("order") String order , @Query("suggest_open") int value
    );

    /**
     * Same path as getSearchChannelsByKeyword, but network_id replaces suggest_open. A null
     * network_id drops the network filter from the query.
     */
    @GET("data/search_channel/v2?raw=1&exclude_fields=description")
    Observable<Result<SearchChannelBundle>> getNetworkSearchChannelsByKeyword(
            @Query("country") String country, @Query("keyword") String keyword,
            @Query("limit") String limit, @Query("skip") String skip,
            @Query("order") String order , @Query("network_id") String network_id
    );

    /**
     * This overload returns only the eids of matching episodes, up to 5000 in one call, with
     * ascending as an int. The overload below pages full episodes with string limit and skip.
     */
    @GET("data/search_episode?raw=1&skip=0&limit=5000&include_fields=eid&exclude_fields=channel_id,cid,episode_id")
    Observable<Result<List<Episode>>> getChannelSearchEpisodes(@Query("country") String country, @Query("cid") String cid, @Query("keyword") String keyword, @Query("order") String order, @Query("ascending") int ascending);

    /**
     * Paged form of the channel episode search, returning full episodes minus their description.
     */
    @GET("data/search_episode?raw=1&exclude_fields=description")
    Observable<Result<List<Episode>>> getChannelSearchEpisodes(@Query("country") String country, @Query("cid") String cid, @Query("keyword") String keyword, @Query("limit") String limit, @Query("skip") String skip, @Query("order") String order);

    /**
     * Global episode search that takes the same string paging as the channel search, without a
     * cid.
     */
    @GET("data/search_episode?raw=1&exclude_fields=description")
    Observable<Result<List<Episode>>> getSearchEpisodesByKeyword(
            @Query("country") String country, @Query("keyword") String keyword,
            @Query("limit") String limit, @Query("skip") String skip,
            @Query("order") String order);

    /**
     * Same parameters as getSearchEpisodesByKeyword, sent to the search_audio path instead.
     */
    @GET("data/search_audio?raw=1&exclude_fields=description")
    Observable<Result<List<Episode>>> getSearchAudioEpisodesByKeyword(
            @Query("country") String country, @Query("keyword") String keyword,
            @Query("limit") String limit, @Query("skip") String skip,
            @Query("order") String order);

    /**
     * Audiobook search returns a channel bundle and pages with ints, unlike the string paging of
     * the other keyword searches.
     */
    @GET("data/search_audiobook")
    Observable<Result<SearchChannelBundle>> getSearchAudiobookByKeyword(
            @Query("country") String country, @Query("keyword") String keyword,
            @Query("skip") int skip, @Query("limit") int limit,
            @Query("order") String order
    );

    /**
     * recommend is a primitive int, so it is always part of the request.
     */
    @GET("data/category/hot")
    Observable<Result<List<SearchHotCategory>>> getSearchHotCategoryList(
            @Query("country") String country, @Query("recommend") int recommend);

    @GET("data/keywords/top/category")
    Observable<Result<List<SearchCategoryKeyword>>> getSearchHotCategoryKeywords(
            @Query("country") String country, @Query("category_id") String categoryId);

    /**
     * channel_limit is a long while limit is an int. Both are always sent.
     */
    @GET("data/keywords/suggestion")
    Observable<Result<List<Suggestion>>> getSuggestions(
            @Query("keyword") String keyword, @Query("limit") int limit,
            @Query("channel_limit") long channelLimit);

    /**
     * Searches publishers by keyword with int skip and limit.
     */
    @GET("data/search_network")
    Observable<Result<List<Publisher>>> getSearchNetworkByKeyword(
            @Query("keyword") String keyword,
            @Query("skip") int skip,
            @Query("limit") int limit);

    /**
     * _t receives startTime as a long and is always sent alongside the paging values.
     */
    @GET("data/user/search")
    Observable<Result<SearchUserList>> getUserSearch(@Query("keyword") String keyword, @Query("skip") int skip,
                                                     @Query("limit") int limit, @Query("_t") long startTime);

    ///////////////////////////////////////////////////////////////////////////
    // Recommend
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/recommend/v2?raw=1&exclude_fields=description")
    Observable<Result<ChannelRecommendBundle>> getRecommendChannelListForUser(
            @Query("recommend_type") String recommendType,
            @Query("limit") int cid,
            @Query("time") String limit);

    /**
     * Passing exFieids adds a second exclude_fields key next to the fixed description one.
     * Retrofit appends it rather than replacing the first, so both are sent.
     */
    @GET("data/recommend/v2?raw=1&exclude_fields=description")
    Observable<Result<SearchChannelRecommendBundle>> getRecommendChannelList(
            @Query("recommend_type") String recommendType,
            @Query("cid") String cid,
            @Query("limit") int limit,
            @Query("exclude_fields") String exFieids);

    /**
     * The Java parameter named cid is sent as the eid query key.
     */
    @GET("data/recommend/v2?raw=1&exclude_fields=description")
    Observable<Result<EpisodeRecommendBundle>> getRecommendEpisodeList(
            @Query("recommend_type") String recommendType,
            @Query("eid") String cid,
            @Query("limit") int limit);
    ///////////////////////////////////////////////////////////////////////////
    // Summary
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/summary/uri?raw=1")
    Observable<Result<List<SummaryBundle>>> getSummary(
            @Query("country") String country, @Query("time") String modify_time,
            @Query("bw") int cn, @Query("bl") int ct);

    /**
     * Uses the same query keys as getSummary on a separate audiobook path. The two ints fill bw
     * and bl in argument order.
     */
    @GET("data/summary/audiobook")
    Observable<Result<List<SummaryBundle>>> getAudiobookSummary(
            @Query("country") String country, @Query("time") String modify_time,
            @Query("bw") int cn, @Query("bl") int ct);
    ///////////////////////////////////////////////////////////////////////////
    // Provider
    ///////////////////////////////////////////////////////////////////////////
    @GET("data/provider/channels?exclude_fields=description")
    Observable<Result<ProviderChannel>> getProvidersChannels(
            @Query("provider_id") String id, @Query("skip") int skip, @Query("limit") int limit);

    ///////////////////////////////////////////////////////////////////////////
    // Follow
    ///////////////////////////////////////////////////////////////////////////
    @PUT("social/following")
    Observable<Result<FollowResult>> follow(@Query("suid") int suid);

    /**
     * DELETE on the same path that follow uses with PUT. suid is primitive, so it is always sent.
     */
    @DELETE("social/following")
    Observable<Result<FollowResult>> unfollow(@Query("suid") int suid);

    @GET("social/voice_tags")
    Observable<Result<VoiceTagResponse>> getUserVoiceTags();

    /**
     * The body is a String-to-Object map, so values may be lists or numbers. Result<Boolean>
     * carries the outcome.
     */
    @PUT("social/user/voice_tags")
    Observable<Result<Boolean>> updateUserVoiceTag(@Body HashMap<String, Object> datas);

    ///////////////////////////////////////////////////////////////////////////
    // Country
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/country_check")
    Observable<Result<CheckCountryResult>> checkCountry();

    /**
     * Coordinates are doubles sent in decimal text. The reply is a CountryLocation.
     */
    @GET("data/location_to_country")
    Observable<Result<CountryLocation>> getCountryLocation(@Query("latitude") double lat, @Query("longitude") double lng);
    ///////////////////////////////////////////////////////////////////////////
    // Account
    ///////////////////////////////////////////////////////////////////////////

    @GET("account/profile")
    Observable<Result<Account>> getAccountProfile();

    /**
     * Overload of getAccountProfile. A null suid is dropped by Retrofit, which produces the same
     * request as the no-argument form.
     */
    @GET("account/profile")
    Observable<Result<Account>> getAccountProfile(@Query("suid") Integer suid);

    /**
     * Profile updates go in a String-to-Object map body, so fields with mixed value types can be
     * sent together.
     */
    @POST("account/profile/v2")
    Observable<Result<Account>> updateAccountProfile(@Body HashMap<String, Object> data);

    @GET("account/my/channel/get/v2")
    Observable<Result<Channel>> getMyChannel(@Query("cid") String cid);

    /**
     * Lists the user's own channels by int skip and limit.
     */
    @GET("account/my/channel/list")
    Observable<Result<ChannelBundle>> getMyChannelList(@Query("skip") int skip, @Query("limit") int limit);

    /**
     * Posts channel changes as a map body and returns the updated Channel.
     */
    @POST("account/my/channel/update/v2")
    Observable<Result<Channel>> updateMyChannel(@Body HashMap<String, Object> data);

    /**
     * Same paging keys as getChannelEpisodeList, plus a time string, on an account-scoped path.
     */
    @GET("account/my/episode/list/v2")
    Observable<Result<EpisodeBundle>> getMyChannelEpisodeList(
            @Query("cid") String cid, @Query("skip") int skip, @Query("limit") int limit,
            @Query("ascending") int ascending, @Query("time") String time);

    /**
     * Posts episode changes as a map body and returns the resulting Episode.
     */
    @POST("account/my/episode/update/v2")
    Observable<Result<Episode>> updateMyEpisode(@Body HashMap<String, Object> data);

    /**
     * DELETE carries the id in the query rather than in a body, and the reply is a DeleteResult.
     */
    @DELETE("account/my/channel/delete/v2")
    Observable<Result<DeleteResult>> deleteMyChannel(@Query("cid") String cid);

    /**
     * Same pattern as deleteMyChannel, keyed by eid.
     */
    @DELETE("account/my/episode/delete/v2")
    Observable<Result<DeleteResult>> deleteMyEpisode(@Query("eid") String eid);

    /**
     * A list fetch done as POST, so its filters and paging travel in the map body instead of the
     * query.
     */
    @POST("account/notification/list")
    Observable<Result<NotificationInfoBundle>> getNotificationList(@Body HashMap<String, Object> datas);

    /**
     * GET and POST share this path. This one sends the RSS URL as a query value, which Retrofit
     * URL-encodes, while importRssUrl sends its data in the body.
     */
    @GET("account/tools/rss")
    Single<Result<SearchRssUrlResult>> getRssUrlChannelCid(@Query("url") String rssUrl);

    /**
     * Single, since one ImportUrlResult or one error is expected.
     */
    @POST("account/tools/rss")
    Single<Result<ImportUrlResult>> importRssUrl(@Body HashMap<String, Object> requestData);

    /**
     * The leading slash resolves against the host root. suid, skip and limit are primitives and
     * always sent.
     */
    @GET("/account/public/channel/full")
    Observable<Result<ChannelBundle>> getUserChannels(@Query("suid") int suid, @Query("skip") int skip, @Query("limit") int limit);

    /**
     * Parse returns a list of channels, while opmlImport on the neighbouring path returns only a
     * ProcessedResult.
     */
    @POST("account/tools/opml/parse")
    Observable<Result<List<Channel>>> opmlParse(@Body HashMap<String, Object> value);

    /**
     * Import posts the same kind of free-form map that opmlParse takes.
     */
    @POST("account/tools/opml/import")
    Observable<Result<ProcessedResult>> opmlImport(@Body HashMap<String, Object> value);

    /**
     * Sends no id or body, so no argument here selects the account. The reply is a DeleteAccount
     * result.
     */
    @DELETE("auth/user")
    Observable<Result<DeleteAccount>> deleteAccount();

    /**
     * Binding posts a string map and returns the linked account data.
     */
    @POST("auth/bind")
    Observable<Result<LinkedAccountData>> linkAccount(@Body HashMap<String, String> value);

    @GET("auth/user/properties")
    Observable<Result<UserProperties>> getUserProperties();

    /**
     * suid is a String here, unlike the Integer used by getAccountProfile. A null suid falls back
     * to the no-argument request.
     */
    @GET("auth/user/properties")
    Observable<Result<UserProperties>> getUserProperties(@Query("suid") String suid);

    /**
     * Playlist changes go as a map body, and the reply is a ProcessedResult.
     */
    @POST("account/playlist/update")
    Observable<Result<ProcessedResult>> updateCustomPlaylist(@Body HashMap<String, Object> data);

    /**
     * Root-relative path. sort is a string, and skip and limit are ints.
     */
    @GET("/account/my/replay/episode/list")
    Observable<Result<EpisodeBundle>> getMyReplays(
            @Query("skip") int skip, @Query("limit") int limit, @Query("sort") String sort);

    /**
     * Public counterpart of getMyReplays, adding a suid string.
     */
    @GET("/account/public/replay/episode/list")
    Observable<Result<EpisodeBundle>> getReplays(
            @Query("suid") String suid,
            @Query("skip") int skip, @Query("limit") int limit, @Query("sort") String sort);


    /**
     * Exchanges the uid query value for a custom token object.
     */
    @GET("auth/token/firebase/create")
    Observable<Result<FirebaseCustomToken>> getFirebaseCustomToken(@Query("uid") String uid);
    ///////////////////////////////////////////////////////////////////////////
    // Theme
    ///////////////////////////////////////////////////////////////////////////

    @GET("theme/list/v2")
    Observable<Result<ThemeBundle>> getThemes(@Query("debug") int debug);

    /**
     * theme_id goes in the query even though this is a POST, so no body is sent. The Void result
     * has no payload.
     */
    @POST("theme/like")
    Observable<Result<Void>> themeLike(@Query("theme_id") String id);

    ///////////////////////////////////////////////////////////////////////////
    // Epl
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/epl/list?exclude_fields=description")
    Observable<Result<CategoryEpisodeBundle>> getEpl(@Query("country") String country, @Query("epl_id") String eplId,
                                                     @Query("skip") int skip, @Query("limit") int limit);
    ///////////////////////////////////////////////////////////////////////////
    // Stats
    ///////////////////////////////////////////////////////////////////////////


    @GET("stat/audio")
    Observable<Result<Object>> reportEpisodeInfo(@Query("url") String url, @Query("duration") long duration, @Query("size") long size, @Query("mode") String mode);

    /**
     * Completable ignores the response body, so only the success or failure of the request reaches
     * the subscriber.
     */
    @GET("stat/channel/cover_ext_color")
    Completable reportChannelCoverColor(@Query("cid") String cid, @Query("color") String color);

    /**
     * Play and download statistics use the same country and eid keys on different paths.
     */
    @GET("stat/episode/play/v2")
    Observable<Result<Object>> playStatistics(@Query("country") String country, @Query("eid") String eid);

    /**
     * Result<Object> means no typed payload is read from the reply.
     */
    @GET("stat/episode/download")
    Observable<Result<Object>> downloadStatistics(@Query("country") String country, @Query("eid") String eid);

    /**
     * date is passed as a preformatted string.
     */
    @GET("stat/user_play")
    Observable<Result<ListeningTimeData>> getListeningStats(@Query("date") String date);

    ///////////////////////////////////////////////////////////////////////////
    // Share
    ///////////////////////////////////////////////////////////////////////////
    @POST("data/cl/create")
    Observable<Result<SharedChannels>> createChannelShareUrl(@Body HashMap<String, Object> data);

    /**
     * Pages a shared channel list identified by cl_id.
     */
    @GET("data/cl/list")
    Observable<Result<SharedChannelsInfo>> getChannelShareList(@Query("cl_id") String id, @Query("skip") int skip,
                                                               @Query("limit") int limit);

    /**
     * Creates an episode share from a map body, mirroring createChannelShareUrl.
     */
    @POST("data/epl/create")
    Observable<Result<SharedEpisodes>> createEpisodesShareUrl(@Body HashMap<String, Object> data);


    ///////////////////////////////////////////////////////////////////////////
    // Shortid
    ///////////////////////////////////////////////////////////////////////////
    @GET("data/transform/shortid/channel")
    Observable<Result<ShortId>> transferCidFromChannelId(@Query("channel_id") String id);

    /**
     * Same shape as the channel conversion, keyed by episode_id.
     */
    @GET("data/transform/shortid/episode")
    Observable<Result<ShortId>> transferCidFromEpisodeId(@Query("episode_id") String id);

    ///////////////////////////////////////////////////////////////////////////
    // Post
    ///////////////////////////////////////////////////////////////////////////

    @GET("post/hot_tags")
    Observable<Result<TopicBundle>> getHotTopicTags();

    /**
     * Takes no parameters, and returns the same TopicBundle type as getHotTopicTags.
     */
    @GET("post/topic_tag/recommend")
    Observable<Result<TopicBundle>> getRecommendTopicTag();

    /**
     * Filters the topic tabs by country_code.
     */
    @GET("post/list_tab")
    Observable<Result<TopicBundle>> getTopicList(@Query("country_code") String countryCode);

    /**
     * Pages by skip and limit, with an extra long ts sent on every call.
     */
    @GET("post/hot_list_by_topic_tag")
    Observable<Result<PostSummaryBundle>> getHotListByTopicTag(@Query("topic_tag") String topicTag,
                                                               @Query("skip") int skip,
                                                               @Query("limit") int limit,
                                                               @Query("ts") long ts);

    /**
     * Same keys as getHotListByTopicTag on the hot_posts path.
     */
    @GET("post/hot_posts")
    Observable<Result<PostSummaryBundle>> getHotPostSummaryList(@Query("topic_tag") String topicTag,
                                                                @Query("skip") int skip,
                                                                @Query("limit") int limit,
                                                                @Query("ts") long ts);

    /**
     * Pages by an index_uri cursor instead of skip. A null cursor is left out of the query.
     */
    @GET("post/latest_list")
    Observable<Result<PostSummaryBundle>> getLatestPostSummaryList(@Query("topic_tag") String topicTag,
                                                                   @Query("index_uri") String indexUri,
                                                                   @Query("limit") int limit);

    /**
     * Uses the same cursor keys as getLatestPostSummaryList, but limit comes before indexUri in
     * the parameter list, so argument order differs between the two.
     */
    @GET("post/latest_list_by_topic_tag")
    Observable<Result<PostSummaryBundle>> getLatestListByTopicTag(@Query("topic_tag") String topicTag,
                                                                  @Query("limit") int limit,
                                                                  @Query("index_uri") String indexUri);

    /**
     * The following list is requested with POST, so its filters go in the map body.
     */
    @POST("post/following_list")
    Observable<Result<PostSummaryBundle>> getFollowedPostSummaryList(@Body HashMap<String, Object> datas);

    @GET("post/topic_tag/suggestion")
    Observable<Result<TopicTagSuggestionList>> getTopicTagSuggestion(@Query("keyword") String keyword);

    /**
     * Single, since a create returns one result or one error.
     */
    @POST("post/create")
    Single<Result<CreatePostDataResult>> createPost(@Body HashMap<String, Object> datas);

    /**
     * Deletes by cmt_id in the query with no body.
     */
    @DELETE("post/delete")
    Single<Result<ProcessedResult>> deletePost(@Query("cmt_id") String cmtId);

    /**
     * favour and unfavour take the same kind of map body on sibling paths.
     */
    @POST("post/favour")
    Observable<Result<ProcessedResult>> favourPost(@Body HashMap<String, Object> datas);

    @POST("post/unfavour")
    Observable<Result<ProcessedResult>> unfavourPost(@Body HashMap<String, Object> datas);

    /**
     * _t is fed from cacheControl, a long. Channel and episode post lists share this path and
     * differ only in sending cid or eid.
     */
    @GET("post/list_comment")
    Single<Result<PostSummaryBundle>> getChannelPostList(
            @Query("cid") String cid,
            @Query("index_cmt_id") String indexCmtId,
            @Query("limit") int limit,
            @Query("order_by") String order_by,
            @Query("_t") long cacheControl);

    /**
     * Same request as getChannelPostList, keyed by eid instead of cid.
     */
    @GET("post/list_comment")
    Single<Result<PostSummaryBundle>> getEpisodePostList(
            @Query("eid") String eid,
            @Query("index_cmt_id") String indexCmtId,
            @Query("limit") int limit,
            @Query("order_by") String order_by,
            @Query("_t") long cacheControl);

    /**
     * Fetches one post plus a limited, ordered set of related items. _t is always sent.
     */
    @GET("post/get_by_id/v2")
    Observable<Result<PostBundle>> getPostDetail(
            @Query("cmt_id") String cmtId,
            @Query("limit") int limit,
            @Query("order_by") String order_by,
            @Query("_t") long cacheControl);

    /**
     * Replies are paged by index_cmt_id under a root_cmt_id.
     */
    @GET("post/reply")
    Observable<Result<PostList>> getPostReplyList(
            @Query("root_cmt_id") String rootCmtId,
            @Query("index_cmt_id") String indexCmtId,
            @Query("limit") int limit,
            @Query("order_by") String order_by);

    /**
     * Post search pages with int skip and limit.
     */
    @GET("post/search")
    Observable<Result<PostList>> searchPosts(
            @Query("keyword") String keyword,
            @Query("skip") int skip,
            @Query("limit") int limit);

    /**
     * Sends both a uid string and a primitive suid, so suid is present even when uid is null.
     */
    @GET("post/get_post_by_user")
    Observable<Result<PostList>> getPostListBySuid(
            @Query("uid") String uid,
            @Query("suid") int suid,
            @Query("index_cmt_id") String indexCmtId,
            @Query("limit") int limit);

    /**
     * Takes no arguments and returns the Report constants.
     */
    @GET("operation/report/constant/get")
    Observable<Result<Report>> getReport();

    ///////////////////////////////////////////////////////////////////////////
    // Purchase
    ///////////////////////////////////////////////////////////////////////////
    @GET("purchase/list")
    Observable<Result<List<String>>> getPurchaseList();

    /**
     * Both the promo code and the device type are sent as query strings.
     */
    @GET("purchase/promocode/verify/v2")
    Observable<Result<PromoCodeInfo>> getVerifyPromoCode(@Query("promo_code") String promoCode, @Query("device_type")  String deviceType);

    /**
     * In-app products and subscriptions post free-form maps to separate paths.
     */
    @POST("purchase/android/products")
    Observable<Result<Object>> postInappPurchase(@Body HashMap<String, Object> body);

    @POST("purchase/android/subscriptions")
    Observable<Result<Object>> postSubPurchase(@Body HashMap<String, Object> body);


    /**
     * The only method whose body is a typed object rather than a map. The converter serializes
     * ReportErrorItems as a whole.
     */
    @POST("log/record")
    Observable<Result<Object>> reportErrorInfo(@Body ReportErrorItems errorItems);



    /**
     * Either cid or eid may be null, and Retrofit then omits that key.
     */
    @GET("data/content/promotion")
    Observable<Result<PromotionInfoBundle>> getPromotionInfo(@Query("cid")String cid, @Query("eid") String eid);

    ///////////////////////////////////////////////////////////////////////////
    // Radio
    ///////////////////////////////////////////////////////////////////////////
    @GET("radio/category/genres")
    Observable<Result<RadioGenres>> getRadioGenres();

    /**
     * genre_id is fed from the parameter named categoryCode.
     */
    @GET("radio/data/top")
    Observable<Result<RadioEpisodeBundle>> getTopRadios(
            @Query("country_code") String countryCode,
            @Query("genre_id") String categoryCode,
            @Query("skip") int skip,
            @Query("limit") int limit);

    /**
     * Radio search sends the keyword under the short key q.
     */
    @GET("radio/data/search")
    Observable<Result<RadioEpisodeBundle>> getRadioSearch(@Query("q") String keyword, @Query("skip") int skip,
                                                          @Query("limit") int limit);

    /**
     * radio_ids is one string, so several ids are joined by the caller.
     */
    @GET("radio/data/get_radios")
    Observable<Result<RadioEpisodes>> getRadioEpisodes(@Query("radio_ids") String ids);

    /**
     * Radio plays are reported with country and radio_id, parallel to playStatistics.
     */
    @GET("radio/stats/play")
    Observable<Result<Object>> playRadioStatistics(@Query("country") String country, @Query("radio_id") String rid);
    ///////////////////////////////////////////////////////////////////////////
    // Diamonds
    ///////////////////////////////////////////////////////////////////////////
    @GET("finance/info")
    Observable<Result<Balance>> liveBalance();

    /**
     * Takes no arguments and returns the diamond product list.
     */
    @GET("finance/diamond/products")
    Observable<Result<DiamondProducts>> liveDiamondProducts();

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////
    @GET("data/boxwallet/banner_bottom")
    Observable<Result<WalletBanner>> getWalletBanner();

    ///////////////////////////////////////////////////////////////////////////
    // Report
    ///////////////////////////////////////////////////////////////////////////
    @POST("operation/report/content/submit")
    Single<Result<ProcessedResult>> submitReport(@Body HashMap<String, Object> body);

    ///////////////////////////////////////////////////////////////////////////
    // MiniSleep
    ///////////////////////////////////////////////////////////////////////////
    @GET("minisleep/category?full=1&include_premium=true")
    Observable<Result<List<MeditationCategory>>> getMeditationCategoryList();

    /**
     * The no-argument overload reads from the /all path. The one below hits a different path with
     * coll_ids, so the shared name covers two endpoints.
     */
    @GET("minisleep/audio_collections/all")
    Observable<Result<List<MeditationCombination>>> getMeditationCombinationList();

    /**
     * coll_ids is one string, so several ids are joined by the caller.
     */
    @GET("minisleep/audio_collections")
    Observable<Result<List<MeditationCombination>>> getMeditationCombinationList(@Query("coll_ids") String ids);

    ///////////////////////////////////////////////////////////////////////////
    // livfinance
    ///////////////////////////////////////////////////////////////////////////
    @POST("finance/coin/free")
    Observable<Result<Void>> liveRewardCoin();

    /**
     * Cashout details go in a map body, and the Void result has no payload.
     */
    @POST("finance/diamond/cashout")
    Observable<Result<Void>> liveDiamondCashout(@Body HashMap<String, Object> body);

    /**
     * Takes no arguments and returns the coin products.
     */
    @GET("finance/coin/products")
    Observable<Result<CoinProducts>> liveCoinProducts();

    /**
     * skip_ms is a boxed Long, so passing null drops it from the query. currency_type is fixed in
     * the path, and the diamond variant below differs only there.
     */
    @GET("finance/transactions?currency_type=coin")
    Observable<Result<Transactions>> liveCoinTransactions(@Query("skip_ms") Long skipTime, @Query("limit") int countLimit);

    /**
     * Same as liveCoinTransactions apart from currency_type=diamond in the path.
     */
    @GET("finance/transactions?currency_type=diamond")
    Observable<Result<Transactions>> liveDiamondTransactions(@Query("skip_ms") Long skipTime, @Query("limit") int countLimit);

    ///////////////////////////////////////////////////////////////////////////
    // Stat data
    ///////////////////////////////////////////////////////////////////////////

    @POST("stat/data")
    Single<Result<ReportResult>> reportStatData(@Body HashMap<String, Object> data);

    ///////////////////////////////////////////////////////////////////////////
    // Beacon
    ///////////////////////////////////////////////////////////////////////////

    @POST("/log/user/anon/inittoken")
    Completable reportToken(@Body HashMap<String, Object> infos);

    /**
     * Every value is a String, including ts, which comes from the parameter named uid. Retrofit
     * URL-encodes each value and omits any that are null.
     */
    @GET("install/activation")
    Observable<Result<Object>> reportInstallActivation(
            @Query("pkg") String package_,
            @Query("gaid") String gaid,
            @Query("ts") String uid,
            @Query("gl") String global,
            @Query("hl") String hwVersion,
            @Query("platform") String platform,
            @Query("model") String model,
            @Query("net") String netMode,
            @Query("mac") String mac,
            @Query("finger_print") String fingerPrint,
            @Query("sign") String sign);

    /**
     * Root-relative path. Geo details go as a free-form map body.
     */
    @POST("/log/user/geoinfo")
    Observable<Result<Object>> reportGeoInfo(@Body HashMap<String, Object> infos);

    ///////////////////////////////////////////////////////////////////////////
    // Network & tags
    ///////////////////////////////////////////////////////////////////////////

    @GET("data/network/channels")
    Observable<Result<PublisherChannelBundle>> getPublisherChannelBundle(
            @Query("country") String country,
            @Query("network_id") String network_id,
            @Query("skip") int skip,
            @Query("limit") int limit);

    /**
     * Lists publishers by country and order, with no paging parameters.
     */
    @GET("data/network/list")
    Observable<Result<List<Publisher>>> getNetworkTrendList(
            @Query("country") String country,
            @Query("order") String order);

    /**
     * Pages a network's recent episodes with int skip and limit.
     */
    @GET("data/network/recent_episode")
    Observable<Result<List<Episode>>> getNetworkRecentEpisodeList(
            @Query("network_id") String network_id,
            @Query("skip") int skip,
            @Query("limit") int limit);

    /**
     * Takes no arguments and returns the full tag list.
     */
    @GET("data/tags/list/v2")
    Observable<Result<TagList>> getTagList();

    /**
     * Root-relative path. Replay changes are posted as a map body and the updated Episode is
     * returned.
     */
    @POST("/account/my/replay/episode/update")
    Observable<Result<Episode>> updateMyReplay(@Body HashMap<String, Object> data);

    /////////////////////////////////////////////////////////////////////////
    //activity
    /////////////////////////////////////////////////////////////////////////
    @Deprecated
    @GET("operation/activity/get")
    Observable<Result<ActivityChannel>> getActivityInfoById(@Query("activity_id") String activityId);

    @Deprecated
    @POST("operation/activity/episode/update")
    Observable<Result<Episode>> uploadActivityEpisode(@Body HashMap<String, Object> data);

    /**
     * Deletion is a POST with a map body here, unlike the DELETE-with-query style of
     * deleteMyEpisode.
     */
    @Deprecated
    @POST("operation/activity/episode/delete")
    Observable<Result<DeleteResult>> deleteActivityEpisode(@Body HashMap<String, Object> data);
}
