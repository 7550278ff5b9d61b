/*
 * Maps a report record with five columns (id, item type, timestamp, data, state) for the requery
 * persistence layer, and lets it be passed as an Android Parcelable. The static block builds one
 * attribute per column. Each attribute gets an accessor that reads and writes the public field
 * directly, and a second accessor for that column's PropertyState field. The attributes are then
 * joined into TYPE with a factory and a proxy provider, and TYPE drives both the per-instance
 * EntityProxy and the parcel mapper. Equality, hashing, text form and parceling all go through the
 * proxy or the mapper rather than the fields themselves.
 */
package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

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

public class ReportRecordEntity implements ReportRecord, Persistable, Parcelable {
    public static final QueryAttribute<ReportRecordEntity, Integer> ID;
    public static final QueryAttribute<ReportRecordEntity, String> ITEM_TYPE;
    public static final QueryAttribute<ReportRecordEntity, Long> TIMESTAMP;
    public static final QueryAttribute<ReportRecordEntity, String> DATA;
    public static final QueryAttribute<ReportRecordEntity, Integer> STATE;
    public static final Type<ReportRecordEntity> TYPE;
    public static final Creator<ReportRecordEntity> CREATOR;
    public static final EntityParceler<ReportRecordEntity> PARCEL_MAPPER;
    /**
     * Per-column state slots, one for each attribute. They are reached only through the accessors
     * passed to setPropertyState, so the persistence layer can track each column separately.
     */
    public PropertyState idState;
    public PropertyState itemTypeState;
    public PropertyState timestampState;
    public PropertyState dataState;
    public PropertyState stateState;
    /**
     * Column values are kept in public fields. The attribute accessors read and write them
     * directly, without going through any setter.
     */
    public int id;

    public String itemType;

    public long timestamp;
    public String data;
    public int state;
    /**
     * Instance fields are set only after the static block has finished, so TYPE is already
     * assigned when this proxy is built for a new instance.
     */
    public final transient EntityProxy<ReportRecordEntity> entityProxy = new EntityProxy(this, ReportRecordEntity.TYPE);

    static {
        // Attribute and type metadata for the persistence layer
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", int.class);
        // IntProperty adds primitive getInt and setInt, so the id can be moved without boxing. The
        // generic set casts to Integer and unboxes, which needs a non-null value; this matches
        // setNullable(false) below.
        idBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object record, int value) {
                ((ReportRecordEntity) record).id = value;
            }

            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).id = (Integer) value;
            }

            @Override
            public int getInt(Object record) {
                return ((ReportRecordEntity) record).id;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).id;
            }
        });
        idBuilder.setPropertyName("getId");
        idBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).idState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).idState;
            }
        });
        // The id is the key, marked generated and read-only: the store supplies its value on
        // insert, and it is not written as an ordinary column on update.
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        ID = idBuilder.build();
        AttributeBuilder itemTypeBuilder = new AttributeBuilder<>("itemType", String.class);
        // Strings have no primitive variant, so a plain Property is enough. A null value passes
        // through the cast unchanged, in line with setNullable(true).
        itemTypeBuilder.setProperty(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).itemType = (String) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).itemType;
            }
        });
        itemTypeBuilder.setPropertyName("getItemType");
        itemTypeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).itemTypeState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).itemTypeState;
            }
        });
        itemTypeBuilder.setGenerated(false);
        itemTypeBuilder.setReadOnly(false);
        itemTypeBuilder.setLazy(false);
        itemTypeBuilder.setNullable(true);
        itemTypeBuilder.setUnique(false);
        ITEM_TYPE = itemTypeBuilder.build();
        AttributeBuilder timestampBuilder = new AttributeBuilder<>("timestamp", long.class);
        // Same pattern as the id, but with LongProperty. The generic set unboxes a Long, so a null
        // would throw, which fits the non-nullable timestamp.
        timestampBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object record, long value) {
                ((ReportRecordEntity) record).timestamp = value;
            }

            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).timestamp = (Long) value;
            }

            @Override
            public long getLong(Object record) {
                return ((ReportRecordEntity) record).timestamp;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).timestamp;
            }
        });
        timestampBuilder.setPropertyName("getTimestamp");
        timestampBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).timestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).timestampState;
            }
        });
        timestampBuilder.setGenerated(false);
        timestampBuilder.setReadOnly(false);
        timestampBuilder.setLazy(false);
        timestampBuilder.setNullable(false);
        timestampBuilder.setUnique(false);
        TIMESTAMP = timestampBuilder.build();
        // The data column is a nullable free-form string, handled exactly like itemType.
        AttributeBuilder dataBuilder = new AttributeBuilder<>("data", String.class);
        dataBuilder.setProperty(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).data = (String) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).data;
            }
        });
        dataBuilder.setPropertyName("getData");
        dataBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).dataState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).dataState;
            }
        });
        dataBuilder.setGenerated(false);
        dataBuilder.setReadOnly(false);
        dataBuilder.setLazy(false);
        dataBuilder.setNullable(true);
        dataBuilder.setUnique(false);
        DATA = dataBuilder.build();
        AttributeBuilder stateBuilder = new AttributeBuilder<>("state", int.class);
        // The state is a non-null int, mapped the same way as the id but with none of the key,
        // generated or read-only flags.
        stateBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object record, int value) {
                ((ReportRecordEntity) record).state = value;
            }

            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).state = (Integer) value;
            }

            @Override
            public int getInt(Object record) {
                return ((ReportRecordEntity) record).state;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).state;
            }
        });
        stateBuilder.setPropertyName("getState");
        stateBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object record, Object value) {
                ((ReportRecordEntity) record).stateState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).stateState;
            }
        });
        stateBuilder.setGenerated(false);
        stateBuilder.setReadOnly(false);
        stateBuilder.setLazy(false);
        stateBuilder.setNullable(false);
        stateBuilder.setUnique(false);
        STATE = stateBuilder.build();
        // Registers the entity under the name "ReportRecord". setBaseType ties it to the
        // ReportRecord interface, so queries written against that interface resolve to this class.
        TypeBuilder entity = new TypeBuilder<>(ReportRecordEntity.class, "ReportRecord");
        entity.setBaseType(ReportRecord.class);
        entity.setCacheable(true);
        entity.setImmutable(false);
        entity.setReadOnly(false);
        entity.setStateless(false);
        entity.setView(false);
        // Lets the store create empty instances when it reads rows; their fields are then filled
        // through the accessors above.
        entity.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new ReportRecordEntity();
            }
        });
        // Gives the persistence layer the proxy that belongs to each instance, so state tracking
        // stays on the object itself.
        entity.setProxyProvider(new Function() {
            @Override
            public Object apply(Object record) {
                return ((ReportRecordEntity) record).entityProxy;
            }
        });
        // Adds all five attributes. An attribute built above but not added here would not be part
        // of TYPE.
        entity.addAttribute(ReportRecordEntity.DATA);
        entity.addAttribute(ReportRecordEntity.TIMESTAMP);
        entity.addAttribute(ReportRecordEntity.STATE);
        entity.addAttribute(ReportRecordEntity.ID);
        entity.addAttribute(ReportRecordEntity.ITEM_TYPE);
        TYPE = entity.build();
        // CREATOR uses PARCEL_MAPPER, which is assigned only on a later line. This still works
        // because the field is read when createFromParcel runs, which is after class setup has
        // finished.
        CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return (ReportRecordEntity) ReportRecordEntity.PARCEL_MAPPER.readFromParcel(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new ReportRecordEntity[size];
            }
        };
        // The mapper needs TYPE, so it has to be built after TYPE is assigned.
        PARCEL_MAPPER = new EntityParceler<>(TYPE);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hashCode both delegate to entityProxy, so the two stay consistent. Any
        // non-ReportRecordEntity argument, including null, gives false.
        return other instanceof ReportRecordEntity && ((ReportRecordEntity) other).entityProxy.equals(this.entityProxy);
    }

    @Override
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    @Override
    public String toString() {
        return this.entityProxy.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The same PARCEL_MAPPER reads the record back in CREATOR, so writing and reading stay
        // symmetric. The flags argument is not used.
        ReportRecordEntity.PARCEL_MAPPER.writeToParcel(this, parcel);
    }
}
