/*
 * Maps a recording draft to a requery table and makes it parcelable. The static initializer builds
 * one attribute per column, each with field and PropertyState accessors, then registers them in an
 * entity type used by the factory, the per-instance proxy and the parcel serializer. The public
 * getters and setters go through the proxy rather than the fields, so every write is tagged
 * MODIFIED and treated as a change on the next update. The integer id is generated by the database
 * and read-only, so requery fills it in on insert instead of callers setting it. Equality, hashing
 * and text form delegate to the proxy.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import java.util.Date;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Supplier;
import io.requery.android.EntityParceler;
import io.requery.meta.Type;
import io.requery.util.function.Function;

public class RecordDraftEntity implements RecordDraft, Persistable, Parcelable {
    /**
     * Column handles built once in the static block and used in queries; each carries the Property
     * that copies values between the column and its field.
     */
    public static final QueryAttribute<RecordDraftEntity, String> audioPathColumn;
    public static final QueryAttribute<RecordDraftEntity, String> channelIdColumn;
    public static final QueryAttribute<RecordDraftEntity, String> descriptionColumn;
    public static final QueryAttribute<RecordDraftEntity, Long> durationColumn;
    public static final QueryAttribute<RecordDraftEntity, String> episodeIdColumn;
    public static final QueryAttribute<RecordDraftEntity, Integer> idColumn;
    public static final QueryAttribute<RecordDraftEntity, String> imagePathColumn;
    public static final QueryAttribute<RecordDraftEntity, Date> releaseDateColumn;
    /**
     * Metadata for the whole draft entity, built from the ten attributes registered below; the
     * proxy, the factory and the parceler depend on it.
     */
    public static final Type<RecordDraftEntity> entityType;
    /**
     * CREATOR reads through parcelSerializer, which is assigned later in the static block but
     * before any parcel can be read.
     */
    public static final Creator<RecordDraftEntity> CREATOR;
    public static final QueryAttribute<RecordDraftEntity, Long> sizeColumn;
    public static final QueryAttribute<RecordDraftEntity, String> titleColumn;
    public static final EntityParceler<RecordDraftEntity> parcelSerializer;
    /**
     * Each value field has a paired PropertyState field, which the proxy updates through the state
     * Property to record whether that value was fetched, loaded or modified.
     */
    public String audioPath;
    public PropertyState audioPathState;
    public String channelId;
    public PropertyState channelIdState;
    public String description;
    public PropertyState descriptionState;
    /**
     * duration and size are primitive longs, so they start at 0 and can never hold null; their
     * columns are declared non-nullable to match.
     */
    public long duration;
    public PropertyState durationState;
    public String episodeId;
    public PropertyState episodeIdState;
    /**
     * Bound to entityType, which is already built because static initialization completes before
     * any instance exists; transient, so Java serialization skips it.
     */
    public final transient EntityProxy<RecordDraftEntity> entityProxy = new EntityProxy(this, entityType);
    public String imagePath;
    public PropertyState imagePathState;
    /**
     * releaseDate is an object reference, so it can be null and its column is declared nullable.
     */
    public Date releaseDate;
    public PropertyState releaseDateState;
    public long size;
    public PropertyState sizeState;
    public String title;
    public PropertyState titleState;
    /**
     * The database assigns id, so a new draft holds 0 until requery writes back the generated key
     * after insert.
     */
    public int id;
    public PropertyState idState;

    /**
     * No file descriptors go into the parcel, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    static {
        // id is the key and is both generated and read-only, so inserts leave it to the database
        // and updates never write it; non-nullable fits the primitive int field.
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", int.class);
        // IntProperty gives an unboxed path through setInt and getInt; the boxed set unboxes its
        // value, so passing null would throw.
        idBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object entity, int value) {
                ((RecordDraftEntity) entity).id = value;
            }

            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).id = (Integer) value;
            }

            @Override
            public int getInt(Object entity) {
                return ((RecordDraftEntity) entity).id;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).id;
            }
        });
        // The name recorded here is the accessor name, while the builder's first argument is the
        // column name.
        idBuilder.setPropertyName("getId");
        // The state Property is how the proxy reads and writes idState apart from the value.
        idBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).idState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).idState;
            }
        });
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        idColumn = idBuilder.build();
        // channelId and episodeId are nullable text columns with no key or uniqueness constraint,
        // so several drafts may hold the same value.
        AttributeBuilder channelIdBuilder = new AttributeBuilder<>("channelId", String.class);
        channelIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).channelId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).channelId;
            }
        });
        channelIdBuilder.setPropertyName("getChannelId");
        channelIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).channelIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).channelIdState;
            }
        });
        channelIdBuilder.setGenerated(false);
        channelIdBuilder.setReadOnly(false);
        channelIdBuilder.setLazy(false);
        channelIdBuilder.setNullable(true);
        channelIdBuilder.setUnique(false);
        channelIdColumn = channelIdBuilder.build();
        AttributeBuilder episodeIdBuilder = new AttributeBuilder<>("episodeId", String.class);
        episodeIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).episodeId = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).episodeId;
            }
        });
        episodeIdBuilder.setPropertyName("getEpisodeId");
        episodeIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).episodeIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).episodeIdState;
            }
        });
        episodeIdBuilder.setGenerated(false);
        episodeIdBuilder.setReadOnly(false);
        episodeIdBuilder.setLazy(false);
        episodeIdBuilder.setNullable(true);
        episodeIdBuilder.setUnique(false);
        episodeIdColumn = episodeIdBuilder.build();
        // title and description are nullable text columns with no constraint beyond their type.
        AttributeBuilder titleBuilder = new AttributeBuilder<>("title", String.class);
        titleBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).title = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).title;
            }
        });
        titleBuilder.setPropertyName("getTitle");
        titleBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).titleState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).titleState;
            }
        });
        titleBuilder.setGenerated(false);
        titleBuilder.setReadOnly(false);
        titleBuilder.setLazy(false);
        titleBuilder.setNullable(true);
        titleBuilder.setUnique(false);
        titleColumn = titleBuilder.build();
        AttributeBuilder descriptionBuilder = new AttributeBuilder<>("description", String.class);
        descriptionBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).description = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).description;
            }
        });
        descriptionBuilder.setPropertyName("getDescription");
        descriptionBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).descriptionState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).descriptionState;
            }
        });
        descriptionBuilder.setGenerated(false);
        descriptionBuilder.setReadOnly(false);
        descriptionBuilder.setLazy(false);
        descriptionBuilder.setNullable(true);
        descriptionBuilder.setUnique(false);
        descriptionColumn = descriptionBuilder.build();
        // audioPath and imagePath store paths as nullable text columns.
        AttributeBuilder audioPathBuilder = new AttributeBuilder<>("audioPath", String.class);
        audioPathBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).audioPath = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).audioPath;
            }
        });
        audioPathBuilder.setPropertyName("getAudioPath");
        audioPathBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).audioPathState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).audioPathState;
            }
        });
        audioPathBuilder.setGenerated(false);
        audioPathBuilder.setReadOnly(false);
        audioPathBuilder.setLazy(false);
        audioPathBuilder.setNullable(true);
        audioPathBuilder.setUnique(false);
        audioPathColumn = audioPathBuilder.build();
        AttributeBuilder imagePathBuilder = new AttributeBuilder<>("imagePath", String.class);
        imagePathBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).imagePath = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).imagePath;
            }
        });
        imagePathBuilder.setPropertyName("getImagePath");
        imagePathBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).imagePathState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).imagePathState;
            }
        });
        imagePathBuilder.setGenerated(false);
        imagePathBuilder.setReadOnly(false);
        imagePathBuilder.setLazy(false);
        imagePathBuilder.setNullable(true);
        imagePathBuilder.setUnique(false);
        imagePathColumn = imagePathBuilder.build();
        // size and duration use LongProperty for unboxed access; a draft that never sets them
        // stores 0.
        AttributeBuilder sizeBuilder = new AttributeBuilder<>("size", long.class);
        sizeBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object entity, long value) {
                ((RecordDraftEntity) entity).size = value;
            }

            // The boxed path unboxes value, so a null here would throw; the column is non-nullable
            // to match.
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).size = (Long) value;
            }

            @Override
            public long getLong(Object entity) {
                return ((RecordDraftEntity) entity).size;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).size;
            }
        });
        sizeBuilder.setPropertyName("getSize");
        sizeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).sizeState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).sizeState;
            }
        });
        sizeBuilder.setGenerated(false);
        sizeBuilder.setReadOnly(false);
        sizeBuilder.setLazy(false);
        sizeBuilder.setNullable(false);
        sizeBuilder.setUnique(false);
        sizeColumn = sizeBuilder.build();
        AttributeBuilder durationBuilder = new AttributeBuilder<>("duration", long.class);
        durationBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object entity, long value) {
                ((RecordDraftEntity) entity).duration = value;
            }

            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).duration = (Long) value;
            }

            @Override
            public long getLong(Object entity) {
                return ((RecordDraftEntity) entity).duration;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).duration;
            }
        });
        durationBuilder.setPropertyName("getDuration");
        durationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).durationState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).durationState;
            }
        });
        durationBuilder.setGenerated(false);
        durationBuilder.setReadOnly(false);
        durationBuilder.setLazy(false);
        durationBuilder.setNullable(false);
        durationBuilder.setUnique(false);
        durationColumn = durationBuilder.build();
        // A Date has no primitive property type, so releaseDate moves only through the boxed get
        // and set, like the text columns.
        AttributeBuilder releaseDateBuilder = new AttributeBuilder<>("releaseDate", Date.class);
        releaseDateBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).releaseDate = (Date) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).releaseDate;
            }
        });
        releaseDateBuilder.setPropertyName("getReleaseDate");
        releaseDateBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RecordDraftEntity) entity).releaseDateState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RecordDraftEntity) entity).releaseDateState;
            }
        });
        releaseDateBuilder.setGenerated(false);
        releaseDateBuilder.setReadOnly(false);
        releaseDateBuilder.setLazy(false);
        releaseDateBuilder.setNullable(true);
        releaseDateBuilder.setUnique(false);
        releaseDateColumn = releaseDateBuilder.build();
        // The second argument is the type name, taken from the interface; setBaseType records
        // RecordDraft as the interface this class implements.
        TypeBuilder typeBuilder = new TypeBuilder<>(RecordDraftEntity.class, "RecordDraft");
        typeBuilder.setBaseType(RecordDraft.class);
        // Cacheable lets requery keep loaded drafts in its entity cache. The type is mutable,
        // writable and stateful, so edits happen in place and each column's state is tracked.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // requery calls this factory to create blank drafts when loading rows; each one builds its
        // own proxy through the field initializer.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new RecordDraftEntity();
            }
        });
        // Returns the instance's own proxy, so framework access and the getters and setters below
        // share one state record.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object entity) {
                return ((RecordDraftEntity) entity).entityProxy;
            }
        });
        // Attributes are registered in this order, which differs from the order they were built
        // above.
        typeBuilder.addAttribute(imagePathColumn);
        typeBuilder.addAttribute(channelIdColumn);
        typeBuilder.addAttribute(releaseDateColumn);
        typeBuilder.addAttribute(descriptionColumn);
        typeBuilder.addAttribute(sizeColumn);
        typeBuilder.addAttribute(episodeIdColumn);
        typeBuilder.addAttribute(titleColumn);
        typeBuilder.addAttribute(audioPathColumn);
        typeBuilder.addAttribute(idColumn);
        typeBuilder.addAttribute(durationColumn);
        entityType = typeBuilder.build();
        // createFromParcel rebuilds a draft from the type's attributes through the parceler;
        // newArray returns an array of nulls of the requested length.
        CREATOR = new Creator<RecordDraftEntity>() {
            public RecordDraftEntity createFromParcel(Parcel in) {
                return (RecordDraftEntity) RecordDraftEntity.parcelSerializer.readFromParcel(in);
            }

            public RecordDraftEntity[] newArray(int size) {
                return new RecordDraftEntity[size];
            }
        };
        // Built last because the parceler needs the finished entityType.
        parcelSerializer = new EntityParceler<>(entityType);
    }

    /**
     * Getters read through the proxy, which fetches the value with the Property registered for the
     * attribute, the same path requery uses when it loads a row.
     */
    public String getAudioPath() {
        return (String) this.entityProxy.get(audioPathColumn);
    }

    /**
     * Boxes the value so the proxy can store it through the attribute's Property and mark it
     * MODIFIED. For example, setDuration(90000) puts 90000 in duration and sets durationState to
     * MODIFIED, so the next update writes that column.
     */
    public void setDuration(long value) {
        this.entityProxy.set(durationColumn, Long.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * Marks audioPath MODIFIED; null is accepted because the column is nullable.
     */
    public void setAudioPath(String value) {
        this.entityProxy.set(audioPathColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Passing null clears the date, which the nullable column allows; the column is still marked
     * MODIFIED.
     */
    public void setReleaseDate(Date value) {
        this.entityProxy.set(releaseDateColumn, value, PropertyState.MODIFIED);
    }

    /**
     * The proxy's value is cast back to String; it is null when the column holds no channel.
     */
    public String getChannelId() {
        return (String) this.entityProxy.get(channelIdColumn);
    }

    /**
     * Boxes the long and tags sizeState MODIFIED, so the new size is written on the next update.
     */
    public void setSize(long value) {
        this.entityProxy.set(sizeColumn, Long.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * A null channel id is stored as-is, since the column is nullable.
     */
    public void setChannelId(String value) {
        this.entityProxy.set(channelIdColumn, value, PropertyState.MODIFIED);
    }

    /**
     * The proxy returns a boxed Long that is unboxed here. It comes from a primitive field, so a
     * fresh draft yields 0 rather than null.
     */
    public long getDuration() {
        return ((Long) this.entityProxy.get(durationColumn)).longValue();
    }

    /**
     * Marks description MODIFIED; null is allowed by the nullable column.
     */
    public void setDescription(String value) {
        this.entityProxy.set(descriptionColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Read through the proxy and cast to String; null when no episode id was stored.
     */
    public String getEpisodeId() {
        return (String) this.entityProxy.get(episodeIdColumn);
    }

    public void setEpisodeId(String value) {
        this.entityProxy.set(episodeIdColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Read through the proxy; null when no image path was stored.
     */
    public String getImagePath() {
        return (String) this.entityProxy.get(imagePathColumn);
    }

    public void setImagePath(String value) {
        this.entityProxy.set(imagePathColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Equal only when the other object is a RecordDraftEntity whose proxy compares equal to this
     * one; comparing proxies keeps equals consistent with hashCode.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof RecordDraftEntity) && ((RecordDraftEntity) obj).entityProxy.equals(this.entityProxy)) {
            return true;
        }
        return false;
    }

    /**
     * Cast back to Date; null when no release date was set.
     */
    public Date getReleaseDate() {
        return (Date) this.entityProxy.get(releaseDateColumn);
    }

    public void setTitle(String value) {
        this.entityProxy.set(titleColumn, value, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the proxy's Long; never null, because the backing field is a primitive long.
     */
    public long getSize() {
        return ((Long) this.entityProxy.get(sizeColumn)).longValue();
    }

    public String getTitle() {
        return (String) this.entityProxy.get(titleColumn);
    }

    /**
     * Delegates to the proxy, so drafts that are equal under equals hash alike.
     */
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    /**
     * The text form comes from the proxy, which lists the attributes and their current values.
     */
    public String toString() {
        return this.entityProxy.toString();
    }

    /**
     * flags is ignored; the parceler writes the attribute values, and CREATOR reads them back
     * through the same parceler.
     */
    public void writeToParcel(Parcel dest, int flags) {
        parcelSerializer.writeToParcel(this, dest);
    }
}
