/*
 * Describes one "Channel" database row to the requery library and lets the row be passed between
 * Android components. The static block builds one QueryAttribute per column, each with accessor
 * objects that read and write the matching public value field and its PropertyState field. The
 * attributes are then gathered into TYPE, which also holds a factory for new instances and a hook
 * that returns each instance's proxy. Getters and setters go through that per-instance EntityProxy
 * rather than the fields, so the proxy can track loading and changes. Parcelling, equality,
 * hashing and printing are all delegated to the proxy or to a parceler built from TYPE.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Supplier;
import io.requery.android.EntityParceler;
import io.requery.util.function.Function;

/**
 * Entity class whose public fields are the raw storage and whose accessor methods route through
 * entityProxy; it implements the Channel interface for callers, Persistable so a requery store
 * accepts it, and Parcelable so it can travel in a Bundle or Intent.
 */
public class ChannelEntity implements Channel, Persistable, Parcelable {

    /**
     * Each QueryAttribute is final but assigned only in the static block, so the class is unusable
     * for queries until that block has run to the end; they serve both as query operands (for
     * example a where clause on CID) and as keys for entityProxy.get and set.
     */
    public static final QueryAttribute<ChannelEntity, Integer> ID;
    public static final QueryAttribute<ChannelEntity, String> CID;
    public static final QueryAttribute<ChannelEntity, String> LANGUAGE;
    public static final QueryAttribute<ChannelEntity, Boolean> AUTO_DOWNLOAD;
    public static final QueryAttribute<ChannelEntity, Boolean> PUSH_ENABLED;
    public static final QueryAttribute<ChannelEntity, Boolean> SUBSCRIBED;
    public static final QueryAttribute<ChannelEntity, Boolean> DELETED;
    public static final QueryAttribute<ChannelEntity, Integer> SAVE_LIMIT;
    public static final QueryAttribute<ChannelEntity, String> CHANNEL_ID;
    public static final QueryAttribute<ChannelEntity, String> AUTHOR;
    public static final QueryAttribute<ChannelEntity, String> TITLE;
    public static final QueryAttribute<ChannelEntity, String> DESCRIPTION;
    public static final QueryAttribute<ChannelEntity, String> SMALL_COVER_URL;
    public static final QueryAttribute<ChannelEntity, String> BIG_COVER_URL;
    public static final QueryAttribute<ChannelEntity, String> PATH;
    public static final QueryAttribute<ChannelEntity, String> COVER_PATH;
    public static final QueryAttribute<ChannelEntity, String> LATEST_EPISODE_ID;
    public static final QueryAttribute<ChannelEntity, Integer> EPISODE_COUNT;
    public static final QueryAttribute<ChannelEntity, Integer> PLAY_COUNT;
    public static final QueryAttribute<ChannelEntity, Integer> SUB_COUNT;
    public static final QueryAttribute<ChannelEntity, String> BOX_DONATE;
    /**
     * Full metadata for the table, built last in the static block from all the attributes above;
     * entityProxy and PARCELER both depend on it being assigned.
     */
    public static final Type<ChannelEntity> TYPE;
    /**
     * Android looks up this static field by name when it rebuilds a ChannelEntity from a Parcel.
     */
    public static final Parcelable.Creator<ChannelEntity> CREATOR;
    /**
     * Writes and reads every attribute listed in TYPE, so a field not added to TYPE is not carried
     * across a Parcel.
     */
    public static final EntityParceler<ChannelEntity> PARCELER;

    /**
     * Raw column values, written directly by the Property accessors in the static block; assigning
     * them from outside changes the value without touching the matching state field, so the proxy
     * does not record a change.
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
     * One state per attribute, holding requery's PropertyState for that column (such as loaded or
     * modified); the proxy reads and writes these through the state accessors registered on each
     * builder.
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
    /**
     * Primary key field; it stays 0 on a new instance until the store fills it in, because the
     * attribute is marked generated and read-only.
     */
    public int id;
    /**
     * Each instance gets its own proxy bound to TYPE; this initializer runs when an instance is
     * constructed, which for outside callers happens only after the static block has assigned
     * TYPE. Being transient keeps it out of Java serialization, so Parcelable is the path for
     * moving instances.
     */
    public final transient EntityProxy<ChannelEntity> entityProxy = new EntityProxy(this, ChannelEntity.TYPE);

    static {
        // Declares the "id" column as a primitive int; the anonymous IntProperty gives the proxy
        // both a boxed path (set/get) and an unboxed path (setInt/getInt) to the same field.
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", int.class);
        idBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object instance, int value) {
                ((ChannelEntity) instance).id = value;
            }

            // The boxed path unboxes directly with no null check; this column is declared
            // non-nullable below, unlike the columns whose setters guard against null.
            @Override
            public void set(Object instance, Object value) {
                ((ChannelEntity) instance).id = (Integer) value;
            }

            @Override
            public int getInt(Object instance) {
                return ((ChannelEntity) instance).id;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).id;
            }
        });
        // Records the accessor name that belongs to this attribute, so requery can relate the
        // column to getId on the Channel interface.
        idBuilder.setPropertyName("getId");
        // Separate accessor for the state field, letting the proxy mark this column loaded or
        // modified independently of its value.
        idBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object state) {
                ((ChannelEntity) instance).idState = (PropertyState) state;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).idState;
            }
        });
        // Key plus generated plus read-only means the database assigns the value on insert and
        // updates never write it.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.build();

        // String column "cid"; the plain Property casts to String, so a value of any other type
        // fails with ClassCastException at the cast.
        AttributeBuilder cidBuilder = new AttributeBuilder<>("cid", String.class);
        cidBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object cid) {
                ((ChannelEntity) instance).cid = (String) cid;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).cid;
            }
        });
        cidBuilder.setPropertyName("getCid");
        cidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object cidState) {
                ((ChannelEntity) instance).cidState = (PropertyState) cidState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).cidState;
            }
        });
        cidBuilder.setGenerated(false);
        cidBuilder.setReadOnly(false);
        cidBuilder.setLazy(false);
        cidBuilder.setNullable(true);
        // Nullable but unique, so two rows may not share the same non-null cid value; rows with
        // null cid fall under the database's own rules for null in unique columns.
        cidBuilder.setUnique(true);
        CID = cidBuilder.build();

        // The Java field is "language" but the column is named "lang"; queries through LANGUAGE
        // use the column name, so raw SQL must use "lang".
        AttributeBuilder languageBuilder = new AttributeBuilder<>("lang", String.class);
        languageBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object language) {
                ((ChannelEntity) instance).language = (String) language;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).language;
            }
        });
        languageBuilder.setPropertyName("getLanguage");
        languageBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object languageState) {
                ((ChannelEntity) instance).languageState = (PropertyState) languageState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).languageState;
            }
        });
        languageBuilder.setGenerated(false);
        languageBuilder.setReadOnly(false);
        languageBuilder.setLazy(false);
        languageBuilder.setNullable(true);
        languageBuilder.setUnique(false);
        LANGUAGE = languageBuilder.build();

        // Boolean column backed by a primitive field, so the field can never itself hold null even
        // though the column is declared nullable.
        AttributeBuilder autoDownloadBuilder = new AttributeBuilder<>("autoDownload", boolean.class);
        autoDownloadBuilder.setProperty(new BooleanProperty() {
            // A null from the database is ignored here, leaving whatever the field held before,
            // which is false on a fresh instance since the primitive starts as false.
            @Override
            public void set(Object instance, Object value) {
                Boolean autoDownload = (Boolean) value;
                if (autoDownload != null) {
                    ((ChannelEntity) instance).autoDownload = autoDownload;
                }
            }

            // Unboxed path used when the proxy already has a primitive value, avoiding the Boolean
            // allocation.
            @Override
            public void setBoolean(Object instance, boolean autoDownload) {
                ((ChannelEntity) instance).autoDownload = autoDownload;
            }

            @Override
            public boolean getBoolean(Object instance) {
                return ((ChannelEntity) instance).autoDownload;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).autoDownload;
            }
        });
        autoDownloadBuilder.setPropertyName("isAutoDownload");
        autoDownloadBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object autoDownloadState) {
                ((ChannelEntity) instance).autoDownloadState = (PropertyState) autoDownloadState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).autoDownloadState;
            }
        });
        autoDownloadBuilder.setGenerated(false);
        autoDownloadBuilder.setReadOnly(false);
        autoDownloadBuilder.setLazy(false);
        autoDownloadBuilder.setNullable(true);
        autoDownloadBuilder.setUnique(false);
        // The default is given as SQL text; "false" becomes part of the column definition, so rows
        // inserted without this column get false.
        autoDownloadBuilder.setDefaultValue("false");
        AUTO_DOWNLOAD = autoDownloadBuilder.build();

        // Same null-ignoring boolean pattern as autoDownload; a null read keeps the field's
        // previous value rather than becoming false.
        AttributeBuilder pushEnabledBuilder = new AttributeBuilder<>("pushEnabled", boolean.class);
        pushEnabledBuilder.setProperty(new BooleanProperty() {
            @Override
            public void set(Object instance, Object value) {
                Boolean pushEnabled = (Boolean) value;
                if (pushEnabled != null) {
                    ((ChannelEntity) instance).pushEnabled = pushEnabled;
                }
            }

            @Override
            public void setBoolean(Object instance, boolean pushEnabled) {
                ((ChannelEntity) instance).pushEnabled = pushEnabled;
            }

            @Override
            public boolean getBoolean(Object instance) {
                return ((ChannelEntity) instance).pushEnabled;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pushEnabled;
            }
        });
        pushEnabledBuilder.setPropertyName("isPushEnabled");
        pushEnabledBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object pushEnabledState) {
                ((ChannelEntity) instance).pushEnabledState = (PropertyState) pushEnabledState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pushEnabledState;
            }
        });
        pushEnabledBuilder.setGenerated(false);
        pushEnabledBuilder.setReadOnly(false);
        pushEnabledBuilder.setLazy(false);
        pushEnabledBuilder.setNullable(true);
        pushEnabledBuilder.setUnique(false);
        // Rows inserted without this column default to true, while a new Java instance still
        // starts with the field at false until it is set or loaded.
        pushEnabledBuilder.setDefaultValue("true");
        PUSH_ENABLED = pushEnabledBuilder.build();

        // Boolean column with the same null-ignoring set as the other boolean attributes;
        // setSubscribed below writes it through the proxy.
        AttributeBuilder subscribedBuilder = new AttributeBuilder<>("subscribed", boolean.class);
        subscribedBuilder.setProperty(new BooleanProperty() {
            @Override
            public void set(Object instance, Object value) {
                Boolean subscribed = (Boolean) value;
                if (subscribed != null) {
                    ((ChannelEntity) instance).subscribed = subscribed;
                }
            }

            @Override
            public void setBoolean(Object instance, boolean subscribed) {
                ((ChannelEntity) instance).subscribed = subscribed;
            }

            @Override
            public boolean getBoolean(Object instance) {
                return ((ChannelEntity) instance).subscribed;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subscribed;
            }
        });
        subscribedBuilder.setPropertyName("isSubscribed");
        subscribedBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object subscribedState) {
                ((ChannelEntity) instance).subscribedState = (PropertyState) subscribedState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subscribedState;
            }
        });
        subscribedBuilder.setGenerated(false);
        subscribedBuilder.setReadOnly(false);
        subscribedBuilder.setLazy(false);
        subscribedBuilder.setNullable(true);
        subscribedBuilder.setUnique(false);
        // Database default is true, so a channel row inserted without this column counts as
        // subscribed; the Java field itself starts false until set or loaded.
        subscribedBuilder.setDefaultValue("true");
        SUBSCRIBED = subscribedBuilder.build();

        // Boolean column with the null-ignoring set; the row stays in the table when this is true,
        // the flag being a column value like any other.
        AttributeBuilder deletedBuilder = new AttributeBuilder<>("deleted", boolean.class);
        deletedBuilder.setProperty(new BooleanProperty() {
            @Override
            public void set(Object instance, Object value) {
                Boolean deleted = (Boolean) value;
                if (deleted != null) {
                    ((ChannelEntity) instance).deleted = deleted;
                }
            }

            @Override
            public void setBoolean(Object instance, boolean deleted) {
                ((ChannelEntity) instance).deleted = deleted;
            }

            @Override
            public boolean getBoolean(Object instance) {
                return ((ChannelEntity) instance).deleted;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).deleted;
            }
        });
        deletedBuilder.setPropertyName("isDeleted");
        deletedBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object deletedState) {
                ((ChannelEntity) instance).deletedState = (PropertyState) deletedState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).deletedState;
            }
        });
        deletedBuilder.setGenerated(false);
        deletedBuilder.setReadOnly(false);
        deletedBuilder.setLazy(false);
        deletedBuilder.setNullable(true);
        deletedBuilder.setUnique(false);
        // Rows inserted without this column get false.
        deletedBuilder.setDefaultValue("false");
        DELETED = deletedBuilder.build();

        // Int column that, unlike the other int columns, is declared nullable.
        AttributeBuilder saveLimitBuilder = new AttributeBuilder<>("saveLimit", int.class);
        saveLimitBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object instance, int value) {
                ((ChannelEntity) instance).saveLimit = value;
            }

            // Because the column allows null, the boxed path checks before unboxing; a null from
            // the database leaves the field at its previous value, 0 on a fresh instance.
            @Override
            public void set(Object instance, Object value) {
                Integer saveLimit = (Integer) value;
                if (saveLimit != null) {
                    ((ChannelEntity) instance).saveLimit = saveLimit;
                }
            }

            @Override
            public int getInt(Object instance) {
                return ((ChannelEntity) instance).saveLimit;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).saveLimit;
            }
        });
        saveLimitBuilder.setPropertyName("getSaveLimit");
        saveLimitBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object saveLimitState) {
                ((ChannelEntity) instance).saveLimitState = (PropertyState) saveLimitState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).saveLimitState;
            }
        });
        saveLimitBuilder.setGenerated(false);
        saveLimitBuilder.setReadOnly(false);
        saveLimitBuilder.setLazy(false);
        saveLimitBuilder.setNullable(true);
        saveLimitBuilder.setUnique(false);
        // SQL default "0" is applied to rows inserted without this column, matching the Java
        // field's initial 0.
        saveLimitBuilder.setDefaultValue("0");
        SAVE_LIMIT = saveLimitBuilder.build();

        // String column separate from "cid"; it is neither unique nor a key, so several rows may
        // share one channelId.
        AttributeBuilder channelIdBuilder = new AttributeBuilder<>("channelId", String.class);
        channelIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object channelId) {
                ((ChannelEntity) instance).channelId = (String) channelId;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).channelId;
            }
        });
        channelIdBuilder.setPropertyName("getChannelId");
        channelIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object channelIdState) {
                ((ChannelEntity) instance).channelIdState = (PropertyState) channelIdState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).channelIdState;
            }
        });
        channelIdBuilder.setGenerated(false);
        channelIdBuilder.setReadOnly(false);
        channelIdBuilder.setLazy(false);
        channelIdBuilder.setNullable(true);
        channelIdBuilder.setUnique(false);
        // Built after all flags are set; changing a flag after build would not affect CHANNEL_ID.
        CHANNEL_ID = channelIdBuilder.build();

        // Nullable, non-unique string column with the standard cast-to-String accessor pair.
        AttributeBuilder authorBuilder = new AttributeBuilder<>("author", String.class);
        authorBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object author) {
                ((ChannelEntity) instance).author = (String) author;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).author;
            }
        });
        authorBuilder.setPropertyName("getAuthor");
        authorBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object authorState) {
                ((ChannelEntity) instance).authorState = (PropertyState) authorState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).authorState;
            }
        });
        authorBuilder.setGenerated(false);
        authorBuilder.setReadOnly(false);
        authorBuilder.setLazy(false);
        authorBuilder.setNullable(true);
        authorBuilder.setUnique(false);
        AUTHOR = authorBuilder.build();

        // Nullable, non-unique string column read back through getTitle.
        AttributeBuilder titleBuilder = new AttributeBuilder<>("title", String.class);
        titleBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object title) {
                ((ChannelEntity) instance).title = (String) title;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).title;
            }
        });
        titleBuilder.setPropertyName("getTitle");
        titleBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object titleState) {
                ((ChannelEntity) instance).titleState = (PropertyState) titleState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).titleState;
            }
        });
        titleBuilder.setGenerated(false);
        titleBuilder.setReadOnly(false);
        titleBuilder.setLazy(false);
        titleBuilder.setNullable(true);
        titleBuilder.setUnique(false);
        TITLE = titleBuilder.build();

        // Nullable, non-unique string column; no length limit is declared here.
        AttributeBuilder descriptionBuilder = new AttributeBuilder<>("description", String.class);
        descriptionBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object description) {
                ((ChannelEntity) instance).description = (String) description;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).description;
            }
        });
        descriptionBuilder.setPropertyName("getDescription");
        descriptionBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object descriptionState) {
                ((ChannelEntity) instance).descriptionState = (PropertyState) descriptionState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).descriptionState;
            }
        });
        descriptionBuilder.setGenerated(false);
        descriptionBuilder.setReadOnly(false);
        descriptionBuilder.setLazy(false);
        descriptionBuilder.setNullable(true);
        descriptionBuilder.setUnique(false);
        DESCRIPTION = descriptionBuilder.build();

        // Nullable, non-unique string column; the value is stored as given, with no URL checking
        // in this class.
        AttributeBuilder smallCoverUrlBuilder = new AttributeBuilder<>("smallCoverUrl", String.class);
        smallCoverUrlBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object smallCoverUrl) {
                ((ChannelEntity) instance).smallCoverUrl = (String) smallCoverUrl;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).smallCoverUrl;
            }
        });
        smallCoverUrlBuilder.setPropertyName("getSmallCoverUrl");
        smallCoverUrlBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object smallCoverUrlState) {
                ((ChannelEntity) instance).smallCoverUrlState = (PropertyState) smallCoverUrlState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).smallCoverUrlState;
            }
        });
        smallCoverUrlBuilder.setGenerated(false);
        smallCoverUrlBuilder.setReadOnly(false);
        smallCoverUrlBuilder.setLazy(false);
        smallCoverUrlBuilder.setNullable(true);
        smallCoverUrlBuilder.setUnique(false);
        SMALL_COVER_URL = smallCoverUrlBuilder.build();

        // Same mapping as smallCoverUrl but for its own column and state field.
        AttributeBuilder bigCoverUrlBuilder = new AttributeBuilder<>("bigCoverUrl", String.class);
        bigCoverUrlBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object bigCoverUrl) {
                ((ChannelEntity) instance).bigCoverUrl = (String) bigCoverUrl;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).bigCoverUrl;
            }
        });
        bigCoverUrlBuilder.setPropertyName("getBigCoverUrl");
        bigCoverUrlBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object bigCoverUrlState) {
                ((ChannelEntity) instance).bigCoverUrlState = (PropertyState) bigCoverUrlState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).bigCoverUrlState;
            }
        });
        bigCoverUrlBuilder.setGenerated(false);
        bigCoverUrlBuilder.setReadOnly(false);
        bigCoverUrlBuilder.setLazy(false);
        bigCoverUrlBuilder.setNullable(true);
        bigCoverUrlBuilder.setUnique(false);
        BIG_COVER_URL = bigCoverUrlBuilder.build();

        // Nullable, non-unique string column; no getter for it appears in this class, so callers
        // reach it through the attribute or the public field.
        AttributeBuilder pathBuilder = new AttributeBuilder<>("path", String.class);
        pathBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object path) {
                ((ChannelEntity) instance).path = (String) path;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).path;
            }
        });
        pathBuilder.setPropertyName("getPath");
        pathBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object pathState) {
                ((ChannelEntity) instance).pathState = (PropertyState) pathState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).pathState;
            }
        });
        pathBuilder.setGenerated(false);
        pathBuilder.setReadOnly(false);
        pathBuilder.setLazy(false);
        pathBuilder.setNullable(true);
        pathBuilder.setUnique(false);
        PATH = pathBuilder.build();

        // Nullable, non-unique string column read back through getCoverPath.
        AttributeBuilder coverPathBuilder = new AttributeBuilder<>("coverPath", String.class);
        coverPathBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object coverPath) {
                ((ChannelEntity) instance).coverPath = (String) coverPath;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).coverPath;
            }
        });
        coverPathBuilder.setPropertyName("getCoverPath");
        coverPathBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object coverPathState) {
                ((ChannelEntity) instance).coverPathState = (PropertyState) coverPathState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).coverPathState;
            }
        });
        coverPathBuilder.setGenerated(false);
        coverPathBuilder.setReadOnly(false);
        coverPathBuilder.setLazy(false);
        coverPathBuilder.setNullable(true);
        coverPathBuilder.setUnique(false);
        COVER_PATH = coverPathBuilder.build();

        // Nullable, non-unique string column; no getter for it appears in this class.
        AttributeBuilder latestEpisodeIdBuilder = new AttributeBuilder<>("latestEpisodeId", String.class);
        latestEpisodeIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object latestEpisodeId) {
                ((ChannelEntity) instance).latestEpisodeId = (String) latestEpisodeId;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).latestEpisodeId;
            }
        });
        latestEpisodeIdBuilder.setPropertyName("getLatestEpisodeId");
        latestEpisodeIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object latestEpisodeIdState) {
                ((ChannelEntity) instance).latestEpisodeIdState = (PropertyState) latestEpisodeIdState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).latestEpisodeIdState;
            }
        });
        latestEpisodeIdBuilder.setGenerated(false);
        latestEpisodeIdBuilder.setReadOnly(false);
        latestEpisodeIdBuilder.setLazy(false);
        latestEpisodeIdBuilder.setNullable(true);
        latestEpisodeIdBuilder.setUnique(false);
        LATEST_EPISODE_ID = latestEpisodeIdBuilder.build();

        // Non-nullable int column with no default value, so inserts always write the field's
        // current value, 0 if never set.
        AttributeBuilder episodeCountBuilder = new AttributeBuilder<>("episodeCount", int.class);
        episodeCountBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object instance, int value) {
                ((ChannelEntity) instance).episodeCount = value;
            }

            // Direct unboxing with no null check, relying on the column being non-nullable so the
            // database does not hand back null.
            @Override
            public void set(Object instance, Object value) {
                ((ChannelEntity) instance).episodeCount = (Integer) value;
            }

            @Override
            public int getInt(Object instance) {
                return ((ChannelEntity) instance).episodeCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).episodeCount;
            }
        });
        episodeCountBuilder.setPropertyName("getEpisodeCount");
        episodeCountBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object episodeCountState) {
                ((ChannelEntity) instance).episodeCountState = (PropertyState) episodeCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).episodeCountState;
            }
        });
        episodeCountBuilder.setGenerated(false);
        episodeCountBuilder.setReadOnly(false);
        episodeCountBuilder.setLazy(false);
        episodeCountBuilder.setNullable(false);
        episodeCountBuilder.setUnique(false);
        // The getter below unboxes the proxy's value as Integer, consistent with the non-null
        // declaration.
        EPISODE_COUNT = episodeCountBuilder.build();

        // Non-nullable int column following the same pattern as episodeCount, including the
        // unguarded unboxing in set.
        AttributeBuilder playCountBuilder = new AttributeBuilder<>("playCount", int.class);
        playCountBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object instance, int value) {
                ((ChannelEntity) instance).playCount = value;
            }

            @Override
            public void set(Object instance, Object value) {
                ((ChannelEntity) instance).playCount = (Integer) value;
            }

            @Override
            public int getInt(Object instance) {
                return ((ChannelEntity) instance).playCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).playCount;
            }
        });
        playCountBuilder.setPropertyName("getPlayCount");
        playCountBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object playCountState) {
                ((ChannelEntity) instance).playCountState = (PropertyState) playCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).playCountState;
            }
        });
        playCountBuilder.setGenerated(false);
        playCountBuilder.setReadOnly(false);
        playCountBuilder.setLazy(false);
        // No default is declared, so new rows take the field's 0 unless it was changed.
        playCountBuilder.setNullable(false);
        playCountBuilder.setUnique(false);
        PLAY_COUNT = playCountBuilder.build();

        // Non-nullable int column following the same pattern as episodeCount and playCount.
        AttributeBuilder subCountBuilder = new AttributeBuilder<>("subCount", int.class);
        subCountBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object instance, int value) {
                ((ChannelEntity) instance).subCount = value;
            }

            @Override
            public void set(Object instance, Object value) {
                ((ChannelEntity) instance).subCount = (Integer) value;
            }

            @Override
            public int getInt(Object instance) {
                return ((ChannelEntity) instance).subCount;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subCount;
            }
        });
        subCountBuilder.setPropertyName("getSubCount");
        subCountBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object subCountState) {
                ((ChannelEntity) instance).subCountState = (PropertyState) subCountState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).subCountState;
            }
        });
        subCountBuilder.setGenerated(false);
        subCountBuilder.setReadOnly(false);
        subCountBuilder.setLazy(false);
        subCountBuilder.setNullable(false);
        subCountBuilder.setUnique(false);
        SUB_COUNT = subCountBuilder.build();

        // Nullable, non-unique string column and the last attribute built before the type.
        AttributeBuilder boxDonateBuilder = new AttributeBuilder<>("boxDonate", String.class);
        boxDonateBuilder.setProperty(new Property() {
            @Override
            public void set(Object instance, Object boxDonate) {
                ((ChannelEntity) instance).boxDonate = (String) boxDonate;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).boxDonate;
            }
        });
        boxDonateBuilder.setPropertyName("getBoxDonate");
        boxDonateBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object instance, Object boxDonateState) {
                ((ChannelEntity) instance).boxDonateState = (PropertyState) boxDonateState;
            }

            @Override
            public Object get(Object instance) {
                return ((ChannelEntity) instance).boxDonateState;
            }
        });
        boxDonateBuilder.setGenerated(false);
        boxDonateBuilder.setReadOnly(false);
        boxDonateBuilder.setLazy(false);
        boxDonateBuilder.setNullable(true);
        boxDonateBuilder.setUnique(false);
        BOX_DONATE = boxDonateBuilder.build();

        // Type description of the "Channel" table with all its attributes
        TypeBuilder typeBuilder = new TypeBuilder<>(ChannelEntity.class, "Channel");
        // Links the entity to the Channel interface, so queries and results written against
        // Channel map to this class and its "Channel" table.
        typeBuilder.setBaseType(Channel.class);
        // Lets the store keep loaded instances in its entity cache, so two reads of the same key
        // may return the same object.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // Factory the store calls to create an empty instance before filling fields from a result
        // row; it relies on the public no-argument constructor.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new ChannelEntity();
            }
        });
        // Gives requery each instance's proxy; it must return the same entityProxy that the
        // getters and setters use, or loaded state and changes would be tracked on the wrong
        // object.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object channelEntity) {
                return ((ChannelEntity) channelEntity).entityProxy;
            }
        });
        // Each attribute built above has to be added for the column to be mapped, persisted and
        // parcelled; all 21 constants declared at the top are added in the lines that follow.
        typeBuilder.addAttribute(LANGUAGE);
        typeBuilder.addAttribute(PATH);
        typeBuilder.addAttribute(SMALL_COVER_URL);
        typeBuilder.addAttribute(BIG_COVER_URL);
        typeBuilder.addAttribute(AUTO_DOWNLOAD);
        typeBuilder.addAttribute(CHANNEL_ID);
        typeBuilder.addAttribute(EPISODE_COUNT);
        typeBuilder.addAttribute(SAVE_LIMIT);
        typeBuilder.addAttribute(PLAY_COUNT);
        typeBuilder.addAttribute(AUTHOR);
        typeBuilder.addAttribute(DELETED);
        typeBuilder.addAttribute(SUBSCRIBED);
        typeBuilder.addAttribute(LATEST_EPISODE_ID);
        typeBuilder.addAttribute(BOX_DONATE);
        typeBuilder.addAttribute(PUSH_ENABLED);
        typeBuilder.addAttribute(SUB_COUNT);
        typeBuilder.addAttribute(DESCRIPTION);
        typeBuilder.addAttribute(TITLE);
        typeBuilder.addAttribute(COVER_PATH);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(CID);
        // Built only after every attribute is added; the attributes are fixed into TYPE at this
        // point.
        TYPE = typeBuilder.build();

        // createFromParcel reads PARCELER at call time, so it works even though PARCELER is
        // assigned on the next statement; any call before the static block finishes would find it
        // null.
        CREATOR = new Parcelable.Creator<ChannelEntity>() {
            @Override
            public ChannelEntity createFromParcel(Parcel in) {
                // The parceler creates and fills the instance from the Parcel using TYPE's
                // attributes, and the result is cast back to ChannelEntity.
                return (ChannelEntity) PARCELER.readFromParcel(in);
            }

            @Override
            public ChannelEntity[] newArray(int size) {
                // Android uses this to allocate arrays for parcelled lists; the slots start as
                // null.
                return new ChannelEntity[size];
            }
        };
        // Needs TYPE to know which attributes to write and read, so it is created after TYPE is
        // built.
        PARCELER = new EntityParceler<>(TYPE);
    }

    /**
     * Required by the factory in the type description and by parcel reading, both of which create
     * empty instances and fill them afterwards.
     */
    public ChannelEntity(){
    }

    /**
     * Reads through the proxy instead of the cid field, so the proxy can supply or load the value
     * according to its recorded state.
     */
    @Override
    public String getCid() {
        return (String) entityProxy.get(CID);
    }

    public void setCid(String cid) {
        // Stores the value and tags the column MODIFIED, which is what marks it for writing on the
        // next update; writing the public field directly would skip this tag.
        entityProxy.set(CID, cid, PropertyState.MODIFIED);
    }

    public void setSubscribed(boolean subscribed) {
        // Boxes the primitive because the proxy's set takes an object value.
        Boolean value = subscribed;
        entityProxy.set(SUBSCRIBED, value, PropertyState.MODIFIED);
    }

    /**
     * Same proxy-based write as setCid, tagging the "lang" column as modified.
     */
    public void setLanguage(String language) {
        entityProxy.set(LANGUAGE, language, PropertyState.MODIFIED);
    }

    @Override
    public boolean isAutoDownload() {
        // The proxy returns an Object; casting to Boolean then unboxing gives the primitive, which
        // the null-ignoring property setter keeps from being null in the field.
        return (Boolean) entityProxy.get(AUTO_DOWNLOAD);
    }


    /**
     * Like every getter here, reads through the proxy so state tracking applies.
     */
    @Override
    public String getSmallCoverUrl() {
        return (String) entityProxy.get(SMALL_COVER_URL);
    }

    @Override
    public String getBigCoverUrl() {
        return (String) entityProxy.get(BIG_COVER_URL);
    }

    @Override
    public String getTitle() {
        return (String) entityProxy.get(TITLE);
    }

    @Override
    public String getDescription() {
        return (String) entityProxy.get(DESCRIPTION);
    }

    @Override
    public int getEpisodeCount() {
        // Casts the proxy's boxed value to Integer and unboxes it; this relies on the non-nullable
        // column declaration, since unboxing null throws NullPointerException.
        return (Integer) entityProxy.get(EPISODE_COUNT);
    }

    @Override
    public String getAuthor() {
        return (String) entityProxy.get(AUTHOR);
    }

    @Override
    public String getCoverPath() {
        return (String) entityProxy.get(COVER_PATH);
    }

    @Override
    public int getPlayCount() {
        // Same cast-and-unbox read as getEpisodeCount, for the non-nullable playCount column.
        return (Integer) entityProxy.get(PLAY_COUNT);
    }

    @Override
    public String getBoxDonate() {
        return (String) entityProxy.get(BOX_DONATE);
    }

    @Override
    public int getSubCount() {
        // Same cast-and-unbox read for the non-nullable subCount column.
        return (Integer) entityProxy.get(SUB_COUNT);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to the parceler, which writes the attributes described by TYPE; the flags
        // argument is not passed on.
        PARCELER.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the two proxies, so two separate ChannelEntity objects can
        // compare equal when their proxies do; any non-ChannelEntity, including null, is unequal.
        return obj instanceof ChannelEntity && ((ChannelEntity) obj).entityProxy.equals(this.entityProxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy that equals compares, keeping hashCode consistent with equals for
        // hash-based collections.
        return entityProxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy, so the output format is whatever the proxy produces for this
        // entity's attributes.
        return entityProxy.toString();
    }
}
