/*
 * Maps one podcast episode row to a requery entity that Android can also pass between components
 * as a Parcelable. A static initializer builds one query attribute per column, ties each to a
 * public field holding the value and a PropertyState field holding that value's load or change
 * state, and then assembles them all into entityType. Each instance owns an EntityProxy over that
 * type. The getters and setters go through the proxy instead of touching the fields, so every
 * write is recorded as a change. Parceling, equality, hashing and toString are handed to the proxy
 * or to a parceler built from entityType.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Cardinality;
import io.requery.proxy.PropertyState;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;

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
import io.requery.meta.QueryExpression;
import io.requery.util.function.Function;

/**
 * The fields are public so the anonymous Property accessors in the static block can read and write
 * them. Code elsewhere should use the getters and setters: a direct field write skips the
 * PropertyState update that a setter makes, so the proxy would not see the change.
 */
public class EpisodeEntity implements Episode, Persistable, Parcelable {

    /**
     * Each static key is built once in the static block. It serves two roles: it is a term for
     * building queries against this column, and it is the handle the proxy uses to reach the
     * matching value and state fields. This one is an int column whose declared default is "0".
     */
    public static final QueryAttribute<EpisodeEntity, Integer> downloadTaskIdKey;

    /**
     * The int column for download status, with default "0". It is backed by a primitive int, so a
     * null coming from the database leaves the field at its previous value rather than storing
     * null.
     */
    public static final QueryAttribute<EpisodeEntity, Integer> downloadStatusKey;

    /**
     * Boolean column read through isDownloadComplete. It is declared with default "0", while the
     * other three boolean columns with defaults use "false".
     */
    public static final QueryAttribute<EpisodeEntity, Boolean> downloadCompleteKey;

    public static final QueryAttribute<EpisodeEntity, Integer> playStatusKey;

    /**
     * The only attribute built with setUnique(true), so the store keeps eId values distinct across
     * rows. Both getEId and getEid read it.
     */
    public static final QueryAttribute<EpisodeEntity, String> eIdKey;

    /**
     * Long wrapper column with default "0". Unlike the int and boolean columns, its accessor
     * stores a null as given, so getDuration can return null.
     */
    public static final QueryAttribute<EpisodeEntity, Long> durationKey;

    public static final QueryAttribute<EpisodeEntity, Long> sizeKey;

    /**
     * Another Long wrapper column defaulting to "0". A null set or loaded here stays null instead
     * of falling back to zero.
     */
    public static final QueryAttribute<EpisodeEntity, Long> totalDurationKey;

    /**
     * Long wrapper holding the playback position, default "0". getCurrentPosition can return null
     * when the column holds NULL.
     */
    public static final QueryAttribute<EpisodeEntity, Long> currentPositionKey;

    /**
     * Stored in a primitive int but exposed as Integer by getPlayCount and setPlayCount. A null
     * passed to the setter is dropped by the accessor's null guard.
     */
    public static final QueryAttribute<EpisodeEntity, Integer> playCountKey;

    public static final QueryAttribute<EpisodeEntity, Boolean> newPlayKey;

    public static final QueryAttribute<EpisodeEntity, Boolean> needSyncKey;

    public static final QueryAttribute<EpisodeEntity, Boolean> dirtyKey;

    public static final QueryAttribute<EpisodeEntity, Long> updateTimestampKey;

    public static final QueryAttribute<EpisodeEntity, Long> downloadTimestampKey;

    /**
     * The only column whose declared default is "1". Every other int column that has a default
     * uses "0".
     */
    public static final QueryAttribute<EpisodeEntity, Integer> networkScopeKey;

    public static final QueryAttribute<EpisodeEntity, Boolean> autoDownloadKey;

    public static final QueryAttribute<EpisodeEntity, Integer> sourceKey;

    public static final QueryAttribute<EpisodeEntity, String> filePathKey;

    public static final QueryAttribute<EpisodeEntity, String> websiteKey;

    public static final QueryAttribute<EpisodeEntity, String> descriptionKey;

    public static final QueryAttribute<EpisodeEntity, String> authorKey;

    public static final QueryAttribute<EpisodeEntity, String> urlKey;

    /**
     * The only Date column. It has no declared default, so it stays null until set.
     */
    public static final QueryAttribute<EpisodeEntity, Date> releaseDateKey;

    /**
     * Like the other String columns, title has no declared default. A newly inserted row leaves it
     * null unless setTitle ran first.
     */
    public static final QueryAttribute<EpisodeEntity, String> titleKey;

    public static final QueryAttribute<EpisodeEntity, String> coverUrlKey;

    public static final QueryAttribute<EpisodeEntity, String> coverPathKey;

    public static final QueryAttribute<EpisodeEntity, String> episodeIdKey;

    public static final QueryAttribute<EpisodeEntity, String> cidKey;


    /**
     * Primary key. It is marked generated and read-only, so nothing in this class assigns it.
     * idValue stays 0 on a fresh instance until the store fills it in.
     */
    public static final QueryAttribute<EpisodeEntity, Integer> idKey;

    /**
     * The many-to-one link to the owning Channel, backed by the channel field. It shares the
     * column name "channel" with channelIdKey.
     */
    public static final QueryAttribute<EpisodeEntity, Channel> channelKey;
    /**
     * The same "channel" column seen as a bare Integer. It is registered on the type as an
     * expression rather than an attribute, so queries can use the raw foreign-key value.
     */
    public static final QueryExpression<Integer> channelIdKey;
    /**
     * Full metadata for this entity. It is assigned near the end of the static block, and every
     * instance's entityProxy and the parcelMapper depend on it being set first.
     */
    public static final Type<EpisodeEntity> entityType;


    /**
     * Android's factory for rebuilding instances from a Parcel. The actual field reading is left
     * to parcelMapper.
     */
    public static final Parcelable.Creator<EpisodeEntity> CREATOR;
    /**
     * Converts instances to and from Parcels using the attributes in entityType. Both
     * writeToParcel and CREATOR use this single shared instance.
     */
    public static final EntityParceler<EpisodeEntity> parcelMapper;
    /**
     * The *State fields are per-attribute PropertyState slots. They are reached only through the
     * setPropertyState accessors registered in the static block. The proxy uses them to know
     * whether each value has been loaded, still needs fetching, or was modified.
     */
    public PropertyState channelState;
    public PropertyState downloadStatusState;
    public PropertyState playStatusState;
    public PropertyState downloadCompleteState;
    public PropertyState eIdState;
    public PropertyState durationState;
    public PropertyState sizeState;
    public PropertyState totalDurationState;
    public PropertyState currentPositionState;
    public PropertyState playCountState;
    public PropertyState newPlayState;
    public PropertyState needSyncState;
    public PropertyState dirtyState;
    public PropertyState updateTimestampState;
    public PropertyState downloadTimestampState;
    public PropertyState networkScopeState;
    public PropertyState autoDownloadState;
    public PropertyState sourceState;
    public PropertyState filePathState;
    public PropertyState websiteState;
    public PropertyState descriptionState;
    public PropertyState authorState;
    public PropertyState urlState;
    public PropertyState releaseDateState;
    public PropertyState titleState;
    public PropertyState coverUrlState;
    public PropertyState coverPathState;
    public PropertyState episodeIdState;
    public PropertyState cidState;
    public PropertyState idState;
    public PropertyState downloadTaskIdState;
    /**
     * The referenced Channel object, or null when none is set. It is written by the channel
     * attribute's accessor, and the setters and getters reach it through the proxy.
     */
    public Channel channel;
    /**
     * The generated primary key. It is 0 until assigned, and its accessor's set unboxes with no
     * null check.
     */
    public int idValue;
    /**
     * The int and boolean value fields start at 0 or false. Their accessors ignore null, so these
     * defaults also survive a NULL column.
     */
    public int downloadTaskIdValue;
    public int downloadStatusValue;
    public boolean downloadCompleteValue;
    public int playStatusValue;
    public String eIdValue;
    /**
     * The Long, String and Date value fields start as null and can hold null at any time, since
     * their accessors store whatever they are given.
     */
    public Long durationValue;
    public Long sizeValue;
    public Long totalDurationValue;
    public Long currentPositionValue;
    public int playCountValue;
    public boolean newPlayValue;
    public boolean needSyncValue;
    public boolean dirtyValue;
    public Long updateTimestampValue;
    public Long downloadTimestampValue;
    public int networkScopeValue;
    public boolean autoDownloadValue;
    public int sourceValue;
    public String filePathValue;
    public String websiteValue;
    public String descriptionValue;
    public String authorValue;
    public String urlValue;
    public Date releaseDateValue;
    public String titleValue;
    public String coverUrlValue;
    public String coverPathValue;
    public String episodeIdValue;
    public String cidValue;
    /**
     * Created per instance from entityType. The class's static initialization completes before any
     * instance exists, so entityType is non-null here. The field is transient, so Java
     * serialization skips it. Every accessor, equals, hashCode and toString route through it.
     */
    public final transient EntityProxy<EpisodeEntity> entityProxy = new EntityProxy(this, entityType);

    // Builds the attribute and type metadata describing this entity.
    static {
        // The "channel" column is described twice. This first attribute is the plain Integer
        // foreign key, with no Property accessors, and it is later registered with addExpression
        // instead of addAttribute.
        AttributeBuilder channelIdBuilder = new AttributeBuilder("channel", Integer.TYPE);
        channelIdBuilder.setGenerated(false);
        channelIdBuilder.setReadOnly(false);
        channelIdBuilder.setLazy(false);
        channelIdBuilder.setNullable(true);
        channelIdBuilder.setUnique(false);
        channelIdBuilder.setForeignKey(true);
        channelIdBuilder.setReferencedClass(ChannelEntity.class);
        // The referenced attribute is wrapped in a Supplier, so ChannelEntity.ID is read only when
        // get() is called, not while this static block runs. The class literal on the line above
        // does not initialize ChannelEntity either.
        channelIdBuilder.setReferencedAttribute(new Supplier() {
            @Override
            public Object get() {
                return ChannelEntity.ID;
            }
        });
        // Database-level rules: deleting or updating the referenced channel row cascades to the
        // episode rows that point at it. CascadeAction.NONE separately keeps requery from
        // cascading its own save or delete operations through the Channel object.
        channelIdBuilder.setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE);
        channelIdBuilder.setCascadeAction(CascadeAction.NONE);
        channelIdKey = channelIdBuilder.build();
        // Second description of the same column, this time typed as Channel and wired to the
        // channel field. It is what getChannel and setChannel use.
        AttributeBuilder channelBuilder = new AttributeBuilder("channel", Channel.class);
        // Each accessor casts the entity argument to EpisodeEntity, so passing any other type
        // throws ClassCastException. The same pattern holds for every Property in this block.
        channelBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).channel;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).channel = (Channel) value;
            }
        });
        // Names the interface method this attribute corresponds to. The builders below follow the
        // same rule: "is" for the boolean columns and "get" for the rest.
        channelBuilder.setPropertyName("getChannel");
        // Gives the proxy read and write access to channelState. Each attribute below pairs its
        // value accessor with a state accessor like this one, each over its own *State field.
        channelBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).channelState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).channelState = (PropertyState) value;
            }
        });
        channelBuilder.setGenerated(false);
        channelBuilder.setReadOnly(false);
        channelBuilder.setLazy(false);
        channelBuilder.setNullable(true);
        channelBuilder.setUnique(false);
        channelBuilder.setForeignKey(true);
        channelBuilder.setReferencedClass(ChannelEntity.class);
        channelBuilder.setReferencedAttribute(new Supplier() {
            @Override
            public Object get() {
                return ChannelEntity.ID;
            }
        });
        channelBuilder.setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE);
        channelBuilder.setCascadeAction(CascadeAction.NONE);
        // Many episodes can point at one channel. Each episode holds at most one Channel
        // reference.
        channelBuilder.setCardinality(Cardinality.MANY_TO_ONE);
        channelKey = channelBuilder.build();
        AttributeBuilder idBuilder = new AttributeBuilder("id", Integer.TYPE);
        // An IntProperty lets requery read and write the primitive field without boxing. The
        // generic get and set below box and unbox for callers that work with Object values.
        idBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).idValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).idValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).idValue);
            }

            // Unboxes directly, without the null guard the other int setters have. It relies on
            // the key never being null, which setNullable(false) below declares.
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).idValue = (Integer) value;
            }
        });
        idBuilder.setPropertyName("getId");
        idBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).idState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).idState = (PropertyState) value;
            }
        });
        // Key, generated and read-only together: the database assigns the value, and it is not
        // written back from the entity on save.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        idKey = idBuilder.build();
        // Declared with Integer.TYPE, the primitive int class, so the column maps to the int
        // field. The Long columns further down use Long.class and a nullable wrapper field
        // instead.
        AttributeBuilder downloadTaskIdBuilder = new AttributeBuilder("downloadTaskId", Integer.TYPE);
        downloadTaskIdBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).downloadTaskIdValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).downloadTaskIdValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).downloadTaskIdValue);
            }

            // A null value, which a nullable column can produce, is ignored. The int keeps its
            // previous value, 0 on a fresh instance. The same guard appears in every int and
            // boolean setter in this block except the id one.
            @Override
            public void set(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).downloadTaskIdValue = integer.intValue();
                }
            }
        });
        downloadTaskIdBuilder.setPropertyName("getDownloadTaskId");
        downloadTaskIdBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTaskIdState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTaskIdState = (PropertyState) value;
            }
        });
        downloadTaskIdBuilder.setGenerated(false);
        downloadTaskIdBuilder.setReadOnly(false);
        downloadTaskIdBuilder.setLazy(false);
        downloadTaskIdBuilder.setNullable(true);
        downloadTaskIdBuilder.setUnique(false);
        // Column default used when the schema is created. It applies to rows inserted without this
        // value. The Java field's own starting value of 0 is separate from it.
        downloadTaskIdBuilder.setDefaultValue("0");
        downloadTaskIdKey = downloadTaskIdBuilder.build();
        // Same int pattern as downloadTaskId: IntProperty accessor, null-ignoring set, nullable,
        // default "0".
        AttributeBuilder downloadStatusBuilder = new AttributeBuilder("downloadStatus", Integer.TYPE);
        downloadStatusBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).downloadStatusValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).downloadStatusValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).downloadStatusValue);
            }

            @Override
            public void set(Object entity, Object value) {
                // For example, loading a row whose downloadStatus is NULL calls this with null, so
                // downloadStatusValue stays at whatever it held before (0 on a new instance).
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).downloadStatusValue = integer.intValue();
                }
            }
        });
        downloadStatusBuilder.setPropertyName("getDownloadStatus");
        downloadStatusBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadStatusState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadStatusState = (PropertyState) value;
            }
        });
        downloadStatusBuilder.setGenerated(false);
        downloadStatusBuilder.setReadOnly(false);
        downloadStatusBuilder.setLazy(false);
        downloadStatusBuilder.setNullable(true);
        downloadStatusBuilder.setUnique(false);
        downloadStatusBuilder.setDefaultValue("0");
        downloadStatusKey = downloadStatusBuilder.build();
        // First of the boolean columns. It uses BooleanProperty the same way the int columns use
        // IntProperty, giving an unboxed path plus boxed get and set.
        AttributeBuilder downloadCompleteBuilder = new AttributeBuilder("downloadComplete", Boolean.TYPE);
        downloadCompleteBuilder.setProperty(new BooleanProperty() {
            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeEntity) entity).downloadCompleteValue;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeEntity) entity).downloadCompleteValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).downloadCompleteValue);
            }

            @Override
            public void set(Object entity, Object value) {
                // A null Boolean is skipped, leaving downloadCompleteValue unchanged (false on a
                // fresh instance).
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).downloadCompleteValue = boolean1.booleanValue();
                }
            }
        });
        downloadCompleteBuilder.setPropertyName("isDownloadComplete");
        downloadCompleteBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadCompleteState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadCompleteState = (PropertyState) value;
            }
        });
        downloadCompleteBuilder.setGenerated(false);
        downloadCompleteBuilder.setReadOnly(false);
        downloadCompleteBuilder.setLazy(false);
        downloadCompleteBuilder.setNullable(true);
        downloadCompleteBuilder.setUnique(false);
        downloadCompleteBuilder.setDefaultValue("0");
        downloadCompleteKey = downloadCompleteBuilder.build();
        // Int column handled like downloadStatus. The public getter and setter expose it as
        // Integer, although the field is a primitive int.
        AttributeBuilder playStatusBuilder = new AttributeBuilder("playStatus", Integer.TYPE);
        playStatusBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).playStatusValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).playStatusValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).playStatusValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).playStatusValue = integer.intValue();
                }
            }
        });
        playStatusBuilder.setPropertyName("getPlayStatus");
        playStatusBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).playStatusState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).playStatusState = (PropertyState) value;
            }
        });
        playStatusBuilder.setGenerated(false);
        playStatusBuilder.setReadOnly(false);
        playStatusBuilder.setLazy(false);
        playStatusBuilder.setNullable(true);
        playStatusBuilder.setUnique(false);
        playStatusBuilder.setDefaultValue("0");
        playStatusKey = playStatusBuilder.build();
        // String column with a plain Property. The set casts to String, so null is stored as given
        // and a non-String value throws ClassCastException.
        AttributeBuilder eIdBuilder = new AttributeBuilder("eId", String.class);
        eIdBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).eIdValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).eIdValue = (String) value;
            }
        });
        eIdBuilder.setPropertyName("getEId");
        eIdBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).eIdState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).eIdState = (PropertyState) value;
            }
        });
        eIdBuilder.setGenerated(false);
        eIdBuilder.setReadOnly(false);
        eIdBuilder.setLazy(false);
        eIdBuilder.setNullable(true);
        // The only builder in this block that sets unique to true.
        eIdBuilder.setUnique(true);
        eIdKey = eIdBuilder.build();
        // Long.class here means a nullable wrapper. A plain Property is used instead of a
        // primitive accessor, and null passes straight into durationValue.
        AttributeBuilder durationBuilder = new AttributeBuilder("duration", Long.class);
        durationBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).durationValue;
            }

            // The cast requires a Long. An Integer or other Number passed here would throw
            // ClassCastException rather than being widened.
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).durationValue = (Long) value;
            }
        });
        durationBuilder.setPropertyName("getDuration");
        durationBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).durationState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).durationState = (PropertyState) value;
            }
        });
        durationBuilder.setGenerated(false);
        durationBuilder.setReadOnly(false);
        durationBuilder.setLazy(false);
        durationBuilder.setNullable(true);
        durationBuilder.setUnique(false);
        durationBuilder.setDefaultValue("0");
        durationKey = durationBuilder.build();
        // Long wrapper column, default "0". Its accessors behave exactly like duration's.
        AttributeBuilder sizeBuilder = new AttributeBuilder("size", Long.class);
        sizeBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sizeValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).sizeValue = (Long) value;
            }
        });
        sizeBuilder.setPropertyName("getSize");
        sizeBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sizeState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).sizeState = (PropertyState) value;
            }
        });
        sizeBuilder.setGenerated(false);
        sizeBuilder.setReadOnly(false);
        sizeBuilder.setLazy(false);
        sizeBuilder.setNullable(true);
        sizeBuilder.setUnique(false);
        sizeBuilder.setDefaultValue("0");
        sizeKey = sizeBuilder.build();
        // Long wrapper column, default "0". It is built the same way as duration but is stored and
        // queried separately.
        AttributeBuilder totalDurationBuilder = new AttributeBuilder("totalDuration", Long.class);
        totalDurationBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).totalDurationValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).totalDurationValue = (Long) value;
            }
        });
        totalDurationBuilder.setPropertyName("getTotalDuration");
        totalDurationBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).totalDurationState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).totalDurationState = (PropertyState) value;
            }
        });
        totalDurationBuilder.setGenerated(false);
        totalDurationBuilder.setReadOnly(false);
        totalDurationBuilder.setLazy(false);
        totalDurationBuilder.setNullable(true);
        totalDurationBuilder.setUnique(false);
        totalDurationBuilder.setDefaultValue("0");
        totalDurationKey = totalDurationBuilder.build();
        // Long wrapper column, default "0", holding the value read by getCurrentPosition.
        AttributeBuilder currentPositionBuilder = new AttributeBuilder("currentPosition", Long.class);
        currentPositionBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).currentPositionValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).currentPositionValue = (Long) value;
            }
        });
        currentPositionBuilder.setPropertyName("getCurrentPosition");
        currentPositionBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).currentPositionState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).currentPositionState = (PropertyState) value;
            }
        });
        currentPositionBuilder.setGenerated(false);
        currentPositionBuilder.setReadOnly(false);
        currentPositionBuilder.setLazy(false);
        currentPositionBuilder.setNullable(true);
        currentPositionBuilder.setUnique(false);
        currentPositionBuilder.setDefaultValue("0");
        currentPositionKey = currentPositionBuilder.build();
        // Int column with default "0". Its accessors follow the same null-ignoring pattern as
        // playStatus.
        AttributeBuilder playCountBuilder = new AttributeBuilder("playCount", Integer.TYPE);
        playCountBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).playCountValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).playCountValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).playCountValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).playCountValue = integer.intValue();
                }
            }
        });
        playCountBuilder.setPropertyName("getPlayCount");
        playCountBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).playCountState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).playCountState = (PropertyState) value;
            }
        });
        playCountBuilder.setGenerated(false);
        playCountBuilder.setReadOnly(false);
        playCountBuilder.setLazy(false);
        playCountBuilder.setNullable(true);
        playCountBuilder.setUnique(false);
        playCountBuilder.setDefaultValue("0");
        playCountKey = playCountBuilder.build();
        // Boolean column declared with default "false". needSync, dirty and autoDownload use the
        // same default string.
        AttributeBuilder newPlayBuilder = new AttributeBuilder("newPlay", Boolean.TYPE);
        newPlayBuilder.setProperty(new BooleanProperty() {
            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeEntity) entity).newPlayValue;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeEntity) entity).newPlayValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).newPlayValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).newPlayValue = boolean1.booleanValue();
                }
            }
        });
        newPlayBuilder.setPropertyName("isNewPlay");
        newPlayBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).newPlayState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).newPlayState = (PropertyState) value;
            }
        });
        newPlayBuilder.setGenerated(false);
        newPlayBuilder.setReadOnly(false);
        newPlayBuilder.setLazy(false);
        newPlayBuilder.setNullable(true);
        newPlayBuilder.setUnique(false);
        newPlayBuilder.setDefaultValue("false");
        newPlayKey = newPlayBuilder.build();
        // Boolean column, default "false". It is read through isNeedSync and written through
        // setNeedSync.
        AttributeBuilder needSyncBuilder = new AttributeBuilder("needSync", Boolean.TYPE);
        needSyncBuilder.setProperty(new BooleanProperty() {
            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeEntity) entity).needSyncValue;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeEntity) entity).needSyncValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).needSyncValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).needSyncValue = boolean1.booleanValue();
                }
            }
        });
        needSyncBuilder.setPropertyName("isNeedSync");
        needSyncBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).needSyncState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).needSyncState = (PropertyState) value;
            }
        });
        needSyncBuilder.setGenerated(false);
        needSyncBuilder.setReadOnly(false);
        needSyncBuilder.setLazy(false);
        needSyncBuilder.setNullable(true);
        needSyncBuilder.setUnique(false);
        needSyncBuilder.setDefaultValue("false");
        needSyncKey = needSyncBuilder.build();
        // Boolean column, default "false". It has an accessor and a state slot here but no public
        // getter or setter in this class.
        AttributeBuilder dirtyBuilder = new AttributeBuilder("dirty", Boolean.TYPE);
        dirtyBuilder.setProperty(new BooleanProperty() {
            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeEntity) entity).dirtyValue;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeEntity) entity).dirtyValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).dirtyValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).dirtyValue = boolean1.booleanValue();
                }
            }
        });
        dirtyBuilder.setPropertyName("isDirty");
        dirtyBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).dirtyState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).dirtyState = (PropertyState) value;
            }
        });
        dirtyBuilder.setGenerated(false);
        dirtyBuilder.setReadOnly(false);
        dirtyBuilder.setLazy(false);
        dirtyBuilder.setNullable(true);
        dirtyBuilder.setUnique(false);
        dirtyBuilder.setDefaultValue("false");
        dirtyKey = dirtyBuilder.build();
        // Long wrapper column, default "0". Null is kept as null.
        AttributeBuilder updateTimestampBuilder = new AttributeBuilder("updateTimestamp", Long.class);
        updateTimestampBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).updateTimestampValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).updateTimestampValue = (Long) value;
            }
        });
        updateTimestampBuilder.setPropertyName("getUpdateTimestamp");
        updateTimestampBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).updateTimestampState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).updateTimestampState = (PropertyState) value;
            }
        });
        updateTimestampBuilder.setGenerated(false);
        updateTimestampBuilder.setReadOnly(false);
        updateTimestampBuilder.setLazy(false);
        updateTimestampBuilder.setNullable(true);
        updateTimestampBuilder.setUnique(false);
        updateTimestampBuilder.setDefaultValue("0");
        updateTimestampKey = updateTimestampBuilder.build();
        // Long wrapper column, default "0". It is written by setDownloadTimestamp and read by
        // getDownloadTimestamp.
        AttributeBuilder downloadTimestampBuilder = new AttributeBuilder("downloadTimestamp", Long.class);
        downloadTimestampBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTimestampValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTimestampValue = (Long) value;
            }
        });
        downloadTimestampBuilder.setPropertyName("getDownloadTimestamp");
        downloadTimestampBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).downloadTimestampState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).downloadTimestampState = (PropertyState) value;
            }
        });
        downloadTimestampBuilder.setGenerated(false);
        downloadTimestampBuilder.setReadOnly(false);
        downloadTimestampBuilder.setLazy(false);
        downloadTimestampBuilder.setNullable(true);
        downloadTimestampBuilder.setUnique(false);
        downloadTimestampBuilder.setDefaultValue("0");
        downloadTimestampKey = downloadTimestampBuilder.build();
        // Int column whose default string is "1". The Java field still starts at 0 on a new
        // instance until a value is set or loaded.
        AttributeBuilder networkScopeBuilder = new AttributeBuilder("networkScope", Integer.TYPE);
        networkScopeBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).networkScopeValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).networkScopeValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).networkScopeValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).networkScopeValue = integer.intValue();
                }
            }
        });
        networkScopeBuilder.setPropertyName("getNetworkScope");
        networkScopeBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).networkScopeState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).networkScopeState = (PropertyState) value;
            }
        });
        networkScopeBuilder.setGenerated(false);
        networkScopeBuilder.setReadOnly(false);
        networkScopeBuilder.setLazy(false);
        networkScopeBuilder.setNullable(true);
        networkScopeBuilder.setUnique(false);
        networkScopeBuilder.setDefaultValue("1");
        networkScopeKey = networkScopeBuilder.build();
        // Boolean column, default "false". isAutoDownload unboxes its value.
        AttributeBuilder autoDownloadBuilder = new AttributeBuilder("autoDownload", Boolean.TYPE);
        autoDownloadBuilder.setProperty(new BooleanProperty() {
            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeEntity) entity).autoDownloadValue;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeEntity) entity).autoDownloadValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Boolean.valueOf(((EpisodeEntity) entity).autoDownloadValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Boolean boolean1 = (Boolean) value;
                if (boolean1 != null) {
                    ((EpisodeEntity) entity).autoDownloadValue = boolean1.booleanValue();
                }
            }
        });
        autoDownloadBuilder.setPropertyName("isAutoDownload");
        autoDownloadBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).autoDownloadState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).autoDownloadState = (PropertyState) value;
            }
        });
        autoDownloadBuilder.setGenerated(false);
        autoDownloadBuilder.setReadOnly(false);
        autoDownloadBuilder.setLazy(false);
        autoDownloadBuilder.setNullable(true);
        autoDownloadBuilder.setUnique(false);
        autoDownloadBuilder.setDefaultValue("false");
        autoDownloadKey = autoDownloadBuilder.build();
        // Int column, default "0". It follows the usual null-ignoring int pattern.
        AttributeBuilder sourceBuilder = new AttributeBuilder("source", Integer.TYPE);
        sourceBuilder.setProperty(new IntProperty() {
            @Override
            public int getInt(Object entity) {
                return ((EpisodeEntity) entity).sourceValue;
            }

            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeEntity) entity).sourceValue = value;
            }

            @Override
            public Object get(Object entity) {
                return Integer.valueOf(((EpisodeEntity) entity).sourceValue);
            }

            @Override
            public void set(Object entity, Object value) {
                Integer integer = (Integer) value;
                if (integer != null) {
                    ((EpisodeEntity) entity).sourceValue = integer.intValue();
                }
            }
        });
        sourceBuilder.setPropertyName("getSource");
        sourceBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).sourceState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).sourceState = (PropertyState) value;
            }
        });
        sourceBuilder.setGenerated(false);
        sourceBuilder.setReadOnly(false);
        sourceBuilder.setLazy(false);
        sourceBuilder.setNullable(true);
        sourceBuilder.setUnique(false);
        sourceBuilder.setDefaultValue("0");
        sourceKey = sourceBuilder.build();
        // From here on the String columns (filePath through cid) declare no default. Their only
        // column-level settings are nullable and non-unique.
        AttributeBuilder filePathBuilder = new AttributeBuilder("filePath", String.class);
        filePathBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).filePathValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).filePathValue = (String) value;
            }
        });
        filePathBuilder.setPropertyName("getFilePath");
        filePathBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).filePathState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).filePathState = (PropertyState) value;
            }
        });
        filePathBuilder.setGenerated(false);
        filePathBuilder.setReadOnly(false);
        filePathBuilder.setLazy(false);
        filePathBuilder.setNullable(true);
        filePathBuilder.setUnique(false);
        filePathKey = filePathBuilder.build();
        AttributeBuilder websiteBuilder = new AttributeBuilder("website", String.class);
        websiteBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).websiteValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).websiteValue = (String) value;
            }
        });
        websiteBuilder.setPropertyName("getWebsite");
        websiteBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).websiteState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).websiteState = (PropertyState) value;
            }
        });
        websiteBuilder.setGenerated(false);
        websiteBuilder.setReadOnly(false);
        websiteBuilder.setLazy(false);
        websiteBuilder.setNullable(true);
        websiteBuilder.setUnique(false);
        websiteKey = websiteBuilder.build();
        AttributeBuilder descriptionBuilder = new AttributeBuilder("description", String.class);
        descriptionBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).descriptionValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).descriptionValue = (String) value;
            }
        });
        descriptionBuilder.setPropertyName("getDescription");
        descriptionBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).descriptionState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).descriptionState = (PropertyState) value;
            }
        });
        descriptionBuilder.setGenerated(false);
        descriptionBuilder.setReadOnly(false);
        descriptionBuilder.setLazy(false);
        descriptionBuilder.setNullable(true);
        descriptionBuilder.setUnique(false);
        descriptionKey = descriptionBuilder.build();
        AttributeBuilder authorBuilder = new AttributeBuilder("author", String.class);
        authorBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).authorValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).authorValue = (String) value;
            }
        });
        authorBuilder.setPropertyName("getAuthor");
        authorBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).authorState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).authorState = (PropertyState) value;
            }
        });
        authorBuilder.setGenerated(false);
        authorBuilder.setReadOnly(false);
        authorBuilder.setLazy(false);
        authorBuilder.setNullable(true);
        authorBuilder.setUnique(false);
        authorKey = authorBuilder.build();
        AttributeBuilder urlBuilder = new AttributeBuilder("url", String.class);
        urlBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).urlValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).urlValue = (String) value;
            }
        });
        urlBuilder.setPropertyName("getUrl");
        urlBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).urlState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).urlState = (PropertyState) value;
            }
        });
        urlBuilder.setGenerated(false);
        urlBuilder.setReadOnly(false);
        urlBuilder.setLazy(false);
        urlBuilder.setNullable(true);
        urlBuilder.setUnique(false);
        urlKey = urlBuilder.build();
        // Date column. The set casts to java.util.Date, so the value is kept as given, including
        // null.
        AttributeBuilder releaseDateBuilder = new AttributeBuilder("releaseDate", Date.class);
        releaseDateBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).releaseDateValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).releaseDateValue = (Date) value;
            }
        });
        releaseDateBuilder.setPropertyName("getReleaseDate");
        releaseDateBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).releaseDateState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).releaseDateState = (PropertyState) value;
            }
        });
        releaseDateBuilder.setGenerated(false);
        releaseDateBuilder.setReadOnly(false);
        releaseDateBuilder.setLazy(false);
        releaseDateBuilder.setNullable(true);
        releaseDateBuilder.setUnique(false);
        releaseDateKey = releaseDateBuilder.build();
        AttributeBuilder titleBuilder = new AttributeBuilder("title", String.class);
        titleBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).titleValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).titleValue = (String) value;
            }
        });
        titleBuilder.setPropertyName("getTitle");
        titleBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).titleState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).titleState = (PropertyState) value;
            }
        });
        titleBuilder.setGenerated(false);
        titleBuilder.setReadOnly(false);
        titleBuilder.setLazy(false);
        titleBuilder.setNullable(true);
        titleBuilder.setUnique(false);
        titleKey = titleBuilder.build();
        AttributeBuilder coverUrlBuilder = new AttributeBuilder("coverUrl", String.class);
        coverUrlBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverUrlValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).coverUrlValue = (String) value;
            }
        });
        coverUrlBuilder.setPropertyName("getCoverUrl");
        coverUrlBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverUrlState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).coverUrlState = (PropertyState) value;
            }
        });
        coverUrlBuilder.setGenerated(false);
        coverUrlBuilder.setReadOnly(false);
        coverUrlBuilder.setLazy(false);
        coverUrlBuilder.setNullable(true);
        coverUrlBuilder.setUnique(false);
        coverUrlKey = coverUrlBuilder.build();
        AttributeBuilder coverPathBuilder = new AttributeBuilder("coverPath", String.class);
        coverPathBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverPathValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).coverPathValue = (String) value;
            }
        });
        coverPathBuilder.setPropertyName("getCoverPath");
        coverPathBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).coverPathState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).coverPathState = (PropertyState) value;
            }
        });
        coverPathBuilder.setGenerated(false);
        coverPathBuilder.setReadOnly(false);
        coverPathBuilder.setLazy(false);
        coverPathBuilder.setNullable(true);
        coverPathBuilder.setUnique(false);
        coverPathKey = coverPathBuilder.build();
        // String column separate from eId. Unlike eId, it is not marked unique.
        AttributeBuilder episodeIdBuilder = new AttributeBuilder("episodeId", String.class);
        episodeIdBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).episodeIdValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).episodeIdValue = (String) value;
            }
        });
        episodeIdBuilder.setPropertyName("getEpisodeId");
        episodeIdBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).episodeIdState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).episodeIdState = (PropertyState) value;
            }
        });
        episodeIdBuilder.setGenerated(false);
        episodeIdBuilder.setReadOnly(false);
        episodeIdBuilder.setLazy(false);
        episodeIdBuilder.setNullable(true);
        episodeIdBuilder.setUnique(false);
        episodeIdKey = episodeIdBuilder.build();
        // String column with no default. It is read by getCid and written by setCid.
        AttributeBuilder cidBuilder = new AttributeBuilder("cid", String.class);
        cidBuilder.setProperty(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).cidValue;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).cidValue = (String) value;
            }
        });
        cidBuilder.setPropertyName("getCid");
        cidBuilder.setPropertyState(new Property() {
            @Override
            public Object get(Object entity) {
                return ((EpisodeEntity) entity).cidState;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeEntity) entity).cidState = (PropertyState) value;
            }
        });
        cidBuilder.setGenerated(false);
        cidBuilder.setReadOnly(false);
        cidBuilder.setLazy(false);
        cidBuilder.setNullable(true);
        cidBuilder.setUnique(false);
        cidKey = cidBuilder.build();
        // Assembles the type under the name "Episode". Every key above must already be built at
        // this point, because addAttribute receives the finished objects.
        TypeBuilder model = new TypeBuilder(EpisodeEntity.class, "Episode");
        // Ties the entity to the Episode interface it implements, so requery can resolve queries
        // written against Episode to this class.
        model.setBaseType(Episode.class);
        // Lets the entity store keep and reuse instances of this type in its cache.
        model.setCacheable(true);
        model.setImmutable(false);
        model.setReadOnly(false);
        // Not stateless, so the per-attribute PropertyState tracking above is used. This is what
        // lets setters mark fields as MODIFIED.
        model.setStateless(false);
        model.setView(false);
        // Used when requery needs a blank instance, for example while turning a result row into an
        // entity. Each new instance gets its own proxy from the field initializer.
        model.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new EpisodeEntity();
            }
        });
        // Hands requery the proxy owned by a given instance. This is how the library reaches the
        // state and value accessors for that object.
        model.setProxyProvider(new Function() {
            @Override
            public Object apply(Object entity) {
                return ((EpisodeEntity) entity).entityProxy;
            }
        });
        // Every attribute key built above is registered here, in an order unrelated to the field
        // order. A new column needs both a builder above and a line here.
        model.addAttribute(downloadTaskIdKey);
        model.addAttribute(autoDownloadKey);
        model.addAttribute(episodeIdKey);
        model.addAttribute(playCountKey);
        model.addAttribute(authorKey);
        model.addAttribute(coverUrlKey);
        model.addAttribute(networkScopeKey);
        model.addAttribute(urlKey);
        model.addAttribute(dirtyKey);
        model.addAttribute(descriptionKey);
        model.addAttribute(coverPathKey);
        model.addAttribute(idKey);
        model.addAttribute(currentPositionKey);
        model.addAttribute(cidKey);
        model.addAttribute(needSyncKey);
        model.addAttribute(totalDurationKey);
        model.addAttribute(playStatusKey);
        model.addAttribute(downloadTimestampKey);
        model.addAttribute(sizeKey);
        model.addAttribute(newPlayKey);
        model.addAttribute(filePathKey);
        model.addAttribute(downloadCompleteKey);
        model.addAttribute(releaseDateKey);
        model.addAttribute(channelKey);
        model.addAttribute(eIdKey);
        model.addAttribute(sourceKey);
        model.addAttribute(downloadStatusKey);
        model.addAttribute(titleKey);
        model.addAttribute(durationKey);
        model.addAttribute(updateTimestampKey);
        model.addAttribute(websiteKey);
        // channelIdKey is added as an expression, not an attribute. Only channelKey carries the
        // Property accessors for the "channel" column.
        model.addExpression(channelIdKey);
        // Built only after all attributes and the expression are added. Both parcelMapper and
        // every instance's entityProxy use this value.
        entityType = model.build();
        // The anonymous creator reads EpisodeEntity.parcelMapper when createFromParcel is called,
        // not when this object is built. Assigning parcelMapper on a later line is therefore fine.
        CREATOR = new Creator<EpisodeEntity>() {
            @Override
            public EpisodeEntity createFromParcel(Parcel in) {
                return (EpisodeEntity) EpisodeEntity.parcelMapper.readFromParcel(in);
            }

            @Override
            public EpisodeEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size, as Android's Parcelable array
                // contract expects.
                return new EpisodeEntity[size];
            }
        };
        // Must follow the entityType assignment, since the parceler is constructed from it. The
        // CREATOR above depends on this being set before any Parcel is read.
        parcelMapper = new EntityParceler<>(entityType);
    }

    /**
     * Returns the linked Channel through the proxy, which may first resolve its value. The result
     * is null when no channel is set.
     */
    public Channel getChannel() {
        return (Channel) entityProxy.get(channelKey);
    }

    /**
     * Boxes the int and stores it through the proxy with state MODIFIED. The proxy then counts
     * this column as changed.
     */
    public void setDownloadStatus(int downloadStatus) {
        entityProxy.set(downloadStatusKey, downloadStatus, PropertyState.MODIFIED);
    }

    /**
     * Replaces the referenced channel and marks the attribute MODIFIED. Passing null clears the
     * reference, which the nullable attribute allows.
     */
    public void setChannel(Channel channel) {
        entityProxy.set(channelKey, channel, PropertyState.MODIFIED);
    }

    /**
     * Accepts null, which the Long accessor stores as is. getDownloadTimestamp will then return
     * null.
     */
    public void setDownloadTimestamp(Long downloadTimestamp) {
        entityProxy.set(downloadTimestampKey, downloadTimestamp, PropertyState.MODIFIED);
    }

    public void setCid(String cid) {
        entityProxy.set(cidKey, cid, PropertyState.MODIFIED);
    }

    /**
     * Boxes the boolean for the proxy. A setter call always supplies a non-null value, so the
     * accessor's null guard never skips it.
     */
    public void setAutoDownload(boolean autoDownload) {
        entityProxy.set(autoDownloadKey, autoDownload, PropertyState.MODIFIED);
    }

    public String getCoverUrl() {
        return (String) entityProxy.get(coverUrlKey);
    }

    /**
     * Stores the task id through the proxy and marks it MODIFIED. The value lands in
     * downloadTaskIdValue via the IntProperty.
     */
    public void setDownloadTaskId(int downloadTaskId) {
        entityProxy.set(downloadTaskIdKey, downloadTaskId, PropertyState.MODIFIED);
    }

    public void setFilePath(String filePath) {
        entityProxy.set(filePathKey, filePath, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the proxy's result. The registered accessor returns Integer.valueOf of a primitive
     * field, so that source never yields null.
     */
    public int getDownloadStatus() {
        return (Integer) entityProxy.get(downloadStatusKey);
    }

    /**
     * Boxes the int and marks the column MODIFIED. This overrides the column's "1" default for
     * this entity.
     */
    public void setNetworkScope(int networkScope) {
        entityProxy.set(networkScopeKey, networkScope, PropertyState.MODIFIED);
    }

    public void setUrl(String url) {
        entityProxy.set(urlKey, url, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the stored task id. It is 0 on a fresh instance unless set or loaded.
     */
    public int getDownloadTaskId() {
        return (Integer) entityProxy.get(downloadTaskIdKey);
    }

    /**
     * Boxes the int and records the change through the proxy. The value lands in sourceValue.
     */
    public void setSource(int source) {
        entityProxy.set(sourceKey, source, PropertyState.MODIFIED);
    }

    /**
     * Returns the Long as stored, so the result can be null.
     */
    public Long getDownloadTimestamp() {
        return (Long) entityProxy.get(downloadTimestampKey);
    }

    /**
     * Reads the unique eId attribute through the proxy. getEid returns the same value.
     */
    public String getEId() {
        return (String) entityProxy.get(eIdKey);
    }

    public String getFilePath() {
        return (String) entityProxy.get(filePathKey);
    }

    public String getCid() {
        return (String) entityProxy.get(cidKey);
    }

    public String getTitle() {
        return (String) entityProxy.get(titleKey);
    }

    /**
     * Unboxes the proxy's result. A fresh, unsaved instance reports 0 here, not the column default
     * of 1.
     */
    public int getNetworkScope() {
        return (Integer) entityProxy.get(networkScopeKey);
    }

    /**
     * Returns the stored Date itself, which may be null.
     */
    public Date getReleaseDate() {
        return (Date) entityProxy.get(releaseDateKey);
    }

    /**
     * Unboxes the boolean value. The accessor's boxed get never returns null.
     */
    public boolean isAutoDownload() {
        return (Boolean) entityProxy.get(autoDownloadKey);
    }

    /**
     * Returns the Long as stored, which may be null.
     */
    public Long getSize() {
        return (Long) entityProxy.get(sizeKey);
    }

    /**
     * Unboxes the value, which is 0 unless set or loaded.
     */
    public int getSource() {
        return (Integer) entityProxy.get(sourceKey);
    }

    public Long getUpdateTimestamp() {
        return (Long) entityProxy.get(updateTimestampKey);
    }

    public String getUrl() {
        return (String) entityProxy.get(urlKey);
    }

    public String getCoverPath() {
        return (String) entityProxy.get(coverPathKey);
    }

    /**
     * Returns 0, declaring that the parceled form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The parceler writes the attribute values from entityType,
     * and CREATOR reads them back through the same parcelMapper.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        parcelMapper.writeToParcel(this, out);
    }

    /**
     * Equality is decided entirely by comparing the two proxies, and only with another
     * EpisodeEntity. This keeps it in step with hashCode below.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof EpisodeEntity && ((EpisodeEntity) other).entityProxy.equals(entityProxy);
    }

    /**
     * Delegates to the proxy, matching equals, so two instances that compare equal produce the
     * same hash.
     */
    @Override
    public int hashCode() {
        return entityProxy.hashCode();
    }

    /**
     * Text comes from the proxy, so it reflects the values the proxy holds, not a fixed field list
     * from this class.
     */
    @Override
    public String toString() {
        return entityProxy.toString();
    }

    // The columns written through the proxy by the download queue (EpisodeDownloadController.enqueueEpisode).
    public String getWebsite() {
        return (String) entityProxy.get(websiteKey);
    }

    /**
     * Stores the String through the proxy and marks it MODIFIED. Null is kept as null.
     */
    public void setWebsite(String website) {
        entityProxy.set(websiteKey, website, PropertyState.MODIFIED);
    }

    public String getDescription() {
        return (String) entityProxy.get(descriptionKey);
    }

    /**
     * Stores the description through the proxy and marks it MODIFIED. Null is accepted.
     */
    public void setDescription(String description) {
        entityProxy.set(descriptionKey, description, PropertyState.MODIFIED);
    }

    public String getAuthor() {
        return (String) entityProxy.get(authorKey);
    }

    /**
     * Stores the author through the proxy and marks it MODIFIED. Null is accepted.
     */
    public void setAuthor(String author) {
        entityProxy.set(authorKey, author, PropertyState.MODIFIED);
    }

    /**
     * Stores the Date through the proxy and marks it MODIFIED. Null is accepted.
     */
    public void setReleaseDate(Date releaseDate) {
        entityProxy.set(releaseDateKey, releaseDate, PropertyState.MODIFIED);
    }

    /**
     * Stores the title through the proxy and marks it MODIFIED. Null is accepted.
     */
    public void setTitle(String title) {
        entityProxy.set(titleKey, title, PropertyState.MODIFIED);
    }

    public void setCoverUrl(String coverUrl) {
        entityProxy.set(coverUrlKey, coverUrl, PropertyState.MODIFIED);
    }

    /**
     * Setting an eId that another row already holds conflicts with the column's unique constraint
     * when the row is written.
     */
    public void setEId(String eId) {
        entityProxy.set(eIdKey, eId, PropertyState.MODIFIED);
    }

    /**
     * Returns the stored Long, which may be null.
     */
    public Long getCurrentPosition() {
        return (Long) entityProxy.get(currentPositionKey);
    }

    /**
     * Marks the position MODIFIED even when the value is unchanged; the proxy is told about every
     * call.
     */
    public void setCurrentPosition(Long currentPosition) {
        entityProxy.set(currentPositionKey, currentPosition, PropertyState.MODIFIED);
    }

    public Long getDuration() {
        return (Long) entityProxy.get(durationKey);
    }

    /**
     * Accepts null, which the Long accessor stores as is.
     */
    public void setDuration(Long duration) {
        entityProxy.set(durationKey, duration, PropertyState.MODIFIED);
    }

    public void setSize(Long size) {
        entityProxy.set(sizeKey, size, PropertyState.MODIFIED);
    }

    /**
     * Returns Integer although the field is a primitive int. The boxed get never produces null, so
     * callers receive 0 rather than null for an unset status.
     */
    public Integer getPlayStatus() {
        return (Integer) entityProxy.get(playStatusKey);
    }

    /**
     * A null argument goes to the accessor's null guard, which leaves playStatusValue as it was,
     * while the state is still set to MODIFIED.
     */
    public void setPlayStatus(Integer playStatus) {
        entityProxy.set(playStatusKey, playStatus, PropertyState.MODIFIED);
    }

    /**
     * Boxed form of the int play count. It is never null from the accessor.
     */
    public Integer getPlayCount() {
        return (Integer) entityProxy.get(playCountKey);
    }

    /**
     * Like setPlayStatus, a null argument is dropped by the accessor's null guard, yet the
     * attribute is still marked MODIFIED.
     */
    public void setPlayCount(Integer playCount) {
        entityProxy.set(playCountKey, playCount, PropertyState.MODIFIED);
    }

    /**
     * Accepts null, which the Long accessor stores unchanged.
     */
    public void setUpdateTimestamp(Long updateTimestamp) {
        entityProxy.set(updateTimestampKey, updateTimestamp, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the stored flag, which is false on a fresh instance.
     */
    public boolean isNewPlay() {
        return (Boolean) entityProxy.get(newPlayKey);
    }

    /**
     * Boxes the flag and marks the column MODIFIED.
     */
    public void setNewPlay(boolean newPlay) {
        entityProxy.set(newPlayKey, newPlay, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the stored flag, which is false until set or loaded.
     */
    public boolean isNeedSync() {
        return (Boolean) entityProxy.get(needSyncKey);
    }

    /**
     * Boxes the flag and marks the column MODIFIED.
     */
    public void setNeedSync(boolean needSync) {
        entityProxy.set(needSyncKey, needSync, PropertyState.MODIFIED);
    }

    /** The callers' spelling of getEId (the episode id). */
    public String getEid() {
        // Delegates rather than reading the proxy itself, so both spellings always return the same
        // eId value.
        return getEId();
    }
}
