package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import o3.b.i;
import o3.b.p.b;
import o3.b.p.g;
import o3.b.p.j;
import o3.b.p.l;
import o3.b.p.m;
import o3.b.q.a;
import o3.b.q.f;
import o3.b.q.k_2;
import o3.b.q.t;
import o3.b.u.f.d_2;

/**
 * Entity for the "Channel" table. Each attribute has a public backing field and a matching
 * PropertyState field. The setters below go through entityProxy rather than writing fields
 * directly, and tag each write as PropertyState.MODIFIED.
 */
public class ChannelEntity implements Channel, i, Parcelable {

    public static final j<ChannelEntity, Integer> ID;
    public static final j<ChannelEntity, String> CID;
    public static final j<ChannelEntity, String> LANGUAGE;
    public static final j<ChannelEntity, Boolean> AUTO_DOWNLOAD;
    public static final j<ChannelEntity, Boolean> PUSH_ENABLED;
    public static final j<ChannelEntity, Boolean> SUBSCRIBED;
    public static final j<ChannelEntity, Boolean> DELETED;
    public static final j<ChannelEntity, Integer> SAVE_LIMIT;
    public static final j<ChannelEntity, String> CHANNEL_ID;
    public static final j<ChannelEntity, String> AUTHOR;
    public static final j<ChannelEntity, String> TITLE;
    public static final j<ChannelEntity, String> DESCRIPTION;
    public static final j<ChannelEntity, String> SMALL_COVER_URL;
    public static final j<ChannelEntity, String> BIG_COVER_URL;
    public static final j<ChannelEntity, String> PATH;
    public static final j<ChannelEntity, String> COVER_PATH;
    public static final j<ChannelEntity, String> LATEST_EPISODE_ID;
    public static final j<ChannelEntity, Integer> EPISODE_COUNT;
    public static final j<ChannelEntity, Integer> PLAY_COUNT;
    public static final j<ChannelEntity, Integer> SUB_COUNT;
    public static final j<ChannelEntity, String> BOX_DONATE;
    /**
     * Assigned in the static block only after every attribute constant exists, because the type is
     * assembled from them.
     */
    public static final l<ChannelEntity> TYPE;
    public static final Parcelable.Creator<ChannelEntity> CREATOR;
    /**
     * Assigned last in the static block, after TYPE, because it is built from TYPE.
     */
    public static final o3.b.m.b<ChannelEntity> PARCELER;

    /**
     * The accessor objects in the static block write these fields directly. Application code that
     * wants a change recorded should use the setters, which pass through entityProxy.
     */
    public String cid;
    public String language;
    public boolean autoDownload;
    public boolean pushEnabled;
    public boolean subscribed;
    public boolean deleted;
    public int saveLimit;
    public String channelId;
    public String author;
    public String title;
    public String description;
    public String smallCoverUrl;
    public String bigCoverUrl;
    public String path;
    public String coverPath;
    public String latestEpisodeId;
    public int episodeCount;
    public int playCount;
    public int subCount;
    public String boxDonate;
    /**
     * One state field per attribute, read and written only through the matching accessor object in
     * the static block.
     */
    public PropertyState idState;
    public PropertyState cidState;
    public PropertyState languageState;
    public PropertyState autoDownloadState;
    public PropertyState pushEnabledState;
    public PropertyState subscribedState;
    public PropertyState deletedState;
    public PropertyState saveLimitState;
    public PropertyState channelIdState;
    public PropertyState authorState;
    public PropertyState titleState;
    public PropertyState descriptionState;
    public PropertyState smallCoverUrlState;
    public PropertyState bigCoverUrlState;
    public PropertyState pathState;
    public PropertyState coverPathState;
    public PropertyState latestEpisodeIdState;
    public PropertyState episodeCountState;
    public PropertyState playCountState;
    public PropertyState subCountState;
    public PropertyState boxDonateState;
    public int id;
    /**
     * Each instance gets its own proxy, bound to it at construction. It reads ChannelEntity.TYPE,
     * so an instance made before the static block finishes would see TYPE as null. Being transient
     * keeps it out of Java serialization; parcelling goes through PARCELER instead.
     */
    public final transient f<ChannelEntity> entityProxy = new f(this, ChannelEntity.TYPE);

    static {
        // id uses a primitive-int accessor. The e and a(int) overloads sit beside the boxed get
        // and a(Object), so int reads and writes need not box.
        b idBuilder = new b<>("id", int.class);
        idBuilder.J = new k_2() {
            @Override
            public void a(Object instance, int value) {
                ((ChannelEntity) instance).id = value;
            }

            // Unboxes without a null check, so a null value throws NullPointerException. Unlike
            // saveLimit, id does not skip a null.
            @Override
            public void a(Object instance, Object value) {
                ((ChannelEntity) instance).id = (Integer) value;
            }

            @Override
            public int e(Object instance) {
                return ((ChannelEntity) instance).id;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).id;
            }
        };
        // The compiler never checks this string against any method, so renaming the getter leaves
        // it unchanged.
        idBuilder.K = "getId";
        idBuilder.L = new t() {
            @Override
            public void a(Object instance, Object state) {
                ((ChannelEntity) instance).idState = (PropertyState) state;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).idState;
            }
        };
        // Only id sets q, and only id has s and x true. Every other attribute leaves q unset and
        // sets s and x to false.
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        ID = new g<>(idBuilder);

        b cidBuilder = new b<>("cid", String.class);
        cidBuilder.J = new t() {
            @Override
            public void a(Object instance, Object cid) {
                ((ChannelEntity) instance).cid = (String) cid;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).cid;
            }
        };
        cidBuilder.K = "getCid";
        cidBuilder.L = new t() {
            @Override
            public void a(Object instance, Object cidState) {
                ((ChannelEntity) instance).cidState = (PropertyState) cidState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).cidState;
            }
        };
        cidBuilder.s = false;
        cidBuilder.x = false;
        cidBuilder.u = false;
        cidBuilder.w = true;
        // cid is the only attribute with y set to true.
        cidBuilder.y = true;
        CID = new g<>(cidBuilder);

        // The name given is "lang", not the field name "language", so any lookup of this attribute
        // by name must use "lang".
        b languageBuilder = new b<>("lang", String.class);
        languageBuilder.J = new t() {
            @Override
            public void a(Object instance, Object language) {
                ((ChannelEntity) instance).language = (String) language;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).language;
            }
        };
        languageBuilder.K = "getLanguage";
        languageBuilder.L = new t() {
            @Override
            public void a(Object instance, Object languageState) {
                ((ChannelEntity) instance).languageState = (PropertyState) languageState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).languageState;
            }
        };
        languageBuilder.s = false;
        languageBuilder.x = false;
        languageBuilder.u = false;
        languageBuilder.w = true;
        languageBuilder.y = false;
        LANGUAGE = new g<>(languageBuilder);

        b autoDownloadBuilder = new b<>("autoDownload", boolean.class);
        autoDownloadBuilder.J = new a() {
            // A null value is ignored and the field keeps its current value, which is false on a
            // fresh instance, instead of failing on unboxing. pushEnabled, subscribed and deleted
            // follow the same rule.
            @Override
            public void a(Object instance, Object value) {
                Boolean autoDownload = (Boolean) value;
                if (autoDownload != null) {
                    ((ChannelEntity) instance).autoDownload = autoDownload;
                }
            }

            @Override
            public void a(Object instance, boolean autoDownload) {
                ((ChannelEntity) instance).autoDownload = autoDownload;
            }

            @Override
            public boolean b(Object instance) {
                return ((ChannelEntity) instance).autoDownload;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).autoDownload;
            }
        };
        // Boolean attributes name an is- getter, matching isAutoDownload below.
        autoDownloadBuilder.K = "isAutoDownload";
        autoDownloadBuilder.L = new t() {
            @Override
            public void a(Object instance, Object autoDownloadState) {
                ((ChannelEntity) instance).autoDownloadState = (PropertyState) autoDownloadState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).autoDownloadState;
            }
        };
        autoDownloadBuilder.s = false;
        autoDownloadBuilder.x = false;
        autoDownloadBuilder.u = false;
        autoDownloadBuilder.w = true;
        autoDownloadBuilder.y = false;
        // autoDownload and deleted carry "false" here, while pushEnabled and subscribed carry
        // "true" and saveLimit "0". The Java fields start at false or 0 on every new instance,
        // whatever these strings say.
        autoDownloadBuilder.h = "false";
        AUTO_DOWNLOAD = new g<>(autoDownloadBuilder);

        b pushEnabledBuilder = new b<>("pushEnabled", boolean.class);
        pushEnabledBuilder.J = new a() {
            @Override
            public void a(Object instance, Object value) {
                Boolean pushEnabled = (Boolean) value;
                if (pushEnabled != null) {
                    ((ChannelEntity) instance).pushEnabled = pushEnabled;
                }
            }

            @Override
            public void a(Object instance, boolean pushEnabled) {
                ((ChannelEntity) instance).pushEnabled = pushEnabled;
            }

            @Override
            public boolean b(Object instance) {
                return ((ChannelEntity) instance).pushEnabled;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pushEnabled;
            }
        };
        pushEnabledBuilder.K = "isPushEnabled";
        pushEnabledBuilder.L = new t() {
            @Override
            public void a(Object instance, Object pushEnabledState) {
                ((ChannelEntity) instance).pushEnabledState = (PropertyState) pushEnabledState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pushEnabledState;
            }
        };
        pushEnabledBuilder.s = false;
        pushEnabledBuilder.x = false;
        pushEnabledBuilder.u = false;
        pushEnabledBuilder.w = true;
        pushEnabledBuilder.y = false;
        pushEnabledBuilder.h = "true";
        PUSH_ENABLED = new g<>(pushEnabledBuilder);

        b subscribedBuilder = new b<>("subscribed", boolean.class);
        subscribedBuilder.J = new a() {
            @Override
            public void a(Object instance, Object value) {
                Boolean subscribed = (Boolean) value;
                if (subscribed != null) {
                    ((ChannelEntity) instance).subscribed = subscribed;
                }
            }

            @Override
            public void a(Object instance, boolean subscribed) {
                ((ChannelEntity) instance).subscribed = subscribed;
            }

            @Override
            public boolean b(Object instance) {
                return ((ChannelEntity) instance).subscribed;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subscribed;
            }
        };
        subscribedBuilder.K = "isSubscribed";
        subscribedBuilder.L = new t() {
            @Override
            public void a(Object instance, Object subscribedState) {
                ((ChannelEntity) instance).subscribedState = (PropertyState) subscribedState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subscribedState;
            }
        };
        subscribedBuilder.s = false;
        subscribedBuilder.x = false;
        subscribedBuilder.u = false;
        subscribedBuilder.w = true;
        subscribedBuilder.y = false;
        subscribedBuilder.h = "true";
        SUBSCRIBED = new g<>(subscribedBuilder);

        b deletedBuilder = new b<>("deleted", boolean.class);
        deletedBuilder.J = new a() {
            @Override
            public void a(Object instance, Object value) {
                Boolean deleted = (Boolean) value;
                if (deleted != null) {
                    ((ChannelEntity) instance).deleted = deleted;
                }
            }

            @Override
            public void a(Object instance, boolean deleted) {
                ((ChannelEntity) instance).deleted = deleted;
            }

            @Override
            public boolean b(Object instance) {
                return ((ChannelEntity) instance).deleted;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).deleted;
            }
        };
        deletedBuilder.K = "isDeleted";
        deletedBuilder.L = new t() {
            @Override
            public void a(Object instance, Object deletedState) {
                ((ChannelEntity) instance).deletedState = (PropertyState) deletedState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).deletedState;
            }
        };
        deletedBuilder.s = false;
        deletedBuilder.x = false;
        deletedBuilder.u = false;
        deletedBuilder.w = true;
        deletedBuilder.y = false;
        deletedBuilder.h = "false";
        DELETED = new g<>(deletedBuilder);

        b saveLimitBuilder = new b<>("saveLimit", int.class);
        saveLimitBuilder.J = new k_2() {
            @Override
            public void a(Object instance, int value) {
                ((ChannelEntity) instance).saveLimit = value;
            }

            // As with the booleans, a null is skipped and saveLimit keeps its old value.
            // episodeCount, playCount and subCount unbox without this check.
            @Override
            public void a(Object instance, Object value) {
                Integer saveLimit = (Integer) value;
                if (saveLimit != null) {
                    ((ChannelEntity) instance).saveLimit = saveLimit;
                }
            }

            @Override
            public int e(Object instance) {
                return ((ChannelEntity) instance).saveLimit;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).saveLimit;
            }
        };
        saveLimitBuilder.K = "getSaveLimit";
        saveLimitBuilder.L = new t() {
            @Override
            public void a(Object instance, Object saveLimitState) {
                ((ChannelEntity) instance).saveLimitState = (PropertyState) saveLimitState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).saveLimitState;
            }
        };
        saveLimitBuilder.s = false;
        saveLimitBuilder.x = false;
        saveLimitBuilder.u = false;
        saveLimitBuilder.w = true;
        saveLimitBuilder.y = false;
        saveLimitBuilder.h = "0";
        SAVE_LIMIT = new g<>(saveLimitBuilder);

        b channelIdBuilder = new b<>("channelId", String.class);
        channelIdBuilder.J = new t() {
            @Override
            public void a(Object instance, Object channelId) {
                ((ChannelEntity) instance).channelId = (String) channelId;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).channelId;
            }
        };
        channelIdBuilder.K = "getChannelId";
        channelIdBuilder.L = new t() {
            @Override
            public void a(Object instance, Object channelIdState) {
                ((ChannelEntity) instance).channelIdState = (PropertyState) channelIdState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).channelIdState;
            }
        };
        channelIdBuilder.s = false;
        channelIdBuilder.x = false;
        channelIdBuilder.u = false;
        channelIdBuilder.w = true;
        channelIdBuilder.y = false;
        CHANNEL_ID = new g<>(channelIdBuilder);

        b authorBuilder = new b<>("author", String.class);
        authorBuilder.J = new t() {
            @Override
            public void a(Object instance, Object author) {
                ((ChannelEntity) instance).author = (String) author;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).author;
            }
        };
        authorBuilder.K = "getAuthor";
        authorBuilder.L = new t() {
            @Override
            public void a(Object instance, Object authorState) {
                ((ChannelEntity) instance).authorState = (PropertyState) authorState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).authorState;
            }
        };
        authorBuilder.s = false;
        authorBuilder.x = false;
        authorBuilder.u = false;
        authorBuilder.w = true;
        authorBuilder.y = false;
        AUTHOR = new g<>(authorBuilder);

        b titleBuilder = new b<>("title", String.class);
        titleBuilder.J = new t() {
            @Override
            public void a(Object instance, Object title) {
                ((ChannelEntity) instance).title = (String) title;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).title;
            }
        };
        titleBuilder.K = "getTitle";
        titleBuilder.L = new t() {
            @Override
            public void a(Object instance, Object titleState) {
                ((ChannelEntity) instance).titleState = (PropertyState) titleState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).titleState;
            }
        };
        titleBuilder.s = false;
        titleBuilder.x = false;
        titleBuilder.u = false;
        titleBuilder.w = true;
        titleBuilder.y = false;
        TITLE = new g<>(titleBuilder);

        b descriptionBuilder = new b<>("description", String.class);
        descriptionBuilder.J = new t() {
            @Override
            public void a(Object instance, Object description) {
                ((ChannelEntity) instance).description = (String) description;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).description;
            }
        };
        descriptionBuilder.K = "getDescription";
        descriptionBuilder.L = new t() {
            @Override
            public void a(Object instance, Object descriptionState) {
                ((ChannelEntity) instance).descriptionState = (PropertyState) descriptionState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).descriptionState;
            }
        };
        descriptionBuilder.s = false;
        descriptionBuilder.x = false;
        descriptionBuilder.u = false;
        descriptionBuilder.w = true;
        descriptionBuilder.y = false;
        DESCRIPTION = new g<>(descriptionBuilder);

        b smallCoverUrlBuilder = new b<>("smallCoverUrl", String.class);
        smallCoverUrlBuilder.J = new t() {
            @Override
            public void a(Object instance, Object smallCoverUrl) {
                ((ChannelEntity) instance).smallCoverUrl = (String) smallCoverUrl;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).smallCoverUrl;
            }
        };
        smallCoverUrlBuilder.K = "getSmallCoverUrl";
        smallCoverUrlBuilder.L = new t() {
            @Override
            public void a(Object instance, Object smallCoverUrlState) {
                ((ChannelEntity) instance).smallCoverUrlState = (PropertyState) smallCoverUrlState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).smallCoverUrlState;
            }
        };
        smallCoverUrlBuilder.s = false;
        smallCoverUrlBuilder.x = false;
        smallCoverUrlBuilder.u = false;
        smallCoverUrlBuilder.w = true;
        smallCoverUrlBuilder.y = false;
        SMALL_COVER_URL = new g<>(smallCoverUrlBuilder);

        b bigCoverUrlBuilder = new b<>("bigCoverUrl", String.class);
        bigCoverUrlBuilder.J = new t() {
            @Override
            public void a(Object instance, Object bigCoverUrl) {
                ((ChannelEntity) instance).bigCoverUrl = (String) bigCoverUrl;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).bigCoverUrl;
            }
        };
        bigCoverUrlBuilder.K = "getBigCoverUrl";
        bigCoverUrlBuilder.L = new t() {
            @Override
            public void a(Object instance, Object bigCoverUrlState) {
                ((ChannelEntity) instance).bigCoverUrlState = (PropertyState) bigCoverUrlState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).bigCoverUrlState;
            }
        };
        bigCoverUrlBuilder.s = false;
        bigCoverUrlBuilder.x = false;
        bigCoverUrlBuilder.u = false;
        bigCoverUrlBuilder.w = true;
        bigCoverUrlBuilder.y = false;
        BIG_COVER_URL = new g<>(bigCoverUrlBuilder);

        b pathBuilder = new b<>("path", String.class);
        pathBuilder.J = new t() {
            @Override
            public void a(Object instance, Object path) {
                ((ChannelEntity) instance).path = (String) path;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).path;
            }
        };
        pathBuilder.K = "getPath";
        pathBuilder.L = new t() {
            @Override
            public void a(Object instance, Object pathState) {
                ((ChannelEntity) instance).pathState = (PropertyState) pathState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pathState;
            }
        };
        pathBuilder.s = false;
        pathBuilder.x = false;
        pathBuilder.u = false;
        pathBuilder.w = true;
        pathBuilder.y = false;
        PATH = new g<>(pathBuilder);

        b coverPathBuilder = new b<>("coverPath", String.class);
        coverPathBuilder.J = new t() {
            @Override
            public void a(Object instance, Object coverPath) {
                ((ChannelEntity) instance).coverPath = (String) coverPath;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).coverPath;
            }
        };
        coverPathBuilder.K = "getCoverPath";
        coverPathBuilder.L = new t() {
            @Override
            public void a(Object instance, Object coverPathState) {
                ((ChannelEntity) instance).coverPathState = (PropertyState) coverPathState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).coverPathState;
            }
        };
        coverPathBuilder.s = false;
        coverPathBuilder.x = false;
        coverPathBuilder.u = false;
        coverPathBuilder.w = true;
        coverPathBuilder.y = false;
        COVER_PATH = new g<>(coverPathBuilder);

        b latestEpisodeIdBuilder = new b<>("latestEpisodeId", String.class);
        latestEpisodeIdBuilder.J = new t() {
            @Override
            public void a(Object instance, Object latestEpisodeId) {
                ((ChannelEntity) instance).latestEpisodeId = (String) latestEpisodeId;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).latestEpisodeId;
            }
        };
        latestEpisodeIdBuilder.K = "getLatestEpisodeId";
        latestEpisodeIdBuilder.L = new t() {
            @Override
            public void a(Object instance, Object latestEpisodeIdState) {
                ((ChannelEntity) instance).latestEpisodeIdState = (PropertyState) latestEpisodeIdState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).latestEpisodeIdState;
            }
        };
        latestEpisodeIdBuilder.s = false;
        latestEpisodeIdBuilder.x = false;
        latestEpisodeIdBuilder.u = false;
        latestEpisodeIdBuilder.w = true;
        latestEpisodeIdBuilder.y = false;
        LATEST_EPISODE_ID = new g<>(latestEpisodeIdBuilder);

        b episodeCountBuilder = new b<>("episodeCount", int.class);
        episodeCountBuilder.J = new k_2() {
            @Override
            public void a(Object instance, int value) {
                ((ChannelEntity) instance).episodeCount = value;
            }

            // Unboxes without a null check, so a null Integer throws NullPointerException here.
            // playCount and subCount behave the same.
            @Override
            public void a(Object instance, Object value) {
                ((ChannelEntity) instance).episodeCount = (Integer) value;
            }

            @Override
            public int e(Object instance) {
                return ((ChannelEntity) instance).episodeCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).episodeCount;
            }
        };
        episodeCountBuilder.K = "getEpisodeCount";
        episodeCountBuilder.L = new t() {
            @Override
            public void a(Object instance, Object episodeCountState) {
                ((ChannelEntity) instance).episodeCountState = (PropertyState) episodeCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).episodeCountState;
            }
        };
        episodeCountBuilder.s = false;
        episodeCountBuilder.x = false;
        episodeCountBuilder.u = false;
        // The three counters, episodeCount, playCount and subCount, are the only attributes with w
        // false.
        episodeCountBuilder.w = false;
        episodeCountBuilder.y = false;
        EPISODE_COUNT = new g<>(episodeCountBuilder);

        b playCountBuilder = new b<>("playCount", int.class);
        playCountBuilder.J = new k_2() {
            @Override
            public void a(Object instance, int value) {
                ((ChannelEntity) instance).playCount = value;
            }

            @Override
            public void a(Object instance, Object value) {
                ((ChannelEntity) instance).playCount = (Integer) value;
            }

            @Override
            public int e(Object instance) {
                return ((ChannelEntity) instance).playCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).playCount;
            }
        };
        playCountBuilder.K = "getPlayCount";
        playCountBuilder.L = new t() {
            @Override
            public void a(Object instance, Object playCountState) {
                ((ChannelEntity) instance).playCountState = (PropertyState) playCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).playCountState;
            }
        };
        playCountBuilder.s = false;
        playCountBuilder.x = false;
        playCountBuilder.u = false;
        playCountBuilder.w = false;
        playCountBuilder.y = false;
        PLAY_COUNT = new g<>(playCountBuilder);

        b subCountBuilder = new b<>("subCount", int.class);
        subCountBuilder.J = new k_2() {
            @Override
            public void a(Object instance, int value) {
                ((ChannelEntity) instance).subCount = value;
            }

            @Override
            public void a(Object instance, Object value) {
                ((ChannelEntity) instance).subCount = (Integer) value;
            }

            @Override
            public int e(Object instance) {
                return ((ChannelEntity) instance).subCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subCount;
            }
        };
        subCountBuilder.K = "getSubCount";
        subCountBuilder.L = new t() {
            @Override
            public void a(Object instance, Object subCountState) {
                ((ChannelEntity) instance).subCountState = (PropertyState) subCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subCountState;
            }
        };
        subCountBuilder.s = false;
        subCountBuilder.x = false;
        subCountBuilder.u = false;
        subCountBuilder.w = false;
        subCountBuilder.y = false;
        SUB_COUNT = new g<>(subCountBuilder);

        b boxDonateBuilder = new b<>("boxDonate", String.class);
        boxDonateBuilder.J = new t() {
            @Override
            public void a(Object instance, Object boxDonate) {
                ((ChannelEntity) instance).boxDonate = (String) boxDonate;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).boxDonate;
            }
        };
        boxDonateBuilder.K = "getBoxDonate";
        boxDonateBuilder.L = new t() {
            @Override
            public void a(Object instance, Object boxDonateState) {
                ((ChannelEntity) instance).boxDonateState = (PropertyState) boxDonateState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).boxDonateState;
            }
        };
        boxDonateBuilder.s = false;
        boxDonateBuilder.x = false;
        boxDonateBuilder.u = false;
        boxDonateBuilder.w = true;
        boxDonateBuilder.y = false;
        BOX_DONATE = new g<>(boxDonateBuilder);

        // Type description of the "Channel" table with all its attributes
        m typeBuilder = new m<>(ChannelEntity.class, "Channel");
        typeBuilder.b = Channel.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        // Creates instances through the public no-argument constructor, so that constructor must
        // stay accessible and take no arguments.
        typeBuilder.l = new d_2() {
            @Override
            public Object get() {
                return new ChannelEntity();
            }
        };
        // Maps an instance to its own entityProxy, the same object that equals, hashCode and
        // toString delegate to.
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object channelEntity) {
                return ((ChannelEntity) channelEntity).entityProxy;
            }
        };
        // Each attribute constant built above is added exactly once, and the order here differs
        // from the field order. A new attribute needs its own add here as well as its builder.
        typeBuilder.j.add(LANGUAGE);
        typeBuilder.j.add(PATH);
        typeBuilder.j.add(SMALL_COVER_URL);
        typeBuilder.j.add(BIG_COVER_URL);
        typeBuilder.j.add(AUTO_DOWNLOAD);
        typeBuilder.j.add(CHANNEL_ID);
        typeBuilder.j.add(EPISODE_COUNT);
        typeBuilder.j.add(SAVE_LIMIT);
        typeBuilder.j.add(PLAY_COUNT);
        typeBuilder.j.add(AUTHOR);
        typeBuilder.j.add(DELETED);
        typeBuilder.j.add(SUBSCRIBED);
        typeBuilder.j.add(LATEST_EPISODE_ID);
        typeBuilder.j.add(BOX_DONATE);
        typeBuilder.j.add(PUSH_ENABLED);
        typeBuilder.j.add(SUB_COUNT);
        typeBuilder.j.add(DESCRIPTION);
        typeBuilder.j.add(TITLE);
        typeBuilder.j.add(COVER_PATH);
        typeBuilder.j.add(ID);
        typeBuilder.j.add(CID);
        // TYPE is set only here, after all the adds. Any earlier read of TYPE in this block would
        // see null.
        TYPE = new o3.b.p.i<>(typeBuilder);

        // createFromParcel reads PARCELER when it is called, not when CREATOR is built. Assigning
        // PARCELER afterwards therefore holds up as long as nothing unparcels a ChannelEntity
        // during static initialization.
        CREATOR = new Parcelable.Creator<ChannelEntity>() {
            @Override
            public ChannelEntity createFromParcel(Parcel in) {
                // The cast assumes the parceler yields a ChannelEntity for this type; any other
                // result throws ClassCastException.
                return (ChannelEntity) PARCELER.a(in);
            }

            @Override
            public ChannelEntity[] newArray(int size) {
                // As the Parcelable contract requires, returns an array of nulls of the requested
                // size.
                return new ChannelEntity[size];
            }
        };
        PARCELER = new o3.b.m.b<>(TYPE);
    }

    /**
     * The supplier registered on TYPE calls this constructor. All fields start at Java defaults:
     * null, false or 0.
     */
    public ChannelEntity(){
    }

    @Override
    public String getCid() {
        // Reads go through the proxy, not the cid field, so whatever state handling the proxy
        // applies is included.
        return (String) entityProxy.b(CID);
    }

    public void setCid(String cid) {
        // Always passes PropertyState.MODIFIED, whatever the previous value was.
        entityProxy.a(CID, cid, PropertyState.MODIFIED);
    }

    public void setSubscribed(boolean subscribed) {
        // The primitive is boxed before being handed to the proxy. subscribed is the only boolean
        // attribute with a setter in this class.
        Boolean value = subscribed;
        entityProxy.a(SUBSCRIBED, value, PropertyState.MODIFIED);
    }

    public void setLanguage(String language) {
        entityProxy.a(LANGUAGE, language, PropertyState.MODIFIED);
    }

    @Override
    public boolean isAutoDownload() {
        // Unboxing the proxy result throws NullPointerException if it returns null. The int
        // getters below carry the same requirement.
        return (Boolean) entityProxy.b(AUTO_DOWNLOAD);
    }


    @Override
    public String getSmallCoverUrl() {
        return (String) entityProxy.b(SMALL_COVER_URL);
    }

    @Override
    public String getBigCoverUrl() {
        return (String) entityProxy.b(BIG_COVER_URL);
    }

    @Override
    public String getTitle() {
        return (String) entityProxy.b(TITLE);
    }

    @Override
    public String getDescription() {
        return (String) entityProxy.b(DESCRIPTION);
    }

    @Override
    public int getEpisodeCount() {
        // The cast to Integer and the unboxing both rely on the proxy returning a non-null
        // Integer.
        return (Integer) entityProxy.b(EPISODE_COUNT);
    }

    @Override
    public String getAuthor() {
        return (String) entityProxy.b(AUTHOR);
    }

    @Override
    public String getCoverPath() {
        return (String) entityProxy.b(COVER_PATH);
    }

    @Override
    public int getPlayCount() {
        return (Integer) entityProxy.b(PLAY_COUNT);
    }

    @Override
    public String getBoxDonate() {
        return (String) entityProxy.b(BOX_DONATE);
    }

    @Override
    public int getSubCount() {
        return (Integer) entityProxy.b(SUB_COUNT);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the entity through PARCELER, the same object CREATOR reads back with. flags is
        // not passed on.
        PARCELER.a(this, dest);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated entirely to the proxies. Only another ChannelEntity can be equal,
        // so a different Channel implementation never is.
        return obj instanceof ChannelEntity && ((ChannelEntity) obj).entityProxy.equals(this.entityProxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so hashCode stays consistent with equals as long as the
        // proxy's own pair is.
        return entityProxy.hashCode();
    }

    @Override
    public String toString() {
        return entityProxy.toString();
    }
}
