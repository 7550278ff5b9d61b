/*
 * Maps one row of "subscribed_channel_table" onto a requery entity whose values live in private
 * fields. The static block builds one QueryAttribute per column. Each attribute pairs a Property
 * that reads and writes its backing field directly with a second Property for that column's
 * PropertyState field. The block then registers all nine attributes in $TYPE. Every instance gets
 * an EntityProxy built from $TYPE, and every getter and setter goes through that proxy rather than
 * touching the fields. Class initialization therefore has to finish before the first instance is
 * created, which the JVM ensures.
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
 * StateHolder is also declared as the base type in the TypeBuilder below.
 */
public class SubscribedChannel extends StateHolder implements Persistable {

    /**
     * These fields are written by the J accessors in the static block; everyone else goes through
     * the getters and setters, which pass PropertyState.MODIFIED to $proxy.
     */
    private long anchor;

    private long anchorAt;

    private long createAt;

    private String cid;

    private String lastEid;

    private long lastEidAt;

    private int operation;

    private long updateAt;

    /**
     * Starts at 0 like any long field. Its attribute declares "0" as the column default, and its
     * set accessor leaves the value unchanged when given null.
     */
    private long latestReleaseDateInMillis;

    /**
     * One state field per column, reached only through the setPropertyState accessors in the
     * static block; $proxy keeps each attribute's PropertyState in them.
     */
    public PropertyState cidState;
    public PropertyState latestReleaseDateState;
    public PropertyState anchorState;
    public PropertyState anchorAtState;
    public PropertyState lastEidState;
    public PropertyState lastEidAtState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    public PropertyState operationState;

    /**
     * Built per instance from $TYPE. equals, hashCode and toString delegate to it as well as the
     * accessors, so two objects compare by their proxies, not by Java identity.
     */
    public final transient EntityProxy<SubscribedChannel> $proxy = new EntityProxy(this, SubscribedChannel.$TYPE);
    public static final QueryAttribute<SubscribedChannel, String> CID;
    public static final QueryAttribute<SubscribedChannel, Long> LATEST_RELEASE_DATE_IN_MILLIS;
    public static final QueryAttribute<SubscribedChannel, Long> ANCHOR;
    public static final QueryAttribute<SubscribedChannel, Long> ANCHOR_AT;
    public static final QueryAttribute<SubscribedChannel, String> LAST_EID;
    public static final QueryAttribute<SubscribedChannel, Long> LAST_EID_AT;
    public static final QueryAttribute<SubscribedChannel, Long> CREATE_AT;
    public static final QueryAttribute<SubscribedChannel, Long> UPDATE_AT;
    public static final QueryAttribute<SubscribedChannel, Integer> OPERATION;
    /**
     * Assigned last in the static block, once all nine attributes it registers have been built.
     */
    public static final Type<SubscribedChannel> $TYPE;

    public long getAnchor() {
        // The cast unboxes the proxy's value, so it must be non-null; ANCHOR is declared
        // non-nullable.
        return (Long) this.$proxy.get(ANCHOR);
    }

    public void setOperation(int i) {
        this.$proxy.set(OPERATION, Integer.valueOf(i), PropertyState.MODIFIED);
    }

    public void setCreateAt(long value) {
        this.$proxy.set(CREATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getCreateAt() {
        return (Long) this.$proxy.get(CREATE_AT);
    }

    public void setUpdateAt(long value) {
        this.$proxy.set(UPDATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public String getLastEid() {
        return (String) this.$proxy.get(LAST_EID);
    }

    public long getLatestReleaseDateInMillis() {
        return (Long) this.$proxy.get(LATEST_RELEASE_DATE_IN_MILLIS);
    }

    public int getOperation() {
        // Unboxes the Integer from the proxy; OPERATION is declared non-nullable, like every
        // column here except cid, latestReleaseDateInMillis and lastEid.
        return (Integer) this.$proxy.get(OPERATION);
    }

    @Override
    public boolean equals(Object obj) {
        // Instances with equal proxies are equal, and hashCode below uses the same proxy, so equal
        // objects share a hash.
        return (obj instanceof SubscribedChannel) && ((SubscribedChannel) obj).$proxy.equals(this.$proxy);
    }

    public String getCid() {
        return (String) this.$proxy.get(CID);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }

    static {
        // Each attribute follows the same steps: a value Property over the field, the getter name,
        // a Property over the matching state field, column flags, then build(). The attribute's
        // name string is the column name requery uses.
        AttributeBuilder b = new AttributeBuilder<>("cid", String.class);
        b.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((SubscribedChannel) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).cid;
            }
        });
        b.setPropertyName("getCid");
        b.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).cidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).cidState;
            }
        });
        // cid is the only key attribute of this type.
        b.setKey(true);
        b.setGenerated(false);
        b.setReadOnly(false);
        b.setLazy(false);
        b.setNullable(true);
        b.setUnique(false);
        b.setIndexed(true);
        // The same index name reappears in setTableUniqueIndexes below, so this index is declared
        // unique at table level.
        b.setIndexNames(new String[]{"subscribed_channel_index"});
        CID = b.build();
        AttributeBuilder b2 = new AttributeBuilder<>("latestReleaseDateInMillis", long.class);
        // LongProperty adds primitive getLong and setLong so a long can be read or written without
        // boxing; get simply boxes the result of getLong.
        b2.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).latestReleaseDateInMillis;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).latestReleaseDateInMillis = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                Long l = (Long) obj2;
                // A null value leaves the field as it was, for example 0 on a fresh instance,
                // instead of failing to unbox.
                if (l != null) {
                    ((SubscribedChannel) obj).latestReleaseDateInMillis = l.longValue();
                }
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b2.setPropertyName("getLatestReleaseDateInMillis");
        b2.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).latestReleaseDateState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).latestReleaseDateState;
            }
        });
        b2.setGenerated(false);
        b2.setReadOnly(false);
        b2.setLazy(false);
        b2.setNullable(true);
        b2.setUnique(false);
        // The default is given as the string "0", which requery uses for the column's default
        // value.
        b2.setDefaultValue("0");
        LATEST_RELEASE_DATE_IN_MILLIS = b2.build();
        AttributeBuilder b3 = new AttributeBuilder<>("anchor", long.class);
        b3.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).anchor;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).anchor = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).anchor = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b3.setPropertyName("getAnchor");
        b3.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).anchorState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).anchorState;
            }
        });
        b3.setGenerated(false);
        b3.setReadOnly(false);
        b3.setLazy(false);
        b3.setNullable(false);
        b3.setUnique(false);
        ANCHOR = b3.build();
        AttributeBuilder b4 = new AttributeBuilder<>("anchorAt", long.class);
        b4.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).anchorAt;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).anchorAt = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).anchorAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b4.setPropertyName("getAnchorAt");
        b4.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).anchorAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).anchorAtState;
            }
        });
        b4.setGenerated(false);
        b4.setReadOnly(false);
        b4.setLazy(false);
        b4.setNullable(false);
        b4.setUnique(false);
        ANCHOR_AT = b4.build();
        // lastEid is a String column declared nullable, so a null value is stored as is.
        AttributeBuilder b5 = new AttributeBuilder<>("lastEid", String.class);
        b5.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((SubscribedChannel) entity).lastEid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEid;
            }
        });
        b5.setPropertyName("getLastEid");
        b5.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).lastEidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEidState;
            }
        });
        b5.setGenerated(false);
        b5.setReadOnly(false);
        b5.setLazy(false);
        b5.setNullable(true);
        b5.setUnique(false);
        LAST_EID = b5.build();
        AttributeBuilder b6 = new AttributeBuilder<>("lastEidAt", long.class);
        b6.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).lastEidAt;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).lastEidAt = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).lastEidAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b6.setPropertyName("getLastEidAt");
        b6.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).lastEidAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEidAtState;
            }
        });
        b6.setGenerated(false);
        b6.setReadOnly(false);
        b6.setLazy(false);
        b6.setNullable(false);
        b6.setUnique(false);
        LAST_EID_AT = b6.build();
        AttributeBuilder b7 = new AttributeBuilder<>("createAt", long.class);
        b7.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).createAt;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).createAt = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).createAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b7.setPropertyName("getCreateAt");
        b7.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).createAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).createAtState;
            }
        });
        b7.setGenerated(false);
        b7.setReadOnly(false);
        b7.setLazy(false);
        b7.setNullable(false);
        b7.setUnique(false);
        CREATE_AT = b7.build();
        AttributeBuilder b8 = new AttributeBuilder<>("updateAt", long.class);
        b8.setProperty(new LongProperty() {
            @Override
            public long getLong(Object obj) {
                return ((SubscribedChannel) obj).updateAt;
            }

            @Override
            public void setLong(Object obj, long value) {
                ((SubscribedChannel) obj).updateAt = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).updateAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(getLong(obj));
            }
        });
        b8.setPropertyName("getUpdateAt");
        b8.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).updateAtState;
            }
        });
        b8.setGenerated(false);
        b8.setReadOnly(false);
        b8.setLazy(false);
        b8.setNullable(false);
        b8.setUnique(false);
        UPDATE_AT = b8.build();
        // operation is kept as a primitive int through IntProperty, mirroring the LongProperty
        // columns.
        AttributeBuilder b9 = new AttributeBuilder<>("operation", int.class);
        b9.setProperty(new IntProperty() {
            @Override
            public int getInt(Object obj) {
                return ((SubscribedChannel) obj).operation;
            }

            @Override
            public void setInt(Object obj, int value) {
                ((SubscribedChannel) obj).operation = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((SubscribedChannel) obj).operation = ((Integer) obj2).intValue();
            }

            @Override
            public Object get(Object obj) {
                return Integer.valueOf(getInt(obj));
            }
        });
        b9.setPropertyName("getOperation");
        b9.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((SubscribedChannel) entity).operationState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).operationState;
            }
        });
        b9.setGenerated(false);
        b9.setReadOnly(false);
        b9.setLazy(false);
        b9.setNullable(false);
        b9.setUnique(false);
        OPERATION = b9.build();
        // The second argument is the table name requery maps this type to.
        TypeBuilder b10 = new TypeBuilder<>(SubscribedChannel.class, "subscribed_channel_table");
        b10.setBaseType(StateHolder.class);
        // Cacheable lets the store keep instances of this type in its entity cache instead of
        // always building fresh ones.
        b10.setCacheable(true);
        b10.setImmutable(false);
        b10.setReadOnly(false);
        b10.setStateless(false);
        b10.setView(false);
        // The store uses this factory to create instances; each new object gets its own $proxy
        // from the field initializer.
        b10.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new SubscribedChannel();
            }
        });
        // Gives requery the same proxy the getters and setters use, so state recorded by either
        // side is shared.
        b10.setProxyProvider(new Function() {
            @Override
            public Object apply(Object obj) {
                return ((SubscribedChannel) obj).$proxy;
            }
        });
        b10.setTableUniqueIndexes(new String[]{"subscribed_channel_index"});
        // Registration order here differs from field order; each attribute is registered exactly
        // once.
        b10.addAttribute(SubscribedChannel.ANCHOR);
        b10.addAttribute(SubscribedChannel.UPDATE_AT);
        b10.addAttribute(SubscribedChannel.CREATE_AT);
        b10.addAttribute(SubscribedChannel.OPERATION);
        b10.addAttribute(SubscribedChannel.LATEST_RELEASE_DATE_IN_MILLIS);
        b10.addAttribute(SubscribedChannel.ANCHOR_AT);
        b10.addAttribute(SubscribedChannel.LAST_EID);
        b10.addAttribute(SubscribedChannel.LAST_EID_AT);
        b10.addAttribute(SubscribedChannel.CID);
        $TYPE = b10.build();
    }

    public void setCid(String value) {
        this.$proxy.set(CID, value, PropertyState.MODIFIED);
    }

    public void setLatestReleaseDateInMillis(long value) {
        // Boxes the primitive so the proxy stores a Long, matching the attribute's get accessor,
        // which also returns a boxed Long.
        this.$proxy.set(LATEST_RELEASE_DATE_IN_MILLIS, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setAnchor(long value) {
        this.$proxy.set(ANCHOR, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getAnchorAt() {
        // Same unboxing rule as getAnchor: ANCHOR_AT is non-nullable, so the proxy must hold a
        // value.
        return ((Long) this.$proxy.get(ANCHOR_AT)).longValue();
    }

    public void setAnchorAt(long value) {
        this.$proxy.set(ANCHOR_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setLastEid(String value) {
        this.$proxy.set(LAST_EID, value, PropertyState.MODIFIED);
    }

    public long getLastEidAt() {
        return ((Long) this.$proxy.get(LAST_EID_AT)).longValue();
    }

    public void setLastEidAt(long value) {
        this.$proxy.set(LAST_EID_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getUpdateAt() {
        // UPDATE_AT is non-nullable, so the unboxed Long must be present.
        return ((Long) this.$proxy.get(UPDATE_AT)).longValue();
    }
}
