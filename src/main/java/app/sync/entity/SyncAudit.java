/*
 * Maps rows of "sync_audit_table" to a requery entity keyed by tableName, carrying one long
 * updateAt per row. The static block builds the two attributes and then $TYPE. The attributes read
 * and write the public fields directly, and each instance's EntityProxy is built from $TYPE. The
 * class has no getters or setters, so code outside requery reaches the values through the public
 * fields or through $proxy.
 */
package app.sync.entity;

import io.requery.proxy.PropertyState;
import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class SyncAudit implements SyncAuditEntity, Persistable {
    public static final QueryAttribute<SyncAudit, String> TABLE_NAME;
    public static final QueryAttribute<SyncAudit, Long> UPDATE_AT;
    public static final Type<SyncAudit> $TYPE;
    /**
     * Public, so any caller can replace a PropertyState. Normally only the setPropertyState
     * accessors below write them.
     */
    public PropertyState tableNameState;
    public PropertyState updateAtState;
    /**
     * Assigning tableName or updateAt directly does not go through $proxy, so no PropertyState
     * changes with such a write.
     */
    public String tableName;
    public long updateAt;
    public final transient EntityProxy<SyncAudit> $proxy = new EntityProxy(this, SyncAudit.$TYPE);

    static {
        AttributeBuilder b = new AttributeBuilder<>("tableName", String.class);
        b.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((SyncAudit) entity).tableName = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).tableName;
            }
        });
        b.setPropertyName("getTableName");
        b.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SyncAudit) entity).tableNameState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).tableNameState;
            }
        });
        // tableName is the single key and is indexed under "sync_table_index", which the type also
        // declares as a unique index.
        b.setKey(true);
        b.setGenerated(false);
        b.setReadOnly(false);
        b.setLazy(false);
        b.setNullable(true);
        b.setUnique(false);
        b.setIndexed(true);
        b.setIndexNames(new String[]{"sync_table_index"});
        TABLE_NAME = b.build();
        AttributeBuilder b2 = new AttributeBuilder<>("updateAt", long.class);
        b2.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((SyncAudit) obj).updateAt = value;
            }

            // Unboxes without a null check, so setting null throws NullPointerException; the
            // column is declared non-nullable.
            @Override
            public void set(Object obj, Object obj2) {
                ((SyncAudit) obj).updateAt = ((Long) obj2).longValue();
            }

            @Override
            public long getLong(Object obj) {
                return ((SyncAudit) obj).updateAt;
            }

            @Override
            public Object get(Object obj) {
                // Returns the long autoboxed to a Long, the same value getLong gives.
                return ((SyncAudit) obj).updateAt;
            }
        });
        b2.setPropertyName("getUpdateAt");
        b2.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SyncAudit) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SyncAudit) entity).updateAtState;
            }
        });
        b2.setGenerated(false);
        b2.setReadOnly(false);
        b2.setLazy(false);
        b2.setNullable(false);
        b2.setUnique(false);
        UPDATE_AT = b2.build();
        TypeBuilder type = new TypeBuilder<>(SyncAudit.class, "sync_audit_table");
        // The base type is the empty SyncAuditEntity interface this class implements.
        type.setBaseType(SyncAuditEntity.class);
        type.setCacheable(true);
        type.setImmutable(false);
        type.setReadOnly(false);
        type.setStateless(false);
        type.setView(false);
        type.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new SyncAudit();
            }
        });
        type.setProxyProvider(new Function() {
            @Override
            public Object apply(Object obj) {
                return ((SyncAudit) obj).$proxy;
            }
        });
        type.setTableUniqueIndexes(new String[]{"sync_table_index"});
        type.addAttribute(TABLE_NAME);
        type.addAttribute(UPDATE_AT);
        $TYPE = type.build();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both defer to $proxy, so they stay consistent with each other.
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
