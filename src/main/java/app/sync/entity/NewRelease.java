/*
 * Defines the requery entity stored in "newrelease_table". Each row is keyed by a non-null eid
 * string and also holds an optional cid string, an int operation, and long createAt, updateAt,
 * sortTs and sortTsAt values. The static block builds seven QueryAttributes, each wired to a
 * public field and its PropertyState field, and folds them into the Type TABLE. TABLE also names
 * the eid index "newrelease_index" as a table-level unique index. Getters exist only for eid and
 * cid, and setters only for the other five columns; all of them go through the proxy bound to
 * TABLE.
 */
package app.sync.entity;

import io.requery.proxy.PropertyState;
import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * NewReleaseBase is named as the base type in the type builder below.
 */
public class NewRelease extends NewReleaseBase implements Persistable {
    /**
     * One query handle per column, used in queries and as the key for each proxy get and set
     * below.
     */
    public static final QueryAttribute<NewRelease, String> EID;
    public static final QueryAttribute<NewRelease, String> CID;
    public static final QueryAttribute<NewRelease, Long> CREATE_AT;
    public static final QueryAttribute<NewRelease, Long> UPDATE_AT;
    public static final QueryAttribute<NewRelease, Integer> OPERATION;
    public static final QueryAttribute<NewRelease, Long> SORT_TS;
    public static final QueryAttribute<NewRelease, Long> SORT_TS_AT;
    public static final Type<NewRelease> TABLE;
    /**
     * State markers read and written by the state accessors below. The setters mark them MODIFIED
     * through the proxy.
     */
    public PropertyState eidState;
    public PropertyState cidState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    public PropertyState operationState;
    public PropertyState sortTsState;
    public PropertyState sortTsAtState;
    /**
     * The value fields are public. Assigning one directly skips the proxy, so the matching
     * PropertyState field is left as it was.
     */
    public String eid;
    public String cid;
    public long createAt;
    public long updateAt;
    public int operation;
    public long sortTs;
    public long sortTsAt;
    /**
     * Created in the instance initializer with TABLE, which static initialization has already
     * built. It is transient so Java serialization skips it.
     */
    public final transient EntityProxy<NewRelease> proxy = new EntityProxy(this, TABLE);

    // Column metadata: value accessor, getter name, state accessor and flags per attribute
    static {
        // The SQL column "newrelease_eid" differs from the field eid. Only the column name
        // changes; queries still use EID.
        AttributeBuilder eidBuilder = new AttributeBuilder<>("newrelease_eid", String.class);
        eidBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).eid = (String) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).eid;
            }
        });
        eidBuilder.setPropertyName("getEid");
        eidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).eidState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).eidState;
            }
        });
        // eid is the non-null, application-supplied primary key. It is also indexed under
        // "newrelease_index", and the type builder below marks that name as a unique table index.
        eidBuilder.setKey(true);
        eidBuilder.setGenerated(false);
        eidBuilder.setReadOnly(false);
        eidBuilder.setLazy(false);
        eidBuilder.setNullable(false);
        eidBuilder.setUnique(false);
        eidBuilder.setIndexed(true);
        eidBuilder.setIndexNames(new String[]{"newrelease_index"});
        EID = eidBuilder.build();
        // cid is the only nullable column in this entity.
        AttributeBuilder cidBuilder = new AttributeBuilder<>("cid", String.class);
        cidBuilder.setProperty(new Property() {
            @Override
            public void set(Object ch, Object value) {
                ((NewRelease) ch).cid = (String) value;
            }

            @Override
            public Object get(Object channel) {
                return ((NewRelease) channel).cid;
            }
        });
        cidBuilder.setPropertyName("getCid");
        cidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).cidState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).cidState;
            }
        });
        cidBuilder.setGenerated(false);
        cidBuilder.setReadOnly(false);
        cidBuilder.setLazy(false);
        cidBuilder.setNullable(true);
        cidBuilder.setUnique(false);
        CID = cidBuilder.build();
        // Long columns use LongProperty with Long.TYPE: setLong/getLong avoid boxing, set/get
        // unbox and box through Long, and a null passed to set throws NullPointerException.
        AttributeBuilder createAtBuilder = new AttributeBuilder<>("createAt", Long.TYPE);
        createAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object ch, long value) {
                ((NewRelease) ch).createAt = value;
            }

            @Override
            public void set(Object ch, Object value) {
                ((NewRelease) ch).createAt = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object channel) {
                return ((NewRelease) channel).createAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).createAt);
            }
        });
        createAtBuilder.setPropertyName("getCreateAt");
        createAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).createAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).createAtState;
            }
        });
        createAtBuilder.setGenerated(false);
        createAtBuilder.setReadOnly(false);
        createAtBuilder.setLazy(false);
        createAtBuilder.setNullable(false);
        createAtBuilder.setUnique(false);
        CREATE_AT = createAtBuilder.build();
        AttributeBuilder updateAtBuilder = new AttributeBuilder<>("updateAt", Long.TYPE);
        updateAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object ch, long value) {
                ((NewRelease) ch).updateAt = value;
            }

            @Override
            public void set(Object ch, Object value) {
                ((NewRelease) ch).updateAt = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object channel) {
                return ((NewRelease) channel).updateAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).updateAt);
            }
        });
        updateAtBuilder.setPropertyName("getUpdateAt");
        updateAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).updateAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).updateAtState;
            }
        });
        updateAtBuilder.setGenerated(false);
        updateAtBuilder.setReadOnly(false);
        updateAtBuilder.setLazy(false);
        updateAtBuilder.setNullable(false);
        updateAtBuilder.setUnique(false);
        UPDATE_AT = updateAtBuilder.build();
        // operation is an int column. Its IntProperty works like the long accessors, but through
        // setInt/getInt and Integer.
        AttributeBuilder operationBuilder = new AttributeBuilder<>("operation", Integer.TYPE);
        operationBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int value) {
                ((NewRelease) obj).operation = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).operation = ((Integer) value).intValue();
            }

            @Override
            public int getInt(Object release) {
                return ((NewRelease) release).operation;
            }

            @Override
            public Object get(Object release) {
                return Integer.valueOf(((NewRelease) release).operation);
            }
        });
        operationBuilder.setPropertyName("getOperation");
        operationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).operationState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).operationState;
            }
        });
        operationBuilder.setGenerated(false);
        operationBuilder.setReadOnly(false);
        operationBuilder.setLazy(false);
        operationBuilder.setNullable(false);
        operationBuilder.setUnique(false);
        OPERATION = operationBuilder.build();
        // sortTs and sortTsAt are ordinary non-nullable longs; this class attaches no ordering
        // rule to them.
        AttributeBuilder sortTsBuilder = new AttributeBuilder<>("sortTs", Long.TYPE);
        sortTsBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object ch, long value) {
                ((NewRelease) ch).sortTs = value;
            }

            @Override
            public void set(Object ch, Object value) {
                ((NewRelease) ch).sortTs = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object channel) {
                return ((NewRelease) channel).sortTs;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).sortTs);
            }
        });
        sortTsBuilder.setPropertyName("getSortTs");
        sortTsBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).sortTsState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).sortTsState;
            }
        });
        sortTsBuilder.setGenerated(false);
        sortTsBuilder.setReadOnly(false);
        sortTsBuilder.setLazy(false);
        sortTsBuilder.setNullable(false);
        sortTsBuilder.setUnique(false);
        SORT_TS = sortTsBuilder.build();
        AttributeBuilder sortTsAtBuilder = new AttributeBuilder<>("sortTsAt", Long.TYPE);
        sortTsAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object ch, long value) {
                ((NewRelease) ch).sortTsAt = value;
            }

            @Override
            public void set(Object ch, Object value) {
                ((NewRelease) ch).sortTsAt = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object channel) {
                return ((NewRelease) channel).sortTsAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).sortTsAt);
            }
        });
        sortTsAtBuilder.setPropertyName("getSortTsAt");
        sortTsAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((NewRelease) obj).sortTsAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).sortTsAtState;
            }
        });
        sortTsAtBuilder.setGenerated(false);
        sortTsAtBuilder.setReadOnly(false);
        sortTsAtBuilder.setLazy(false);
        sortTsAtBuilder.setNullable(false);
        sortTsAtBuilder.setUnique(false);
        SORT_TS_AT = sortTsAtBuilder.build();
        // The table name differs from the class name. NewReleaseBase is recorded as the base type.
        TypeBuilder tableBuilder = new TypeBuilder<>(NewRelease.class, "newrelease_table");
        tableBuilder.setBaseType(NewReleaseBase.class);
        // Cacheable and mutable, and stateless false, so the PropertyState fields above are
        // tracked.
        tableBuilder.setCacheable(true);
        tableBuilder.setImmutable(false);
        tableBuilder.setReadOnly(false);
        tableBuilder.setStateless(false);
        tableBuilder.setView(false);
        // requery calls this factory when it needs an empty instance, for example when it
        // materializes query results.
        tableBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new NewRelease();
            }
        });
        // Returns the instance's own proxy, so requery and the accessor methods share one proxy
        // per object.
        tableBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object newRelease) {
                return ((NewRelease) newRelease).proxy;
            }
        });
        // Marks "newrelease_index", the index declared on eid above, as a unique index of the
        // table.
        tableBuilder.setTableUniqueIndexes(new String[]{"newrelease_index"});
        // All seven attributes are registered once each, in an order different from declaration
        // order.
        tableBuilder.addAttribute(EID);
        tableBuilder.addAttribute(UPDATE_AT);
        tableBuilder.addAttribute(CREATE_AT);
        tableBuilder.addAttribute(OPERATION);
        tableBuilder.addAttribute(CID);
        tableBuilder.addAttribute(SORT_TS);
        tableBuilder.addAttribute(SORT_TS_AT);
        TABLE = tableBuilder.build();
    }

    /**
     * Goes through the proxy, not the public field, so requery's view of the value is returned.
     */
    public String getEid() {
        return (String) this.proxy.get(EID);
    }

    /**
     * Each setter stores the boxed value through the proxy with PropertyState.MODIFIED, so the
     * column is included in the next update.
     */
    public void setOperation(int value) {
        this.proxy.set(OPERATION, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setCreateAt(long value) {
        this.proxy.set(CREATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setSortTs(long value) {
        this.proxy.set(SORT_TS, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setSortTsAt(long value) {
        this.proxy.set(SORT_TS_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setUpdateAt(long value) {
        this.proxy.set(UPDATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is delegated entirely to the proxies; objects of other classes are never equal.
        return (o instanceof NewRelease) && ((NewRelease) o).proxy.equals(this.proxy);
    }

    /**
     * May return null, since cid is the entity's one nullable column.
     */
    public String getCid() {
        return (String) this.proxy.get(CID);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the same proxy.
        return this.proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.proxy.toString();
    }
}
