package fm.welvilin.audio.radio.podcast.db;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.PropertyState;

import o3.b.i;
import o3.b.p.b;
import o3.b.p.g;
import o3.b.p.j;
import o3.b.p.m;
import o3.b.q.f;
import o3.b.q.l;
import o3.b.q.t;
import o3.b.u.f.d_2;

/**
 * Persisted, parcelable entity whose column descriptors are built once in the static block.
 * Equality, hashing, text form and parceling all go through entityProxy, not the public fields.
 */
public class RealtimeDatabaseLocalChannelModelEntity implements RealtimeDatabaseLocalChannelModel, i, Parcelable {
    public static final j<RealtimeDatabaseLocalChannelModelEntity, Long> anchorColumn;
    public static final j<RealtimeDatabaseLocalChannelModelEntity, String> cidColumn;
    public static final j<RealtimeDatabaseLocalChannelModelEntity, String> lastEidColumn;
    public static final j<RealtimeDatabaseLocalChannelModelEntity, String> newEidsColumn;
    public static final j<RealtimeDatabaseLocalChannelModelEntity, String> uidColumn;
    public static final j<RealtimeDatabaseLocalChannelModelEntity, Long> updateTimestampColumn;
    public static final o3.b.p.l<RealtimeDatabaseLocalChannelModelEntity> entityType;
    public static final Creator<RealtimeDatabaseLocalChannelModelEntity> CREATOR;
    public static final o3.b.m.b<RealtimeDatabaseLocalChannelModelEntity> parcelSerializer;
    public long anchor;
    public PropertyState anchorState;
    public String cid;
    public PropertyState cidState;
    /**
     * Captures entityType when each instance is built, so no instance may be created before the
     * static block assigns it. transient keeps the proxy out of Java serialization; parcels use
     * parcelSerializer instead.
     */
    public final transient f<RealtimeDatabaseLocalChannelModelEntity> entityProxy = new f(this, entityType);
    public String lastEid;
    public PropertyState lastEidState;
    public String newEids;
    public PropertyState newEidsState;
    public String uid;
    public PropertyState uidState;
    public long updateTimestamp;
    public PropertyState updateTimestampState;

    /**
     * 0 declares that the parceled form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    static {
        // Each column pairs a value accessor with a PropertyState accessor. The class given here
        // must match the casts in both accessors, so changing a field's type means changing all of
        // them together.
        b cidBuilder = new b<>("cid", String.class);
        cidBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).cid;
            }
        };
        cidBuilder.K = "getCid";
        cidBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).cidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).cidState;
            }
        };
        // cid is the only column of this entity that sets q, and the only one that sets y to true.
        cidBuilder.q = true;
        cidBuilder.s = false;
        cidBuilder.x = false;
        cidBuilder.u = false;
        // w is true on every String column here and false on both long columns.
        cidBuilder.w = true;
        cidBuilder.y = true;
        cidColumn = new g<>(cidBuilder);
        b uidBuilder = new b<>("uid", String.class);
        uidBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).uid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).uid;
            }
        };
        uidBuilder.K = "getUid";
        uidBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).uidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).uidState;
            }
        };
        uidBuilder.s = false;
        uidBuilder.x = false;
        uidBuilder.u = false;
        uidBuilder.w = true;
        uidBuilder.y = false;
        uidColumn = new g<>(uidBuilder);
        b updateTimestampBuilder = new b<>("updateTimestamp", long.class);
        // Besides the boxed get and a(Object, Object), this accessor has the long-typed a and c,
        // which read and write the field without boxing.
        updateTimestampBuilder.J = new l() {
            @Override
            public void a(Object entity, long value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp = value;
            }

            // Unboxes the Long, so a null value throws NullPointerException.
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp = (Long) value;
            }

            @Override
            public long c(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp;
            }

            // Boxes the long into a Long on every call.
            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestamp;
            }
        };
        updateTimestampBuilder.K = "getUpdateTimestamp";
        updateTimestampBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).updateTimestampState;
            }
        };
        updateTimestampBuilder.s = false;
        updateTimestampBuilder.x = false;
        updateTimestampBuilder.u = false;
        updateTimestampBuilder.w = false;
        updateTimestampBuilder.y = false;
        updateTimestampColumn = new g<>(updateTimestampBuilder);
        b anchorBuilder = new b<>("anchor", long.class);
        // Same shape as the updateTimestamp accessor: primitive a and c, plus a boxed setter that
        // throws NullPointerException on null.
        anchorBuilder.J = new l() {
            @Override
            public void a(Object entity, long value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor = value;
            }

            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor = (Long) value;
            }

            @Override
            public long c(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchor;
            }
        };
        anchorBuilder.K = "getAnchor";
        anchorBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).anchorState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).anchorState;
            }
        };
        anchorBuilder.s = false;
        anchorBuilder.x = false;
        anchorBuilder.u = false;
        anchorBuilder.w = false;
        anchorBuilder.y = false;
        anchorColumn = new g<>(anchorBuilder);
        b lastEidBuilder = new b<>("lastEid", String.class);
        lastEidBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEid;
            }
        };
        lastEidBuilder.K = "getLastEid";
        lastEidBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEidState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).lastEidState;
            }
        };
        lastEidBuilder.s = false;
        lastEidBuilder.x = false;
        lastEidBuilder.u = false;
        lastEidBuilder.w = true;
        lastEidBuilder.y = false;
        lastEidColumn = new g<>(lastEidBuilder);
        b newEidsBuilder = new b<>("newEids", String.class);
        newEidsBuilder.J = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).newEids = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).newEids;
            }
        };
        newEidsBuilder.K = "getNewEids";
        newEidsBuilder.L = new t() {
            @Override
            public void a(Object entity, Object value) {
                ((RealtimeDatabaseLocalChannelModelEntity) entity).newEidsState = (PropertyState) value;
            }

            @Override
            public Object get(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).newEidsState;
            }
        };
        newEidsBuilder.s = false;
        newEidsBuilder.x = false;
        newEidsBuilder.u = false;
        newEidsBuilder.w = true;
        newEidsBuilder.y = false;
        newEidsColumn = new g<>(newEidsBuilder);
        // Registered under the interface name, with b set to the interface, while the first
        // argument is the concrete class.
        m typeBuilder = new m<>(RealtimeDatabaseLocalChannelModelEntity.class, "RealtimeDatabaseLocalChannelModel");
        typeBuilder.b = RealtimeDatabaseLocalChannelModel.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        // Builds entities through the implicit no-argument constructor. Declaring any constructor
        // with parameters would remove it and break this factory.
        typeBuilder.l = new d_2() {
            @Override
            public Object get() {
                return new RealtimeDatabaseLocalChannelModelEntity();
            }
        };
        // Maps an entity to its own proxy, the same object equals and hashCode use.
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object entity) {
                return ((RealtimeDatabaseLocalChannelModelEntity) entity).entityProxy;
            }
        };
        // All six columns are added. The order here differs from the order they were built in
        // above.
        typeBuilder.j.add(anchorColumn);
        typeBuilder.j.add(uidColumn);
        typeBuilder.j.add(newEidsColumn);
        typeBuilder.j.add(lastEidColumn);
        typeBuilder.j.add(updateTimestampColumn);
        typeBuilder.j.add(cidColumn);
        entityType = new o3.b.p.i<>(typeBuilder);
        // createFromParcel reads parcelSerializer, which is assigned only after CREATOR. This
        // works only because nothing calls it before the static block has finished.
        CREATOR = new Creator<RealtimeDatabaseLocalChannelModelEntity>() {
            public RealtimeDatabaseLocalChannelModelEntity createFromParcel(Parcel in) {
                return (RealtimeDatabaseLocalChannelModelEntity) RealtimeDatabaseLocalChannelModelEntity.parcelSerializer.a(in);
            }

            // Returns an array of nulls for the caller to fill.
            public RealtimeDatabaseLocalChannelModelEntity[] newArray(int size) {
                return new RealtimeDatabaseLocalChannelModelEntity[size];
            }
        };
        // Must follow the entityType assignment, because it is built from entityType.
        parcelSerializer = new o3.b.m.b<>(entityType);
    }

    /**
     * Equal only when both proxies are equal. null and other types give false.
     */
    public boolean equals(Object obj) {
        if ((obj instanceof RealtimeDatabaseLocalChannelModelEntity) && ((RealtimeDatabaseLocalChannelModelEntity) obj).entityProxy.equals(this.entityProxy)) {
            return true;
        }
        return false;
    }

    /**
     * Stays consistent with equals because both depend only on entityProxy.
     */
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    public String toString() {
        return this.entityProxy.toString();
    }

    /**
     * flags are ignored. What is written here must stay the format parcelSerializer reads back in
     * CREATOR.
     */
    public void writeToParcel(Parcel dest, int flags) {
        parcelSerializer.a(this, dest);
    }
}
