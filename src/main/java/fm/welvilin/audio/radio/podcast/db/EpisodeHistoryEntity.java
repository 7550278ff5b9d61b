/*
 * Declares the requery entity model for an episode history row, together with the object that
 * holds one row's values. The static block builds one attribute per column, each pairing a
 * Property that reads and writes a public field with a second Property that keeps that field's
 * PropertyState, and then folds all of them into TYPE along with a factory and a proxy provider.
 * Each instance wraps itself in an EntityProxy over TYPE, and equality, hashing and text all go
 * through that proxy. Parceling in both directions runs through PARCEL_MAPPER, which is built from
 * TYPE, so both depend on the static block having built TYPE first.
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
 * Holds row values in plain public fields; requery reaches them through the accessors registered
 * in the static block rather than through getters, so renaming a field means updating its accessor
 * as well.
 */
public class EpisodeHistoryEntity implements EpisodeHistory, Persistable, Parcelable {
    /**
     * Android's unparceling entry point; it is declared before the static block and initializes
     * first, but it only touches PARCEL_MAPPER when createFromParcel runs, by which time the block
     * has finished.
     */
    public static final Creator<EpisodeHistoryEntity> CREATOR = new Creator<EpisodeHistoryEntity>() {
        @Override
        public EpisodeHistoryEntity createFromParcel(Parcel parcel) {
            // Reads through the same mapper that writeToParcel writes with, so the restored fields
            // mirror the written ones.
            return (EpisodeHistoryEntity) EpisodeHistoryEntity.PARCEL_MAPPER.readFromParcel(parcel);
        }

        @Override
        public EpisodeHistoryEntity[] newArray(int size) {
            // Only allocates an empty array of the requested size; Android fills it when it
            // unparcels arrays.
            return new EpisodeHistoryEntity[size];
        }
    };
    /**
     * Metadata for the whole entity, assigned at the end of the static block once every attribute
     * exists; the per-instance proxy field reads it.
     */
    public static final Type<EpisodeHistoryEntity> TYPE;
    /**
     * Typed column handles, each assigned in the static block from its AttributeBuilder and usable
     * in requery queries.
     */
    public static final QueryAttribute<EpisodeHistoryEntity, String> EPISODE_ID;
    public static final QueryAttribute<EpisodeHistoryEntity, Long> EPISODE_CURRENT_DURATION;
    public static final QueryAttribute<EpisodeHistoryEntity, Long> EPISODE_TOTAL_DURATION;
    public static final QueryAttribute<EpisodeHistoryEntity, Integer> ID;
    public static final QueryAttribute<EpisodeHistoryEntity, Integer> PLAY_COUNT;
    public static final QueryAttribute<EpisodeHistoryEntity, Long> UPDATE_TIMESTAMP;
    public static final QueryAttribute<EpisodeHistoryEntity, Boolean> NEED_SYNC;
    /**
     * Converts instances to and from Parcels using TYPE, so it is created only after TYPE in the
     * static block.
     */
    public static final EntityParceler<EpisodeHistoryEntity> PARCEL_MAPPER;
    public static final QueryAttribute<EpisodeHistoryEntity, Boolean> NEW_PLAY;
    /**
     * Each value field below is paired with a ...State field holding the requery PropertyState for
     * that attribute, read and written only through the state accessor registered for it.
     */
    public String episodeId;
    public Long episodeCurrentDuration;
    public PropertyState episodeCurrentDurationState;
    public PropertyState episodeIdState;
    public Long episodeTotalDuration;
    public PropertyState episodeTotalDurationState;
    /**
     * Primary key: a new instance holds the Java default 0 until the store assigns the generated
     * value.
     */
    public int id;
    public PropertyState idState;
    /**
     * Primitive and registered as non-nullable, so it always holds a value and starts as false on
     * a new instance.
     */
    public boolean needSync;
    public PropertyState needSyncState;
    /**
     * Primitive, yet its attribute is nullable with a default of "false"; the setter ignores a
     * null from the store and keeps the current value.
     */
    public boolean newPlay;
    public PropertyState newPlayState;
    public int playCount;
    public PropertyState playCountState;
    /**
     * Per-instance requery proxy over TYPE; transient keeps it out of Java serialization, and
     * equals, hashCode and toString all delegate to it.
     */
    public final transient EntityProxy<EpisodeHistoryEntity> proxy = new EntityProxy(this, TYPE);
    public Long updateTimestamp;
    public PropertyState updateTimestampState;

    static {
        // Every attribute block follows the same order: create the builder with the column name
        // and Java type, register the value accessor, the getter name and the state accessor, set
        // the flags, then build the constant.
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", int.class);
        // IntProperty adds primitive getInt and setInt next to the boxed get and set; the boxed
        // set unboxes its argument, so a null value throws a NullPointerException.
        idBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeHistoryEntity) entity).id = value;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).id = (Integer) value;
            }

            @Override
            public int getInt(Object entity) {
                return ((EpisodeHistoryEntity) entity).id;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).id;
            }
        });
        // Records the getter name tied to this attribute, while the Property above still reads and
        // writes the field directly.
        idBuilder.setPropertyName("getId");
        // State accessor: requery stores and reads this attribute's PropertyState through it,
        // keeping the value in idState.
        idBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).idState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).idState;
            }
        });
        // Key, generated and read-only together mark id as assigned by the store rather than by
        // callers; it is also non-nullable.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.build();
        // episodeId is a nullable String column with a named index "episode_id", which speeds
        // lookups of history rows by episode.
        AttributeBuilder episodeIdBuilder = new AttributeBuilder<>("episodeId", String.class);
        episodeIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeId;
            }
        });
        episodeIdBuilder.setPropertyName("getEpisodeId");
        episodeIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeIdState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeIdState;
            }
        });
        episodeIdBuilder.setGenerated(false);
        episodeIdBuilder.setReadOnly(false);
        episodeIdBuilder.setLazy(false);
        episodeIdBuilder.setNullable(true);
        episodeIdBuilder.setUnique(false);
        episodeIdBuilder.setIndexed(true);
        episodeIdBuilder.setIndexNames(new String[]{"episode_id"});
        EPISODE_ID = episodeIdBuilder.build();
        // newPlay is a primitive boolean but registered as nullable, with "false" as the column
        // default.
        AttributeBuilder newPlayBuilder = new AttributeBuilder<>("newPlay", boolean.class);
        newPlayBuilder.setProperty(new BooleanProperty() {
            @Override
            public void set(Object entity, Object value) {
                EpisodeHistoryEntity historyEntity = (EpisodeHistoryEntity) entity;
                Boolean newPlay = (Boolean) value;
                // A null from the store is skipped instead of unboxed, so the field keeps its
                // previous value; a new entity, for example, stays false. The needSync setter has
                // no such guard.
                if (newPlay != null) {
                    historyEntity.newPlay = newPlay;
                }
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeHistoryEntity) entity).newPlay = value;
            }

            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlay;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlay;
            }
        });
        newPlayBuilder.setPropertyName("isNewPlay");
        newPlayBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).newPlayState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).newPlayState;
            }
        });
        newPlayBuilder.setGenerated(false);
        newPlayBuilder.setReadOnly(false);
        newPlayBuilder.setLazy(false);
        newPlayBuilder.setNullable(true);
        newPlayBuilder.setUnique(false);
        newPlayBuilder.setDefaultValue("false");
        NEW_PLAY = newPlayBuilder.build();
        // Both duration columns are nullable Longs, so an entity can exist with no recorded total
        // or current duration, and their setters accept null directly.
        AttributeBuilder totalDurationBuilder = new AttributeBuilder<>("episodeTotalDuration", Long.class);
        totalDurationBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeTotalDuration = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeTotalDuration;
            }
        });
        totalDurationBuilder.setPropertyName("getEpisodeTotalDuration");
        totalDurationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeTotalDurationState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeTotalDurationState;
            }
        });
        totalDurationBuilder.setGenerated(false);
        totalDurationBuilder.setReadOnly(false);
        totalDurationBuilder.setLazy(false);
        totalDurationBuilder.setNullable(true);
        totalDurationBuilder.setUnique(false);
        EPISODE_TOTAL_DURATION = totalDurationBuilder.build();
        // Same shape as the total duration attribute; the two are separate columns and nothing
        // here ties their values together.
        AttributeBuilder currentDurationBuilder = new AttributeBuilder<>("episodeCurrentDuration", Long.class);
        currentDurationBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).episodeCurrentDuration = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeCurrentDuration;
            }
        });
        currentDurationBuilder.setPropertyName("getEpisodeCurrentDuration");
        currentDurationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).episodeCurrentDurationState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).episodeCurrentDurationState;
            }
        });
        currentDurationBuilder.setGenerated(false);
        currentDurationBuilder.setReadOnly(false);
        currentDurationBuilder.setLazy(false);
        currentDurationBuilder.setNullable(true);
        currentDurationBuilder.setUnique(false);
        EPISODE_CURRENT_DURATION = currentDurationBuilder.build();
        // playCount is a non-nullable int; like id, its boxed setter unboxes, so a null from the
        // store throws instead of resetting the count.
        AttributeBuilder playCountBuilder = new AttributeBuilder<>("playCount", int.class);
        playCountBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object entity, int value) {
                ((EpisodeHistoryEntity) entity).playCount = value;
            }

            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).playCount = (Integer) value;
            }

            @Override
            public int getInt(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCount;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCount;
            }
        });
        playCountBuilder.setPropertyName("getPlayCount");
        playCountBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).playCountState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).playCountState;
            }
        });
        playCountBuilder.setGenerated(false);
        playCountBuilder.setReadOnly(false);
        playCountBuilder.setLazy(false);
        playCountBuilder.setNullable(false);
        playCountBuilder.setUnique(false);
        PLAY_COUNT = playCountBuilder.build();
        // needSync is non-nullable; its boxed set unboxes the Boolean, so unlike newPlay a null
        // value throws a NullPointerException.
        AttributeBuilder needSyncBuilder = new AttributeBuilder<>("needSync", boolean.class);
        needSyncBuilder.setProperty(new BooleanProperty() {
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).needSync = (Boolean) value;
            }

            @Override
            public void setBoolean(Object entity, boolean value) {
                ((EpisodeHistoryEntity) entity).needSync = value;
            }

            @Override
            public boolean getBoolean(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSync;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSync;
            }
        });
        needSyncBuilder.setPropertyName("isNeedSync");
        needSyncBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).needSyncState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).needSyncState;
            }
        });
        needSyncBuilder.setGenerated(false);
        needSyncBuilder.setReadOnly(false);
        needSyncBuilder.setLazy(false);
        needSyncBuilder.setNullable(false);
        needSyncBuilder.setUnique(false);
        NEED_SYNC = needSyncBuilder.build();
        // updateTimestamp is a nullable Long that no code in this class sets, so it stays null
        // until assigned.
        AttributeBuilder updateTimestampBuilder = new AttributeBuilder<>("updateTimestamp", Long.class);
        updateTimestampBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((EpisodeHistoryEntity) entity).updateTimestamp = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).updateTimestamp;
            }
        });
        updateTimestampBuilder.setPropertyName("getUpdateTimestamp");
        updateTimestampBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object state) {
                ((EpisodeHistoryEntity) entity).updateTimestampState = (PropertyState) state;
            }

            @Override
            public Object get(Object entity) {
                return ((EpisodeHistoryEntity) entity).updateTimestampState;
            }
        });
        updateTimestampBuilder.setGenerated(false);
        updateTimestampBuilder.setReadOnly(false);
        updateTimestampBuilder.setLazy(false);
        updateTimestampBuilder.setNullable(true);
        updateTimestampBuilder.setUnique(false);
        UPDATE_TIMESTAMP = updateTimestampBuilder.build();
        // Entity type named "EpisodeHistory", with the EpisodeHistory interface registered as its
        // base type.
        TypeBuilder typeBuilder = new TypeBuilder<>(EpisodeHistoryEntity.class, "EpisodeHistory");
        typeBuilder.setBaseType(EpisodeHistory.class);
        // Cacheable and mutable; it is also neither read-only, stateless nor a view, so requery
        // tracks per-attribute state through the ...State accessors.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // Factory that requery calls to get an empty entity before it fills the fields, for
        // example when loading a row.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new EpisodeHistoryEntity();
            }
        });
        // Hands requery each instance's own proxy field, so all access to an entity goes through
        // the same EntityProxy that equals and hashCode use.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object entity) {
                return ((EpisodeHistoryEntity) entity).proxy;
            }
        });
        // Registers all eight attributes built above; an attribute built but not added here would
        // not be part of the type.
        typeBuilder.addAttribute(NEED_SYNC);
        typeBuilder.addAttribute(EPISODE_ID);
        typeBuilder.addAttribute(EPISODE_CURRENT_DURATION);
        typeBuilder.addAttribute(EPISODE_TOTAL_DURATION);
        typeBuilder.addAttribute(PLAY_COUNT);
        typeBuilder.addAttribute(ID);
        typeBuilder.addAttribute(NEW_PLAY);
        typeBuilder.addAttribute(UPDATE_TIMESTAMP);
        // Built last so that every attribute is already registered; the instance proxies and
        // PARCEL_MAPPER both depend on it.
        TYPE = typeBuilder.build();
        PARCEL_MAPPER = new EntityParceler<>(TYPE);
    }

    /**
     * Returns 0, meaning the parceled form holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only to another EpisodeHistoryEntity whose proxy is equal; null and other types fail
     * the instanceof check and give false.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof EpisodeHistoryEntity) && ((EpisodeHistoryEntity) obj).proxy.equals(this.proxy);
    }

    /**
     * Delegates to the proxy so that it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return this.proxy.hashCode();
    }

    /**
     * Text comes from the proxy rather than from the fields directly.
     */
    @Override
    public String toString() {
        return this.proxy.toString();
    }

    /**
     * Writes through the same mapper that CREATOR reads with, keeping both directions symmetric;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PARCEL_MAPPER.writeToParcel(this, parcel);
    }
}
