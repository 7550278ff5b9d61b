/*
 * Wraps the app's remote API clients behind one injected object and turns the server's Result
 * envelope into typed RxJava streams. Most request methods build a HashMap body, call an API
 * interface, and map the reply through a static helper that casts result.data to the expected
 * model without checking result.code. Calls that must fail on a server error go through
 * applyTransform, where emitResult turns a non-zero code into ErrorCodeException or
 * PostCreationException. A processed flag of false then becomes NotProcessedException. After
 * channel or episode updates that report isUpdated(), and after post creation or deletion, events
 * are posted on the shared rxEventBus.
 */
package fm.welvilin.audio.radio.podcast.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager;
import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.CategoryEpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.ChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.CheckCountryResult;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;
import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfoBundle;
import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisodes;
import fm.welvilin.audio.radio.podcast.data.model.Report;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannels;
import fm.welvilin.audio.radio.podcast.data.model.SharedChannelsInfo;
import fm.welvilin.audio.radio.podcast.data.model.SharedEpisodes;
import fm.welvilin.audio.radio.podcast.data.model.ShortId;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteAccount;
import fm.welvilin.audio.radio.podcast.data.model.account.DeleteResult;
import fm.welvilin.audio.radio.podcast.data.model.account.NotificationInfoBundle;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;
import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFilePrepare;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UserProperties;
import fm.welvilin.audio.radio.podcast.data.model.location.CountryLocation;
import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostDataResult;
import fm.welvilin.audio.radio.podcast.data.model.post.CreatePostResult;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.PostList;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicTagSuggestionList;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.recommend.EpisodeRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.ImportUrlResult;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle;
import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletTransfer;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinApi;
import fm.welvilin.audio.radio.podcast.data.remote.WelvilinLongTimeApi;
import fm.welvilin.audio.radio.podcast.data.remote.SyncApi;
import fm.welvilin.audio.radio.podcast.data.remote.UploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.UtilsUploadApi;
import fm.welvilin.audio.radio.podcast.data.remote.WalletApi;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.locker.model.ThemeBundle;
import fm.welvilin.net.ip.LocationApi;

import io.reactivex.internal.operators.completable.CompletableCreate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.config.remote.RemoteConfigRepository;
import app.playback.event.GenericMarker;
import app.playback.event.EpisodeListHolder;
import app.playback.event.PostUriHolder;
import app.playback.event.PostEvent;
import app.core.ui.AppPreferences;
import app.report.ReportData;
import app.report.ReportResult;
import app.store.reducers.RootStore;
import k.a.a.a.a.l.upload.UploadFileRequestBody;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.schedulers.Schedulers;

import kotlin.ranges.RangesKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One instance is shared through injection. Its fields are public and final, so callers can reach
 * the API clients and the store directly as well as through the methods here.
 */
@Singleton
public class DataManager {

    /**
     * Main API client used by most request methods. The constructor also stores this same object
     * in api and apiService, so all three fields refer to one client.
     */
    public final WelvilinApi welvilinApi;

    /**
     * Read only by restorePurchases, which returns its Result unchanged.
     */
    public final WelvilinLongTimeApi welvilinLongTimeApi;

    /**
     * Read only by postWalletTransfer.
     */
    public final WalletApi walletApi;

    /**
     * Supplies the signed-in Account for updateMyChannel's author field. It also supplies the
     * player state whose text fills the first argument of the category and keyword-search queries;
     * getCategoryEpisodes uses that text only when its own country argument is empty.
     */
    public final RootStore accountManager;

    /**
     * Shared event bus. It receives GenericMarker after a channel or episode update reports
     * isUpdated, PostUriHolder from onPostCreated, PostEvent from onPostDeleted and
     * EpisodeListHolder from onEpisodeListLoaded.
     */
    public final RxEventBus rxEventBus;

    public final RemoteConfigRepository cacheManager;

    /**
     * Multipart upload client used by uploadFile.
     */
    public final UploadApi uploadApi;

    public final SyncApi syncApi;

    public final UtilsUploadApi utilsUploadApi;

    /**
     * updateProfile hands its whole request to this manager instead of building a body here.
     */
    public final LiveDataManager liveDataManager;

    public final LocationApi locationApi;

    /**
     * Static formatter producing eight digits, year then month then day, using the device's
     * default locale.
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    /**
     * Raised by completeIfProcessed, checkPostProcessed and toCreatePostResult when a result's
     * isProcessed() is false. In the chains shown, that check runs only after applyTransform has
     * already accepted code 0.
     */
    public static class NotProcessedException extends Exception {
        public static String DEFAULT_MSG = "API modification was not performed.";

        public NotProcessedException() {
            super(DEFAULT_MSG);
        }

        public NotProcessedException(@NonNull String message) {
            super(message);
        }
    }

    /**
     * Holds the non-zero result code and server message for a failed Result whose data is not a
     * CreatePostDataResult. Subscribers read code from the caught exception.
     */
    public static class ErrorCodeException extends Exception {
        public int code;

        public ErrorCodeException(int code, @NonNull String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Emitted by emitResult when a failed Result carries CreatePostDataResult data. bannedUntil is
     * that data's ban end time, or 0 when the time is null; the two-argument constructor also
     * leaves it 0.
     */
    public static class PostCreationException extends ErrorCodeException {
        public long bannedUntil;

        public PostCreationException(int code, long bannedUntil, @NonNull String message) {
            super(code, message);
            this.bannedUntil = bannedUntil;
        }

        public PostCreationException(int code, @NonNull String message) {
            this(code, 0, message);
        }

        /**
         * True only when the code is exactly 1001. bannedUntil is not consulted, so a 1001 error
         * built without a ban end time still reports true with bannedUntil 0.
         */
        public boolean isBanned() {
            return code == 1001;
        }
    }

    // Turns every Result into a Single that fails on a non-zero code.
    public static SingleSource applyTransform(Single single) {
        // Used with compose in submitPostReport, deletePost and createPost. A reply with code 0
        // and data D continues as D, while code 5 with message m ends the chain with
        // ErrorCodeException(5, m). Because the types are raw, each downstream map must cast the
        // data itself.
        return single.flatMap((Object result) -> resultToSingle((Result) result));
    }

    @Inject
    public DataManager(WelvilinApi api, WelvilinLongTimeApi longTimeApi, WalletApi walletApi, AppPreferences appPreferences,
                final RootStore accountManager, UploadApi uploadApi, SyncApi syncApi, UtilsUploadApi utilsUploadApi,
                RxEventBus rxEventBus,  RemoteConfigRepository cacheManager, LiveDataManager liveDataManager, LocationApi locationApi) {
        this.welvilinApi = api;
        this.welvilinLongTimeApi = longTimeApi;
        this.walletApi = walletApi;
        this.accountManager = accountManager;
        this.uploadApi = uploadApi;
        this.syncApi = syncApi;
        this.utilsUploadApi = utilsUploadApi;
        this.rxEventBus = rxEventBus;
        this.cacheManager = cacheManager;
        this.liveDataManager = liveDataManager;
        this.locationApi = locationApi;
        // api and apiService are aliases of welvilinApi. Assigning the same argument keeps callers
        // using either name on one client.
        this.api = api;
        this.apiService = api;
    }

    /**
     * This and the other one-line data helpers cast result.data without looking at result.code, so
     * an error reply flows on as its data. Data of another type fails with ClassCastException
     * inside the map step. In RxJava 2, a map that returns null fails the stream with
     * NullPointerException.
     */
    public static CountryLocation extractCountryLocation(Result result) throws Exception {
        return (CountryLocation) result.data;
    }

    public static Episode episodeData(Result result) throws Exception {
        return (Episode) result.data;
    }

    public static TopicTagSuggestionList topicTagSuggestionListData(Result result) throws Exception {
        return (TopicTagSuggestionList) result.data;
    }

    public static Episode episodeData2(Result result) throws Exception {
        return (Episode) result.data;
    }

    public static UserProperties userPropertiesData(Result result) throws Exception {
        return (UserProperties) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static UserProperties userPropertiesData2(Result result) throws Exception {
        return (UserProperties) result.data;
    }

    public static Episode episodeData3(Result result) throws Exception {
        return (Episode) result.data;
    }

    public static Account accountData(Result result) throws Exception {
        return (Account) result.data;
    }

    /**
     * The raw List cast checks only that data is a list. Element types are unchecked, so a wrong
     * element type fails later, where an element is read as its expected class.
     */
    public static List listData(Result result) throws Exception {
        return (List) result.data;
    }

    public static Account accountData2(Result result) throws Exception {
        return (Account) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData2(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    /**
     * Single.create defers the work: emitResult runs on each subscription, not when this method
     * returns.
     */
    public static SingleSource resultToSingle(Result result) throws Exception {
        return Single.create(emitter -> emitResult(result, emitter));
    }

    public static PostSummaryBundle postSummaryBundleData3(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static List listData2(Result result) throws Exception {
        return (List) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData4(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static PingResult pingResultData(Result result) throws Exception {
        return (PingResult) result.data;
    }

    public static TopicBundle topicBundleData(Result result) throws Exception {
        return (TopicBundle) result.data;
    }

    public static PingResult pingResultData2(Result result) throws Exception {
        return (PingResult) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData5(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static PingResult pingResultData3(Result result) throws Exception {
        return (PingResult) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData6(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static Object objectData(Result result) throws Exception {
        return result.data;
    }

    public static ListeningTimeData listeningTimeData(Result result) throws Exception {
        return (ListeningTimeData) result.data;
    }

    public static Object objectData2(Result result) throws Exception {
        return result.data;
    }

    public static List listData3(Result result) throws Exception {
        return (List) result.data;
    }

    public static Object objectData3(Result result) throws Exception {
        return result.data;
    }

    public static List listData4(Result result) throws Exception {
        return (List) result.data;
    }

    public static Object objectData4(Result result) throws Exception {
        return result.data;
    }

    public static List listData5(Result result) throws Exception {
        return (List) result.data;
    }

    public static ReportResult reportResultData(Result result) throws Exception {
        return (ReportResult) result.data;
    }

    public static Channel channelData(Result result) throws Exception {
        return (Channel) result.data;
    }

    public static PostList postListData(Result result) throws Exception {
        return (PostList) result.data;
    }

    public static EpisodeBundle episodeBundleData(Result result) throws Exception {
        return (EpisodeBundle) result.data;
    }

    public static SynchronizeResult synchronizeResultData(Result result) throws Exception {
        SynchronizeResult data = (SynchronizeResult) result.data;
        data.isSynchronized();
        return data;
    }

    public static ChannelBundle channelBundleData(Result result) throws Exception {
        return (ChannelBundle) result.data;
    }

    public static SynchronizeResult synchronizeResultData2(Result result) throws Exception {
        SynchronizeResult data = (SynchronizeResult) result.data;
        data.isSynchronized();
        return data;
    }

    public static List listData6(Result result) throws Exception {
        return (List) result.data;
    }

    public static SynchronizeResult synchronizeResultData3(Result result) throws Exception {
        return (SynchronizeResult) result.data;
    }

    public static SearchChannelBundle searchChannelBundleData(Result result) throws Exception {
        return (SearchChannelBundle) result.data;
    }

    /**
     * A cast to Void succeeds only for null, so any non-null data makes this throw
     * ClassCastException.
     */
    public static Void voidData(Result result) throws Exception {
        return (Void) result.data;
    }

    public static List listData7(Result result) throws Exception {
        return (List) result.data;
    }

    public static ShortId shortIdData(Result result) throws Exception {
        return (ShortId) result.data;
    }

    public static List listData8(Result result) throws Exception {
        return (List) result.data;
    }

    public static ShortId shortIdData2(Result result) throws Exception {
        return (ShortId) result.data;
    }

    public static List listData9(Result result) throws Exception {
        return (List) result.data;
    }

    public static ProcessedResult processedResultData(Result result) throws Exception {
        return (ProcessedResult) result.data;
    }

    public static NotificationInfoBundle notificationInfoBundleData(Result result) throws Exception {
        return (NotificationInfoBundle) result.data;
    }

    public static UploadFile uploadFileData(Result result) throws Exception {
        return (UploadFile) result.data;
    }

    public static PostBundle postBundleData(Result result) throws Exception {
        return (PostBundle) result.data;
    }

    public static UploadBigFilePrepare uploadBigFilePrepareData(Result result) throws Exception {
        return (UploadBigFilePrepare) result.data;
    }

    /**
     * Precondition: data is a non-null List whose elements are EpisodeListBundle. A list [b1, b2]
     * yields b1. An empty list yields EpisodeListBundle.Companion.empty(cid), a bundle tied to the
     * requested cid, instead of an error.
     */
    public static EpisodeListBundle firstEpisodeListBundle(String cid, Result result) throws Exception {
        return ((List) result.data).isEmpty() ? EpisodeListBundle.Companion.empty(cid)
                : (EpisodeListBundle) ((List) result.data).get(0);
    }

    /**
     * isProcessed() false raises NotProcessedException with DEFAULT_MSG. Otherwise getResult()
     * becomes the value that createPost emits.
     */
    public static CreatePostResult toCreatePostResult(CreatePostDataResult result) throws Exception {
        if (!result.isProcessed()) {
            throw new NotProcessedException();
        }
        return result.getResult();
    }

    /**
     * Returns the caller's own Post rather than server data. deletePost therefore emits, and
     * announces, exactly the object it was given once the server reports it processed.
     */
    public static Post checkPostProcessed(Post origin, ProcessedResult result) throws Exception {
        if (!result.isProcessed()) {
            throw new NotProcessedException();
        }
        return origin;
    }

    /**
     * Collects each episode's eid in list order; for example, episodes with eids e1 and e2 give
     * [e1, e2]. fromIterable is synchronous, so blockingGet returns at once on the calling thread.
     * An empty episode list yields an empty list.
     */
    public static List episodeListOf(EpisodeBundle bundle) throws Exception {
        return (List) Observable.fromIterable(bundle.getEpisodeList()).map(Episode::getEid).toList().blockingGet();
    }

    public static void noOp() throws Exception {}

    /**
     * A null info is ignored rather than failing. Otherwise skip overwrites whatever value the
     * info already holds.
     */
    public static void applySkip(int skip, SharedChannelsInfo info) throws Exception {
        if (info != null) {
            info.setSkip(skip);
        }
    }

    // Emits the result data, or an error carrying the server code (and the ban end time for posts).
    public static void emitResult(Result result, SingleEmitter emitter) throws Exception {
        // Code 0 is the only success value. In RxJava 2, onSuccess with null becomes a
        // NullPointerException error, so a successful reply with no data still fails.
        if (result.code == 0) {
            emitter.onSuccess(result.data);
        } else {
            Object data = result.data;
            // The instanceof test keys off the data type, not the endpoint. Any failed Result
            // whose data is a CreatePostDataResult therefore becomes PostCreationException.
            if (data instanceof CreatePostDataResult) {
                Long banEndTime = ((CreatePostDataResult) data).getBanEndTime();
                // A missing ban end time becomes 0. For example, code 1001 with a null banEndTime
                // yields PostCreationException(1001, 0, msg).
                Long bannedUntil = banEndTime == null ? Long.valueOf(0L) : banEndTime;
                emitter.onError(new PostCreationException(result.code, bannedUntil.longValue(), result.msg));
            } else {
                emitter.onError(new ErrorCodeException(result.code, result.msg));
            }
        }
    }

    /**
     * Converts the processed flag into a Completable outcome: completion, or NotProcessedException
     * carrying DEFAULT_MSG.
     */
    public static void completeIfProcessed(ProcessedResult result, CompletableEmitter emitter) throws Exception {
        if (result.isProcessed()) {
            emitter.onComplete();
        } else {
            emitter.onError(new NotProcessedException());
        }
    }

    public static void ignoreResult(Object value) throws Exception {}

    public static void logEpisodesError(String cid, Throwable throwable) throws Exception {
        // getEpisodes passes its joined id string as cid. For cid c1 and a throwable with message
        // timeout, the breadcrumb is getEpisodes(c1) ERROR! and the recorded text is
        // getEpisodes(c1) ERROR! : [timeout].
        String message = "getEpisodes(" + cid + ") ERROR!";
        String report = new StringBuilder().append(message).append(" : [").append(throwable.getMessage()).append(']').toString();
        // A failure inside Crashlytics is swallowed here. This runs in doOnError, where a throw
        // would otherwise be combined with the original error.
        try {
            FirebaseCrashlytics.getInstance().log(message);
            // Exceptions are recorded at most once per interval.
            long currentTimeMillis = System.currentTimeMillis();
            // CrashlyticsManager.lastReportTime is shared with logSummaryError, so a recording
            // from either suppresses both for the interval. With an interval of 60000 and a last
            // report at 1000, a failure at 30000 is only logged (gap 29000), while one at 62000 is
            // recorded. Math.abs counts a clock moved backwards as elapsed time, and coerceAtLeast
            // turns a negative interval into 0.
            if (Math.abs(currentTimeMillis - CrashlyticsManager.lastReportTime) > RangesKt.coerceAtLeast(CrashlyticsManager.reportInterval, 0L)) {
                CrashlyticsManager.lastReportTime = currentTimeMillis;
                FirebaseCrashlytics.getInstance().recordException(new CrashlyticsManager.WelvilinCustomException(report, throwable));
            }
        } catch (Throwable ignored) {}
    }

    public static void ignoreError(Throwable throwable) throws Exception {}

    public static PostList postListData2(Result result) throws Exception {
        return (PostList) result.data;
    }

    public static void ignoreResult2(Object value) throws Exception {}

    /**
     * Uses the same throttled reporting as logEpisodesError with a fixed breadcrumb. A throwable
     * with message m is recorded as getSummary error! : [m].
     */
    public static void logSummaryError(Throwable throwable) throws Exception {
        String report = "getSummary error! : [" + throwable.getMessage() + "]";
        try {
            FirebaseCrashlytics.getInstance().log("getSummary error!");
            // Exceptions are recorded at most once per interval.
            long currentTimeMillis = System.currentTimeMillis();
            if (Math.abs(currentTimeMillis - CrashlyticsManager.lastReportTime) > RangesKt.coerceAtLeast(CrashlyticsManager.reportInterval, 0L)) {
                CrashlyticsManager.lastReportTime = currentTimeMillis;
                FirebaseCrashlytics.getInstance().recordException(new CrashlyticsManager.WelvilinCustomException(report, throwable));
            }
        } catch (Throwable ignored) {}
    }

    public static PostList postListData3(Result result) throws Exception {
        return (PostList) result.data;
    }

    public static CheckCountryResult checkCountryResultData(Result result) throws Exception {
        return (CheckCountryResult) result.data;
    }

    public static void ignoreResult3(Object value) throws Exception {}

    public static void ignoreError2(Throwable throwable) throws Exception {}

    public static PromotionInfoBundle promotionInfoBundleData(Result result) throws Exception {
        return (PromotionInfoBundle) result.data;
    }

    public static UploadBigFile uploadBigFileData(Result result) throws Exception {
        return (UploadBigFile) result.data;
    }

    public static void ignoreError3(Throwable throwable) throws Exception {}

    public static ProviderChannel providerChannelData(Result result) throws Exception {
        return (ProviderChannel) result.data;
    }

    public static SharedChannels sharedChannelsData(Result result) throws Exception {
        return (SharedChannels) result.data;
    }

    public static PublisherChannelBundle publisherChannelBundleData(Result result) throws Exception {
        return (PublisherChannelBundle) result.data;
    }

    public static SharedEpisodes sharedEpisodesData(Result result) throws Exception {
        return (SharedEpisodes) result.data;
    }

    public static List listData10(Result result) throws Exception {
        return (List) result.data;
    }

    public static DeleteAccount deleteAccountData(Result result) throws Exception {
        return (DeleteAccount) result.data;
    }

    /**
     * False when data is null or holds no radio episode list. An empty list still counts as true,
     * so this tests presence, not content. Non-null data of another type throws
     * ClassCastException.
     */
    public static boolean hasRadioEpisodes(Result result) throws Exception {
        Object data = result.data;
        return data != null && ((RadioEpisodes) data).getRadioEpisodes() != null;
    }

    public static DeleteResult deleteResultData(Result result) throws Exception {
        return (DeleteResult) result.data;
    }

    /**
     * Assumes non-null RadioEpisodes data; null data throws NullPointerException. The list is
     * returned as the model holds it.
     */
    public static List radioEpisodeList(Result result) throws Exception {
        return ((RadioEpisodes) result.data).getRadioEpisodes();
    }

    public static DeleteResult deleteResultData2(Result result) throws Exception {
        return (DeleteResult) result.data;
    }

    public static SearchChannelRecommendBundle searchChannelRecommendBundleData(Result result) throws Exception {
        return (SearchChannelRecommendBundle) result.data;
    }

    public static Object objectData5(Result result) throws Exception {
        return result.data;
    }

    public static ChannelRecommendBundle channelRecommendBundleData(Result result) throws Exception {
        return (ChannelRecommendBundle) result.data;
    }

    public static ProcessedResult processedResultData2(Result result) throws Exception {
        return (ProcessedResult) result.data;
    }

    public static EpisodeRecommendBundle episodeRecommendBundleData(Result result) throws Exception {
        return (EpisodeRecommendBundle) result.data;
    }

    public static EpisodeBundle episodeBundleData2(Result result) throws Exception {
        return (EpisodeBundle) result.data;
    }

    public static TopicBundle topicBundleData2(Result result) throws Exception {
        return (TopicBundle) result.data;
    }

    public static CategoryChannelBundle categoryChannelBundleData(Result result) throws Exception {
        return (CategoryChannelBundle) result.data;
    }

    public static Report reportData(Result result) throws Exception {
        return (Report) result.data;
    }

    public static List listData11(Result result) throws Exception {
        return (List) result.data;
    }

    public static List listData12(Result result) throws Exception {
        return (List) result.data;
    }

    public static List listData13(Result result) throws Exception {
        return (List) result.data;
    }

    public static SearchChannelBundle searchChannelBundleData2(Result result) throws Exception {
        return (SearchChannelBundle) result.data;
    }

    public static CategoryChannelBundle categoryChannelBundleData2(Result result) throws Exception {
        return (CategoryChannelBundle) result.data;
    }

    public static List listData14(Result result) throws Exception {
        return (List) result.data;
    }

    public static CategoryChannelBundle categoryChannelBundleData3(Result result) throws Exception {
        return (CategoryChannelBundle) result.data;
    }

    public static List listData15(Result result) throws Exception {
        return (List) result.data;
    }

    public static CategoryChannelBundle categoryChannelBundleData4(Result result) throws Exception {
        return (CategoryChannelBundle) result.data;
    }

    public static SearchChannelBundle searchChannelBundleData3(Result result) throws Exception {
        return (SearchChannelBundle) result.data;
    }

    public static Channel channelData2(Result result) throws Exception {
        return (Channel) result.data;
    }

    public static List listData16(Result result) throws Exception {
        return (List) result.data;
    }

    public static EpisodeBundle episodeBundleData3(Result result) throws Exception {
        return (EpisodeBundle) result.data;
    }

    public static SearchHint searchHintData(Result result) throws Exception {
        return (SearchHint) result.data;
    }

    public static EpisodeBundle episodeBundleData4(Result result) throws Exception {
        return (EpisodeBundle) result.data;
    }

    public static List listData17(Result result) throws Exception {
        return (List) result.data;
    }

    public static PostSummaryBundle postSummaryBundleData7(Result result) throws Exception {
        return (PostSummaryBundle) result.data;
    }

    public static List listData18(Result result) throws Exception {
        return (List) result.data;
    }

    public static SharedChannelsInfo sharedChannelsInfoData(Result result) throws Exception {
        return (SharedChannelsInfo) result.data;
    }

    public static List listData19(Result result) throws Exception {
        return (List) result.data;
    }

    /**
     * The generic cast is unchecked. A list holding other element types passes here and fails only
     * where its elements are used as Episode.
     */
    public static List<Episode> episodeListData(Result result) throws Exception {
        return (List<Episode>) result.data;
    }

    public static List listData20(Result result) throws Exception {
        return (List) result.data;
    }

    public static Channel channelData3(Result result) throws Exception {
        return (Channel) result.data;
    }

    public static List listData21(Result result) throws Exception {
        return (List) result.data;
    }

    public static List listData22(Result result) throws Exception {
        return (List) result.data;
    }

    public static ThemeBundle themeBundleData(Result result) throws Exception {
        return (ThemeBundle) result.data;
    }

    /**
     * An instance method because it posts on rxEventBus. GenericMarker is posted only when the
     * channel reports isUpdated(), and the channel is returned either way. Null data throws
     * NullPointerException.
     */
    public Channel checkChannelUpdated(Result result) throws Exception {
        if (((Channel) result.data).isUpdated()) {
            rxEventBus.post(new GenericMarker());
        }
        return (Channel) result.data;
    }

    /**
     * Each subscription re-runs completeIfProcessed on the same result.
     */
    public final Completable toCompletable(ProcessedResult result) {
        return new CompletableCreate(emitter -> completeIfProcessed(result, emitter));
    }

    /**
     * Three outcomes reach the subscriber. It completes when the reply has code 0 and is
     * processed, gets ErrorCodeException for a non-zero code, and gets NotProcessedException for
     * code 0 with isProcessed() false. The type is fixed to post, and reasonId is sent as an
     * integer.
     */
    public Completable submitPostReport(String postId, int reasonId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "post");
        params.put("target_id", postId);
        params.put("reason_id", reasonId);
        params.toString();
        return welvilinApi.submitReport(params).compose(DataManager::applyTransform).flatMapCompletable(result -> toCompletable((ProcessedResult) result));
    }

    /**
     * Unlike updateChannel, every key is sent even when its value is null or empty, image_key
     * included. author comes from the signed-in account, or is an empty string when no one is
     * signed in. No code check happens; checkChannelUpdated casts the data and may post
     * GenericMarker.
     */
    public Observable<Channel> updateMyChannel(Channel channel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cid", channel.getCid());
        params.put("title", channel.getTitle());
        params.put("description", channel.getDescription());
        params.put("email", channel.getEmail());
        params.put("image_key", channel.getImageKey());
        params.put("categories", channel.getCategoriesId());
        Account account = accountManager.getAccount();
        params.put("author", account == null ? "" : account.getUserName());
        params.toString();
        return welvilinApi.updateMyChannel(params).map(this::checkChannelUpdated);
    }

    /**
     * cid, eid and image_key are each left out when empty. size and duration are added only
     * together with a non-empty audio_key. Title and description are always sent, null values
     * included.
     */
    public Observable<Episode> updateMyEpisode(Episode episode) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(episode.getCid())) {
            params.put("cid", episode.getCid());
        }
        if (!TextUtils.isEmpty(episode.getEid())) {
            params.put("eid", episode.getEid());
        }
        params.put("title", episode.getTitle());
        params.put("description", episode.getDescription());
        if (!TextUtils.isEmpty(episode.getImageKey())) {
            params.put("image_key", episode.getImageKey());
        }
        if (!TextUtils.isEmpty(episode.getAudioKey())) {
            params.put("audio_key", episode.getAudioKey());
            params.put("size", episode.getSize());
            params.put("duration", episode.getDuration());
        }
        params.toString();
        return welvilinApi.updateMyEpisode(params).map(this::checkEpisodeUpdated);
    }

    /** The episode update screen's save: the same request as updateMyEpisode. */
    public Observable<Episode> updateEpisode(Episode episode) {
        return updateMyEpisode(episode);
    }

    /**
     * The reply's code is not checked. A failed like still arrives as onNext with whatever
     * ProcessedResult the data holds.
     */
    public Observable<ProcessedResult> favourPost(String cmtId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cmt_id", cmtId);
        params.toString();
        return welvilinApi.favourPost(params).map(DataManager::processedResultData);
    }

    /**
     * Sends the same request as getChannelEpisodeListFull, with a null eid.
     */
    public Observable<EpisodeBundle> getChannelEpisodes(String cid, int sortType, int skip, int limit, String source) {
        return getChannelEpisodeListFull(cid, sortType, skip, limit, null, source);
    }

    public Observable<EpisodeBundle> getChannelEpisodeListFull(String cid, int sortType, int skip, int limit, String eid,
                                                      String source) {
        return welvilinApi.getChannelEpisodeList(cid, sortType, skip, limit, eid, source).map(DataManager::episodeBundleData);
    }

    /**
     * The first argument is read from the store's player state text at call time, so a change to
     * that state affects only later calls.
     */
    public Observable<CategoryChannelBundle> getCategoryChannels(String categoryId, int skip, int limit, String sortType) {
        return welvilinApi.getCategoryChannels(accountManager.getPlayerStateValue().text, categoryId, skip, limit, sortType)
                .map(DataManager::categoryChannelBundleData);
    }

    /**
     * An empty or null country falls back to the player state text; a non-empty one is passed
     * through unchanged. The lambda casts data directly, like the static helpers.
     */
    public Observable<CategoryEpisodeBundle> getCategoryEpisodes(String country, String categoryId, int skip, int limit) {
        return welvilinApi.getEpl(TextUtils.isEmpty(country) ? accountManager.getPlayerStateValue().text : country,
                categoryId, skip, limit)
                .map(result -> (CategoryEpisodeBundle) result.data);
    }

    /**
     * page and limit are sent as strings, not ints as in the other list calls. The player state
     * text fills the first argument, as in getCategoryChannels.
     */
    public Observable<List<Episode>> searchEpisodesByKeyword(String keyword, String page, String limit, String sortType) {
        return welvilinApi.getSearchEpisodesByKeyword(accountManager.getPlayerStateValue().text, keyword, page, limit, sortType)
                .map(DataManager::listData);
    }

    /**
     * to_uid and to_address are each omitted when empty, so either, both or neither may be sent.
     * The other values, timestamp and sign included, go as given; sign is not computed here. The
     * raw Result is returned, so the caller must check its code.
     */
    public Observable<Result<WalletTransfer>> postWalletTransfer(String toUid, String to_address, String token_symbol, String token_amount, String note, long timestamp, String sign){
        HashMap<String, Object> bodyMap = new HashMap<>();
        if (!TextUtils.isEmpty(toUid)) {
            bodyMap.put("to_uid", toUid);
        }
        if (!TextUtils.isEmpty(to_address)) {
            bodyMap.put("to_address", to_address);
        }
        bodyMap.put("token_symbol", token_symbol);
        bodyMap.put("token_amount", token_amount);
        bodyMap.put("note", note);
        bodyMap.put("timestamp", timestamp);
        bodyMap.put("sign", sign);
        return walletApi.postBoxWalletTransfer(bodyMap);
    }

    /**
     * res_type and file_ext become text parts, with a null value sent as an empty string. The file
     * travels as the part named file. Because a HashMap is iterated, the text parts have no fixed
     * order.
     */
    public Observable<UploadFile> uploadFile(String resType, String fileExt, UploadFileRequestBody fileRequestBody) {
        HashMap<String, String> params = new HashMap<>();
        params.put("res_type", resType);
        params.put("file_ext", fileExt);
        HashMap<String, RequestBody> map = new HashMap<>();
        for (String key : params.keySet()) {
            params.get(key);
            String temp = params.get(key);
            if (temp == null) {
                temp = "";
            }
            map.put(key, RequestBody.create(temp, MediaType.parse("multipart/form-data")));
        }
        map.toString();
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        // The filename is the file's own name, or empty when fileRequestBody.file is null. The
        // request body is attached as the part's content in both cases.
        parts[0] = MultipartBody.Part.createFormData("file", fileRequestBody.file != null ? fileRequestBody.file.getName() : "",
                fileRequestBody);
        return uploadApi.upload(map, parts).map(DataManager::uploadFileData);
    }

    /**
     * Creates the signed-in user's channel (no cid) or updates it: its text fields, categories and
     * the object key of a newly uploaded cover.
     */
    public Observable<Channel> updateChannel(Channel channel) {
        // Differs from updateMyChannel in several ways. cid and image_key are sent only when
        // non-empty, and image_key is read from the field. No author is added, the data is cast
        // without a code check, and no GenericMarker is posted.
        HashMap<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(channel.getCid())) {
            data.put("cid", channel.getCid());
        }
        data.put("title", channel.getTitle());
        data.put("description", channel.getDescription());
        data.put("email", channel.getEmail());
        data.put("categories", channel.getCategoriesId());
        if (!TextUtils.isEmpty(channel.imageKey)) {
            data.put("image_key", channel.imageKey);
        }
        return welvilinApi.updateMyChannel(data).map(result -> (Channel) result.data);
    }

    public Observable<List<Episode>> getEpisodes(@NonNull Collection<String> eids) {
        // Ids are joined with commas; for example, [e1, e2] gives e1,e2. An empty collection gives
        // an empty string and an Observable that completes with no item, not an empty list, so
        // subscribers must handle completion alone.
        String join = TextUtils.join(",", eids);
        // No request goes to welvilinApi when join is empty. On failure the joined id string is
        // what gets logged as cid.
        return TextUtils.isEmpty(join) ? (Observable<List<Episode>>) (Observable) ObservableEmpty.INSTANCE
                : welvilinApi.getEpisodes(join).map(DataManager::episodeListData)
                        .doOnError(throwable -> logEpisodesError(join, throwable));
    }

    public Observable<Account> updateProfile(List<String> interests, String name, long birthday, String gender, String bio,
                                    Boolean isPublic, List<String> languages) {
        // birthday is boxed to Long and the seventh argument is passed as null. The returned
        // Observable is the live manager's own.
        return liveDataManager.updateAccountProfile(interests, name, Long.valueOf(birthday), gender, bio, isPublic, null, languages);
    }

    public Single<Post> deletePost(@NonNull Post post) {
        post.getCmtId();
        // A non-zero code becomes ErrorCodeException and an unprocessed reply becomes
        // NotProcessedException. Only the success path reaches doOnSuccess, which posts PostEvent
        // for the same post instance the caller passed.
        return welvilinApi.deletePost(post.getCmtId()).compose(DataManager::applyTransform)
                .map(result -> checkPostProcessed(post, (ProcessedResult) result)).doOnSuccess(deleted -> onPostDeleted((Post) deleted));
    }

    public Single<PostSummaryBundle> getEpisodePosts(String pid, String eid, int size, String sortType,
                                                long cursorTime) {
        // An empty or null sort type is replaced with hot before the request. Other values pass
        // through unchecked.
        if (TextUtils.isEmpty(sortType)) {
            sortType = "hot";
        }
        return welvilinApi.getEpisodePostList(pid, eid, size, sortType, cursorTime).map(DataManager::postSummaryBundleData);
    }

    public Single<CreatePostResult> createPost(String content, List<String> imageList, List<String> extraList, List<String> tags, Post post) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // Empty or null image, extra and tag lists are left out of the body rather than sent as
        // empty arrays.
        if (imageList != null && imageList.size() > 0) {
            params.put("images", imageList);
        }
        if (extraList != null && extraList.size() > 0) {
            params.put("resource_uris", extraList);
        }
        ArrayList<String> tagList = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                // Only one leading # is removed: #music becomes music, ##x becomes #x, and plain
                // words are kept. A null tag throws NullPointerException here.
                if (tag.startsWith("#")) {
                    tag = tag.substring(1);
                }
                tagList.add(tag);
            }
            params.put("default_topic_tags", tagList);
        }
        // A post with a cmtId makes this a reply. Replying to a top-level post A sends root A and
        // parent A. Replying to A whose root is R sends root R and parent A, so the root stays the
        // one recorded on the target post.
        if (!(post == null || TextUtils.isEmpty(post.getCmtId()))) {
            if (!TextUtils.isEmpty(post.getReplyRootCmtId())) {
                params.put("reply_root_cmt_id", post.getReplyRootCmtId());
            } else {
                params.put("reply_root_cmt_id", post.getCmtId());
            }
            params.put("reply_parent_cmt_id", post.getCmtId());
            // reply_uid is added only when the target post has a user with a non-empty uid.
            if (post.getUser() != null && !TextUtils.isEmpty(post.getUser().getUid())) {
                params.put("reply_uid", post.getUser().getUid());
            }
            params.toString();
        }
        params.toString();
        // A failed reply whose data is a CreatePostDataResult becomes PostCreationException with
        // its ban end time; other failures become ErrorCodeException. Code 0 with isProcessed()
        // false becomes NotProcessedException. Only a full success posts PostUriHolder with the
        // created post and its uri.
        return welvilinApi.createPost(params).compose(DataManager::applyTransform)
                .map(result -> toCreatePostResult((CreatePostDataResult) result)).doOnSuccess(created -> onPostCreated((CreatePostResult) created));
    }

    public Single<ReportResult> reportStatData(List<ReportData> items) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("items", items);
        // Errors from the request or from the cast are replaced with ReportResult(false).
        // subscribeOn moves the subscription onto the io scheduler, whatever thread subscribes.
        return welvilinApi.reportStatData(params).map(DataManager::reportResultData).onErrorReturnItem(new ReportResult(false))
                .subscribeOn(Schedulers.io());
    }

    public Single<Result<Object>> restorePurchases(List<HashMap<String,Object>> subscriptions, List<HashMap<String,Object>> products){
        HashMap<String, List<HashMap<String,Object>>> params = new HashMap<>();
        // Each list is added only when non-null and non-empty; with both lists empty, the body is
        // an empty map. The raw Result from the long-time client is returned, so the caller checks
        // its code.
        if(subscriptions != null && !subscriptions.isEmpty()) {
            params.put("subscriptions", subscriptions);
        }
        if(products != null && !products.isEmpty()){
            params.put("products", products);
        }
        return welvilinLongTimeApi.postPurchaseRestore(params);
    }

    /**
     * The bus carries the created post and its uri together as one PostUriHolder.
     */
    public void onPostCreated(CreatePostResult result) throws Exception {
        rxEventBus.post(new PostUriHolder(result.getPost(), result.getUri()));
    }

    /**
     * Wraps cid and bundle in one EpisodeListHolder so the list stays paired with its channel id
     * on the bus.
     */
    public void onEpisodeListLoaded(String cid, EpisodeListBundle bundle) throws Exception {
        rxEventBus.post(new EpisodeListHolder(cid, bundle));
    }

    /**
     * Mirrors checkChannelUpdated for episodes. GenericMarker is posted only when the episode
     * reports isUpdated(), and the episode is returned either way.
     */
    public Episode checkEpisodeUpdated(Result result) throws Exception {
        if (((Episode) result.data).isUpdated()) {
            rxEventBus.post(new GenericMarker());
        }
        return (Episode) result.data;
    }

    public Observable<Episode> getEpisode(String eid) {
        // No code check is made; the data is cast to Episode by episodeData.
        return welvilinApi.getEpisode(eid).map(DataManager::episodeData);
    }

    /**
     * deletePost calls this only after the server reports success and processing.
     */
    public void onPostDeleted(Post post) throws Exception {
        rxEventBus.post(new PostEvent(post));
    }

    public Completable reportToken(String deviceToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("device_token", deviceToken);
        // The API's Completable is returned as is; no Result is inspected here.
        return welvilinApi.reportToken(params);
    }

    public Observable<SynchronizeResult> synchronizeRecommendPush(String recommendPush) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recommendPush", recommendPush);
        // FirebaseInstanceId.getToken() returns null before a token has been issued, and in that
        // case deviceToken is sent as null.
        params.put("deviceToken", FirebaseInstanceId.getInstance().getToken());
        return welvilinApi.synchronizeRecommendPushSwitch(params).map(DataManager::synchronizeResultData);
    }

    public Observable<ProcessedResult> unfavourPost(String cmtId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cmt_id", cmtId);
        params.toString();
        // As in favourPost, the reply's code is not checked and its data is cast to
        // ProcessedResult.
        return welvilinApi.unfavourPost(params).map(DataManager::processedResultData2);
    }

    public Single<Result<ImportUrlResult>> importRssUrl(@retrofit2.http.Body @NonNull HashMap<String, Object> params) {
        // The caller's map is sent unchanged and the raw Result is returned, so the caller checks
        // its code and data.
        return welvilinApi.importRssUrl(params);
    }

    /** QuaberiaChannelEpisodeFragment's name for getEpisode. */
    public Observable<Episode> loadEpisode(String eid) {
        return getEpisode(eid);
    }

    /** The push service's name for reportToken. */
    public Completable reportDeviceToken(String deviceToken) {
        return reportToken(deviceToken);
    }

    /** The channel screens' names for welvilinApi. */
    public final WelvilinApi api;

    /**
     * The same client object as welvilinApi and api.
     */
    public final WelvilinApi apiService;

    /** The post lists' names for favourPost / unfavourPost (a post's like). */
    public Observable<ProcessedResult> likeComment(String cmtId) {
        return favourPost(cmtId);
    }

    public Observable<ProcessedResult> unlikeComment(String cmtId) {
        return unfavourPost(cmtId);
    }

    /** FeaturedEpisodeListActivity's name for getCategoryEpisodes (the episode list "epl" by its id). */
    public Observable<CategoryEpisodeBundle> getEpisodeList2(String country, String eplId, int skip, int limit) {
        return getCategoryEpisodes(country, eplId, skip, limit);
    }
}
