package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "sync_audit_table" with tableName and updateAt. tableName carries "sync_table_index",
 * and the same name is repeated in type.p.
 */
public class SyncAudit implements SyncAuditEntity, o3.b.i {
    public static final o3.b.p.j<SyncAudit, String> TABLE_NAME;
    public static final o3.b.p.j<SyncAudit, Long> UPDATE_AT;
    public static final o3.b.p.l<SyncAudit> $TYPE;
    public PropertyState tableNameState;
    public PropertyState updateAtState;
    public String tableName;
    public long updateAt;
    /**
     * transient keeps the proxy out of Java serialization. It reads $TYPE, which the static block
     * assigns before any instance exists.
     */
    public final transient o3.b.q.f<SyncAudit> $proxy = new o3.b.q.f(this, SyncAudit.$TYPE);

    static {
        o3.b.p.b b = new o3.b.p.b<>("tableName", String.class);
        b.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((SyncAudit) entity).tableName = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).tableName;
            }
        };
        b.K = "getTableName";
        b.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SyncAudit) entity).tableNameState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).tableNameState;
            }
        };
        b.q = true;
        b.s = false;
        b.x = false;
        b.u = false;
        b.w = true;
        b.y = false;
        b.t = true;
        b.a(new String[]{"sync_table_index"});
        TABLE_NAME = new o3.b.p.g<>(b);
        o3.b.p.b b2 = new o3.b.p.b<>("updateAt", long.class);
        b2.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((SyncAudit) obj).updateAt = value;
            }

            // Unboxes without a check, so a null value throws NullPointerException.
            @Override
            public void a(Object obj, Object obj2) {
                ((SyncAudit) obj).updateAt = ((Long) obj2).longValue();
            }

            @Override
            public long c(Object obj) {
                return ((SyncAudit) obj).updateAt;
            }

            // Autoboxes the primitive field, so this never returns null.
            @Override
            public Object get(Object obj) {
                return ((SyncAudit) obj).updateAt;
            }
        };
        b2.K = "getUpdateAt";
        b2.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SyncAudit) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).updateAtState;
            }
        };
        b2.s = false;
        b2.x = false;
        b2.u = false;
        b2.w = false;
        b2.y = false;
        UPDATE_AT = new o3.b.p.g<>(b2);
        o3.b.p.m type = new o3.b.p.m<>(SyncAudit.class, "sync_audit_table");
        type.b = SyncAuditEntity.class;
        type.d_5 = true;
        type.g = false;
        type.f = false;
        type.e = false;
        type.h = false;
        type.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new SyncAudit();
            }
        };
        type.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object obj) {
                return ((SyncAudit) obj).$proxy;
            }
        };
        type.p = new String[]{"sync_table_index"};
        // These are simple names of blank finals, so moving these lines above the assignments
        // would not compile.
        type.j.add(TABLE_NAME);
        type.j.add(UPDATE_AT);
        $TYPE = new o3.b.p.i<>(type);
    }

    /**
     * equals and hashCode both delegate to $proxy, so the two agree.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SyncAudit && ((SyncAudit) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }
}
