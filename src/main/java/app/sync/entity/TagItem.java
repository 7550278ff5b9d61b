/*
 * Maps rows of "tag_item_table" to a requery entity keyed by the pair of tag_id and cid. It also
 * keeps an int operation and two nullable Long timestamps. The static block builds five attributes
 * whose Property accessors work on the private fields, each with a matching PropertyState field,
 * and then registers them in $TYPE. Instances reach their values through an EntityProxy built from
 * $TYPE. The static aliases at the end copy three attributes, so they depend on running after the
 * static block.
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
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class TagItem implements TagItemEntity, Persistable {
    public static final QueryAttribute<TagItem, Integer> TAG_ID;
    public static final QueryAttribute<TagItem, String> CID;
    public static final QueryAttribute<TagItem, Integer> OPERATION;
    public static final QueryAttribute<TagItem, Long> CREATE_AT;
    public static final QueryAttribute<TagItem, Long> UPDATE_AT;
    public static final Type<TagItem> $TYPE;
    /**
     * Public state fields, written by the setPropertyState accessors in the static block and
     * holding each column's PropertyState for $proxy.
     */
    public PropertyState tagIdState;
    public PropertyState cidState;
    public PropertyState operationState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    /**
     * These fields are written by the J accessors; they are private so that callers go through the
     * setters, which pass PropertyState.MODIFIED to $proxy.
     */
    private int tagId;
    private String cid;
    private int operation;
    /**
     * Boxed Long rather than long, so a missing timestamp can stay null; both attributes are
     * declared nullable.
     */
    private Long createAt;
    private Long updateAt;
    public final transient EntityProxy<TagItem> $proxy = new EntityProxy(this, TagItem.$TYPE);

    static {
        // The column name here is "tag_id", while the field and getter use tagId.
        AttributeBuilder b = new AttributeBuilder<>("tag_id", int.class);
        b.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int value) {
                ((TagItem) obj).tagId = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((TagItem) obj).tagId = ((Integer) obj2).intValue();
            }

            @Override
            public int getInt(Object obj) {
                return ((TagItem) obj).tagId;
            }

            @Override
            public Object get(Object obj) {
                return ((TagItem) obj).tagId;
            }
        });
        b.setPropertyName("getTagId");
        b.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((TagItem) entity).tagIdState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).tagIdState;
            }
        });
        // Both tag_id and cid are marked as keys, so together they form the entity's identity.
        b.setKey(true);
        b.setGenerated(false);
        b.setReadOnly(false);
        b.setLazy(false);
        b.setNullable(false);
        b.setUnique(false);
        b.setIndexed(true);
        b.setIndexNames(new String[]{"tag_item_index"});
        TAG_ID = b.build();
        AttributeBuilder b2 = new AttributeBuilder<>("cid", String.class);
        b2.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((TagItem) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).cid;
            }
        });
        b2.setPropertyName("getCid");
        b2.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((TagItem) entity).cidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).cidState;
            }
        });
        b2.setKey(true);
        b2.setGenerated(false);
        b2.setReadOnly(false);
        b2.setLazy(false);
        b2.setNullable(false);
        b2.setUnique(false);
        b2.setIndexed(true);
        // cid names the same "tag_item_index" as tag_id, and the type declares that index unique,
        // so it spans both key columns and no two rows share the same tag id and cid pair.
        b2.setIndexNames(new String[]{"tag_item_index"});
        CID = b2.build();
        AttributeBuilder b3 = new AttributeBuilder<>("operation", int.class);
        b3.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int value) {
                ((TagItem) obj).operation = value;
            }

            @Override
            public void set(Object obj, Object obj2) {
                ((TagItem) obj).operation = ((Integer) obj2).intValue();
            }

            @Override
            public int getInt(Object obj) {
                return ((TagItem) obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((TagItem) obj).operation;
            }
        });
        b3.setPropertyName("getOperation");
        b3.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((TagItem) entity).operationState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).operationState;
            }
        });
        b3.setGenerated(false);
        b3.setReadOnly(false);
        b3.setLazy(false);
        b3.setNullable(false);
        b3.setUnique(false);
        OPERATION = b3.build();
        AttributeBuilder b4 = new AttributeBuilder<>("createAt", Long.class);
        // Plain Property rather than a primitive one: the value is a boxed Long copied as is, so
        // null passes through without unboxing.
        b4.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((TagItem) entity).createAt = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).createAt;
            }
        });
        b4.setPropertyName("getCreateAt");
        b4.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((TagItem) entity).createAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).createAtState;
            }
        });
        b4.setGenerated(false);
        b4.setReadOnly(false);
        b4.setLazy(false);
        b4.setNullable(true);
        b4.setUnique(false);
        CREATE_AT = b4.build();
        AttributeBuilder b5 = new AttributeBuilder<>("updateAt", Long.class);
        b5.setProperty(new Property() {
            @Override
            public void set(Object entity, Object value) {
                ((TagItem) entity).updateAt = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).updateAt;
            }
        });
        b5.setPropertyName("getUpdateAt");
        b5.setPropertyState(new Property() {
            @Override
            public void set(Object entity, Object p) {
                ((TagItem) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).updateAtState;
            }
        });
        b5.setGenerated(false);
        b5.setReadOnly(false);
        b5.setLazy(false);
        b5.setNullable(true);
        b5.setUnique(false);
        UPDATE_AT = b5.build();
        // The second argument is the table name requery maps this type to.
        TypeBuilder type = new TypeBuilder<>(TagItem.class, "tag_item_table");
        type.setBaseType(TagItemEntity.class);
        type.setCacheable(true);
        type.setImmutable(false);
        type.setReadOnly(false);
        type.setStateless(false);
        type.setView(false);
        // The store builds instances through this factory; each new object creates its own $proxy.
        type.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new TagItem();
            }
        });
        // Returns the same proxy the accessors use, so requery and the getters see one set of
        // values and states.
        type.setProxyProvider(new Function() {
            @Override
            public Object apply(Object obj) {
                return ((TagItem) obj).$proxy;
            }
        });
        type.setTableUniqueIndexes(new String[]{"tag_item_index"});
        // Registers all five attributes, including both key columns, before $TYPE is built.
        type.addAttribute(UPDATE_AT);
        type.addAttribute(CREATE_AT);
        type.addAttribute(OPERATION);
        type.addAttribute(TAG_ID);
        type.addAttribute(CID);
        $TYPE = type.build();
    }

    @Override
    public Long getUpdateAt() {
        // No unboxing here, so a null updateAt comes back as null.
        return (Long) this.$proxy.get(UPDATE_AT);
    }

    public void setOperation(int value) {
        this.$proxy.set(OPERATION, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setCreateAt(Long value) {
        // The Long passes straight to the proxy, so null is accepted, matching the nullable
        // column.
        this.$proxy.set(CREATE_AT, value, PropertyState.MODIFIED);
    }

    public void setCid(String value) {
        this.$proxy.set(CID, value, PropertyState.MODIFIED);
    }

    @Override
    public int getOperation() {
        return (Integer) this.$proxy.get(OPERATION);
    }

    public void setTagId(int value) {
        // Boxes the int for the proxy; tagId is one of the two key columns.
        this.$proxy.set(TAG_ID, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setUpdateAt(Long value) {
        this.$proxy.set(UPDATE_AT, value, PropertyState.MODIFIED);
    }

    @Override
    public Long getCreateAt() {
        return (Long) this.$proxy.get(CREATE_AT);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        // Equality rests on the proxies alone, matching hashCode, which uses the same proxy.
        if (obj instanceof TagItem && ((TagItem) obj).$proxy.equals(this.$proxy)) {
            result = true;
            int shifted = 7 >> 1;
        } else {
            result = false;
        }
        return result;
    }

    @Override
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

    public int getTagId() {
        // Casts and unboxes, so the proxy must hold a value; TAG_ID is declared non-nullable.
        return (Integer) this.$proxy.get(TAG_ID);
    }

    // The attribute names the local database's tag transactions use.
    public static final QueryAttribute<TagItem, Integer> tagIdProperty = TAG_ID;
    /**
     * Static initializers run in textual order, so these aliases must stay below the static block;
     * placed above it they would copy null.
     */
    public static final QueryAttribute<TagItem, String> cidProperty = CID;
    public static final QueryAttribute<TagItem, Integer> operationProperty = OPERATION;
}
