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
import o3.b.q.k_2;
import o3.b.q.l;
import o3.b.q.t;
import o3.b.u.f.d_2;

/**
 * Persistence-mapped form of ReportRecord that can also travel through a Parcel. Every attribute
 * has a value field and a PropertyState field, and the static block wires both to accessors that
 * read and write the fields directly.
 */
public class ReportRecordEntity implements ReportRecord, i, Parcelable {
    public static final j<ReportRecordEntity, Integer> ID;
    public static final j<ReportRecordEntity, String> ITEM_TYPE;
    public static final j<ReportRecordEntity, Long> TIMESTAMP;
    public static final j<ReportRecordEntity, String> DATA;
    public static final j<ReportRecordEntity, Integer> STATE;
    public static final o3.b.p.l<ReportRecordEntity> TYPE;
    public static final Creator<ReportRecordEntity> CREATOR;
    public static final o3.b.m.b<ReportRecordEntity> PARCEL_MAPPER;
    public PropertyState idState;
    public PropertyState itemTypeState;
    public PropertyState timestampState;
    public PropertyState dataState;
    public PropertyState stateState;
    public int id;

    public String itemType;

    public long timestamp;
    public String data;
    public int state;
    /**
     * Built from TYPE each time an instance is constructed, so TYPE must be assigned in the static
     * block before any instance exists. transient keeps it out of Java serialization; parcelling
     * goes through PARCEL_MAPPER instead.
     */
    public final transient f<ReportRecordEntity> entityProxy = new f(this, ReportRecordEntity.TYPE);

    static {
        // Attribute and type metadata for the persistence layer
        b idBuilder = new b<>("id", int.class);
        // The int overloads read and write id without boxing.
        idBuilder.J = new k_2() {
            @Override
            public void a(Object record, int value) {
                ((ReportRecordEntity) record).id = value;
            }

            // Unboxing cast: a null value throws NullPointerException instead of storing 0.
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).id = (Integer) value;
            }

            @Override
            public int e(Object record) {
                return ((ReportRecordEntity) record).id;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).id;
            }
        };
        idBuilder.K = "getId";
        idBuilder.L = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).idState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).idState;
            }
        };
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        ID = new g<>(idBuilder);
        b itemTypeBuilder = new b<>("itemType", String.class);
        // String field, so null is stored as is; itemType and data have no unboxing path.
        itemTypeBuilder.J = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).itemType = (String) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).itemType;
            }
        };
        itemTypeBuilder.K = "getItemType";
        itemTypeBuilder.L = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).itemTypeState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).itemTypeState;
            }
        };
        itemTypeBuilder.s = false;
        itemTypeBuilder.x = false;
        itemTypeBuilder.u = false;
        itemTypeBuilder.w = true;
        itemTypeBuilder.y = false;
        ITEM_TYPE = new g<>(itemTypeBuilder);
        b timestampBuilder = new b<>("timestamp", long.class);
        timestampBuilder.J = new l() {
            @Override
            public void a(Object record, long value) {
                ((ReportRecordEntity) record).timestamp = value;
            }

            // As with id, a null Long throws NullPointerException on unboxing instead of leaving
            // timestamp at 0.
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).timestamp = (Long) value;
            }

            @Override
            public long c(Object record) {
                return ((ReportRecordEntity) record).timestamp;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).timestamp;
            }
        };
        timestampBuilder.K = "getTimestamp";
        timestampBuilder.L = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).timestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).timestampState;
            }
        };
        timestampBuilder.s = false;
        timestampBuilder.x = false;
        timestampBuilder.u = false;
        timestampBuilder.w = false;
        timestampBuilder.y = false;
        TIMESTAMP = new g<>(timestampBuilder);
        b dataBuilder = new b<>("data", String.class);
        dataBuilder.J = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).data = (String) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).data;
            }
        };
        dataBuilder.K = "getData";
        dataBuilder.L = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).dataState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).dataState;
            }
        };
        dataBuilder.s = false;
        dataBuilder.x = false;
        dataBuilder.u = false;
        dataBuilder.w = true;
        dataBuilder.y = false;
        DATA = new g<>(dataBuilder);
        b stateBuilder = new b<>("state", int.class);
        stateBuilder.J = new k_2() {
            @Override
            public void a(Object record, int value) {
                ((ReportRecordEntity) record).state = value;
            }

            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).state = (Integer) value;
            }

            @Override
            public int e(Object record) {
                return ((ReportRecordEntity) record).state;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).state;
            }
        };
        stateBuilder.K = "getState";
        stateBuilder.L = new t() {
            @Override
            public void a(Object record, Object value) {
                ((ReportRecordEntity) record).stateState = (PropertyState) value;
            }

            @Override
            public Object get(Object record) {
                return ((ReportRecordEntity) record).stateState;
            }
        };
        stateBuilder.s = false;
        stateBuilder.x = false;
        stateBuilder.u = false;
        stateBuilder.w = false;
        stateBuilder.y = false;
        STATE = new g<>(stateBuilder);
        m entity = new m<>(ReportRecordEntity.class, "ReportRecord");
        entity.b = ReportRecord.class;
        entity.d_5 = true;
        entity.g = false;
        entity.f = false;
        entity.e = false;
        entity.h = false;
        // Factory for empty instances. It runs only when called after class init, so the
        // entityProxy initializer always sees a non-null TYPE.
        entity.l = new d_2() {
            @Override
            public Object get() {
                return new ReportRecordEntity();
            }
        };
        // Maps a record to its own proxy; anything other than a ReportRecordEntity fails the cast
        // with ClassCastException.
        entity.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object record) {
                return ((ReportRecordEntity) record).entityProxy;
            }
        };
        // Each attribute constant is assigned above, so none of these adds registers null;
        // building an attribute after this point would break that.
        entity.j.add(ReportRecordEntity.DATA);
        entity.j.add(ReportRecordEntity.TIMESTAMP);
        entity.j.add(ReportRecordEntity.STATE);
        entity.j.add(ReportRecordEntity.ID);
        entity.j.add(ReportRecordEntity.ITEM_TYPE);
        TYPE = new o3.b.p.i<>(entity);
        // CREATOR reads PARCEL_MAPPER only when a parcel is unpacked, so assigning PARCEL_MAPPER
        // after it is fine.
        CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return (ReportRecordEntity) ReportRecordEntity.PARCEL_MAPPER.a(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                return new ReportRecordEntity[size];
            }
        };
        // Has to follow TYPE, which it is built from.
        PARCEL_MAPPER = new o3.b.m.b<>(TYPE);
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equality and hashCode both delegate to the proxy, which keeps them consistent with each
     * other; a subclass instance also passes the instanceof check.
     */
    @Override
    public boolean equals(Object other) {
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

    /**
     * Writes through the same mapper that CREATOR reads with, so both sides share one field
     * layout.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ReportRecordEntity.PARCEL_MAPPER.a(this, parcel);
    }
}
