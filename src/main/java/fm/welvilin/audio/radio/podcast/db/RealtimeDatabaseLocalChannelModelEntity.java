/*
 * Describes a channel row that requery can persist and Android can parcel. A static initializer
 * builds one attribute per column, and each attribute carries accessors for a public value field
 * and its companion PropertyState field. The attributes are then assembled into the entity type
 * that the per-instance proxy, the factory and the parcel serializer all share. Values are read
 * and written through the Property objects registered here, and equality, hashing, text form and
 * parceling all delegate to the proxy or to the serializer built from the type.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Supplier;
import io.requery.android.EntityParceler;
import io.requery.meta.Type;
import io.requery.util.function.Function;

public class RealtimeDatabaseLocalChannelModelEntity implements RealtimeDatabaseLocalChannelModel, Persistable, Parcelable {
    /**
     * Attribute handles built once in the static block; queries name columns through these, and
     * each carries the Property that moves values between the column and its field.
     */
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, Long> anchorColumn;
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, String> cidColumn;
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, String> lastEidColumn;
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, String> newEidsColumn;
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, String> uidColumn;
    public static final QueryAttribute<RealtimeDatabaseLocalChannelModelEntity, Long> updateTimestampColumn;
    /**
     * Metadata for the whole entity, built from the six attributes; the proxy, the factory and the
     * parceler are all tied to it.
     */
    public static final Type<RealtimeDatabaseLocalChannelModelEntity> entityType;
    /**
     * CREATOR reads through parcelSerializer, which is assigned after this field. That is fine
     * because class initialization finishes before any parcel can be read.
     */
    public static final Creator<RealtimeDatabaseLocalChannelModelEntity> CREATOR;
    public static final EntityParceler<RealtimeDatabaseLocalChannelModelEntity> parcelSerializer;
    /**
     * Each column value is paired with a PropertyState field, and requery keeps that value's load
     * and change state there, written through the state Property built for the column.
     */
    public long anchor;
    public PropertyState anchorState;
    public String cid;
    public PropertyState cidState;
    /**
     * Built per instance against the static entityType, which is already set because static
     * initialization completes before any constructor runs; transient, so Java serialization skips
     * it.
     */
    public final transient EntityProxy<RealtimeDatabaseLocalChannelModelEntity> entityProxy = new EntityProxy(this, entityType);
    public String lastEid;
    public PropertyState lastEidState;
    public String newEids;
    public PropertyState newEidsState;
    public String uid;
    public PropertyState uidState;
    public long updateTimestamp;
    public PropertyState updateTimestampState;

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    static {
        // cid is the key column and is also marked unique; it is not generated, so its value must
        // come from the caller rather than the database.
        AttributeBuilder cidBuilder = new AttributeBuilder<>("cid", String.class);
        cidBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).cid;
            }
        });
        // The name recorded here is the accessor name; the builder's first argument is the column
        // name.
        cidBuilder.setPropertyName("getCid");
        // The state Property lets the proxy read and update cidState apart from the value, which
        // is how it tells whether cid was loaded or changed.
        cidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).cidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).cidState;
            }
        });
        cidBuilder.setKey(true);
        cidBuilder.setGenerated(false);
        cidBuilder.setReadOnly(false);
        cidBuilder.setLazy(false);
        cidBuilder.setNullable(true);
        cidBuilder.setUnique(true);
        cidColumn = cidBuilder.build();
        // uid is a plain nullable text column with no key or uniqueness constraint.
        AttributeBuilder uidBuilder = new AttributeBuilder<>("uid", String.class);
        uidBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).uid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).uid;
            }
        });
        uidBuilder.setPropertyName("getUid");
        uidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).uidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).uidState;
            }
        });
        uidBuilder.setGenerated(false);
        uidBuilder.setReadOnly(false);
        uidBuilder.setLazy(false);
        uidBuilder.setNullable(true);
        uidBuilder.setUnique(false);
        uidColumn = uidBuilder.build();
        // Primitive long columns use LongProperty so the proxy can move values without boxing,
        // through setLong and getLong.
        AttributeBuilder updateTimestampBuilder = new AttributeBuilder<>("updateTimestamp", long.class);
        updateTimestampBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object entity, long value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp = value;
            }

            // The boxed path unboxes value, so a null here would throw; the column is declared
            // non-nullable to match.
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp = (Long) value;
            }

            @Override
            public long getLong(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp;
            }
        });
        updateTimestampBuilder.setPropertyName("getUpdateTimestamp");
        updateTimestampBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestampState;
            }
        });
        updateTimestampBuilder.setGenerated(false);
        updateTimestampBuilder.setReadOnly(false);
        updateTimestampBuilder.setLazy(false);
        // Non-nullable because the backing field is a primitive long with no null state; a row
        // whose timestamp was never set holds 0.
        updateTimestampBuilder.setNullable(false);
        updateTimestampBuilder.setUnique(false);
        updateTimestampColumn = updateTimestampBuilder.build();
        // anchor follows the same pattern as updateTimestamp: a primitive long, non-nullable,
        // written through setLong or the unboxing set.
        AttributeBuilder anchorBuilder = new AttributeBuilder<>("anchor", long.class);
        anchorBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object entity, long value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor = value;
            }

            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor = (Long) value;
            }

            @Override
            public long getLong(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor;
            }
        });
        anchorBuilder.setPropertyName("getAnchor");
        anchorBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchorState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchorState;
            }
        });
        anchorBuilder.setGenerated(false);
        anchorBuilder.setReadOnly(false);
        anchorBuilder.setLazy(false);
        anchorBuilder.setNullable(false);
        anchorBuilder.setUnique(false);
        anchorColumn = anchorBuilder.build();
        // lastEid and newEids are nullable text columns, each stored as a single String with no
        // key or uniqueness constraint.
        AttributeBuilder lastEidBuilder = new AttributeBuilder<>("lastEid", String.class);
        lastEidBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEid;
            }
        });
        lastEidBuilder.setPropertyName("getLastEid");
        lastEidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEidState;
            }
        });
        lastEidBuilder.setGenerated(false);
        lastEidBuilder.setReadOnly(false);
        lastEidBuilder.setLazy(false);
        lastEidBuilder.setNullable(true);
        lastEidBuilder.setUnique(false);
        lastEidColumn = lastEidBuilder.build();
        AttributeBuilder newEidsBuilder = new AttributeBuilder<>("newEids", String.class);
        newEidsBuilder.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).newEids = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).newEids;
            }
        });
        newEidsBuilder.setPropertyName("getNewEids");
        newEidsBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).newEidsState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).newEidsState;
            }
        });
        newEidsBuilder.setGenerated(false);
        newEidsBuilder.setReadOnly(false);
        newEidsBuilder.setLazy(false);
        newEidsBuilder.setNullable(true);
        newEidsBuilder.setUnique(false);
        newEidsColumn = newEidsBuilder.build();
        // The second argument is the type name, taken from the interface rather than this class;
        // setBaseType records the interface this class implements.
        TypeBuilder typeBuilder = new TypeBuilder<>(RealtimeDatabaseLocalChannelModelEntity.class, "RealtimeDatabaseLocalChannelModel");
        typeBuilder.setBaseType(RealtimeDatabaseLocalChannelModel.class);
        // Cacheable lets requery keep loaded instances in its entity cache. The type is not
        // immutable, read-only, stateless or a view, so instances are changed in place and their
        // per-field state is tracked.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // requery calls this factory to make blank instances when loading rows; each new instance
        // builds its own proxy through the field initializer.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new RealtimeDatabaseLocalChannelModelEntity();
            }
        });
        // Hands requery the instance's own proxy, so framework reads and writes go through the
        // same PropertyState tracking as the delegating methods below.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).entityProxy;
            }
        });
        // Attributes are registered in this order, which differs from the order they were built
        // above.
        typeBuilder.addAttribute(anchorColumn);
        typeBuilder.addAttribute(uidColumn);
        typeBuilder.addAttribute(newEidsColumn);
        typeBuilder.addAttribute(lastEidColumn);
        typeBuilder.addAttribute(updateTimestampColumn);
        typeBuilder.addAttribute(cidColumn);
        entityType = typeBuilder.build();
        // createFromParcel rebuilds an entity from the type's attributes through the parceler;
        // newArray returns an array of nulls of the requested length.
        CREATOR = new Creator<RealtimeDatabaseLocalChannelModelEntity>() {
            public RealtimeDatabaseLocalChannelModelEntity createFromParcel(Parcel in) {
                return (RealtimeDatabaseLocalChannelModelEntity) RealtimeDatabaseLocalChannelModelEntity.parcelSerializer.readFromParcel(in);
            }

            public RealtimeDatabaseLocalChannelModelEntity[] newArray(int size) {
                return new RealtimeDatabaseLocalChannelModelEntity[size];
            }
        };
        // Built last because it needs the finished entityType.
        parcelSerializer = new EntityParceler<>(entityType);
    }

    /**
     * Equal only when the other object is this class and the two proxies compare equal; comparing
     * proxies keeps equals consistent with hashCode below.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof RealtimeDatabaseLocalChannelModelEntity) && ((RealtimeDatabaseLocalChannelModelEntity) obj).entityProxy.equals(this.entityProxy)) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to the proxy, so entities that are equal under equals hash alike.
     */
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    /**
     * The text form comes from the proxy, which knows the attributes and their current values.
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
