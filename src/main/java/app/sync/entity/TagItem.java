package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "tag_item_table". tag_id and cid both carry "tag_item_index", the same name repeated
 * in type.p. createAt and updateAt are boxed Long and may hold null.
 */
public class TagItem implements TagItemEntity, o3.b.i {
    public static final o3.b.p.j<TagItem, Integer> TAG_ID;
    public static final o3.b.p.j<TagItem, String> CID;
    public static final o3.b.p.j<TagItem, Integer> OPERATION;
    public static final o3.b.p.j<TagItem, Long> CREATE_AT;
    public static final o3.b.p.j<TagItem, Long> UPDATE_AT;
    public static final o3.b.p.l<TagItem> $TYPE;
    public PropertyState tagIdState;
    public PropertyState cidState;
    public PropertyState operationState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    /**
     * These fields are public and written by the J accessors. Assigning one directly skips the
     * PropertyState.MODIFIED value that the setters pass to $proxy.
     */
    public int tagId;
    public String cid;
    public int operation;
    public Long createAt;
    public Long updateAt;
    /**
     * transient keeps the proxy out of Java serialization. It needs $TYPE, which the static block
     * assigns before any instance is built.
     */
    public final transient o3.b.q.f<TagItem> $proxy = new o3.b.q.f(this, TagItem.$TYPE);

    static {
        // The property is named "tag_id" while the field is tagId. The J accessor ties the two, so
        // a rename must update both.
        o3.b.p.b b = new o3.b.p.b<>("tag_id", int.class);
        b.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int value) {
                ((TagItem) obj).tagId = value;
            }

            // Unboxes without a check, so a null value throws NullPointerException; operation
            // behaves the same.
            @Override
            public void a(Object obj, Object obj2) {
                ((TagItem) obj).tagId = ((Integer) obj2).intValue();
            }

            @Override
            public int e(Object obj) {
                return ((TagItem) obj).tagId;
            }

            @Override
            public Object get(Object obj) {
                return ((TagItem) obj).tagId;
            }
        };
        b.K = "getTagId";
        b.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((TagItem) entity).tagIdState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).tagIdState;
            }
        };
        b.q = true;
        b.s = false;
        b.x = false;
        b.u = false;
        b.w = false;
        b.y = false;
        b.t = true;
        b.a(new String[]{"tag_item_index"});
        TAG_ID = new o3.b.p.g<>(b);
        o3.b.p.b b2 = new o3.b.p.b<>("cid", String.class);
        b2.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((TagItem) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).cid;
            }
        };
        b2.K = "getCid";
        b2.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((TagItem) entity).cidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).cidState;
            }
        };
        b2.q = true;
        b2.s = false;
        b2.x = false;
        b2.u = false;
        b2.w = false;
        b2.y = false;
        b2.t = true;
        b2.a(new String[]{"tag_item_index"});
        CID = new o3.b.p.g<>(b2);
        o3.b.p.b b3 = new o3.b.p.b<>("operation", int.class);
        b3.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int value) {
                ((TagItem) obj).operation = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((TagItem) obj).operation = ((Integer) obj2).intValue();
            }

            @Override
            public int e(Object obj) {
                return ((TagItem) obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((TagItem) obj).operation;
            }
        };
        b3.K = "getOperation";
        b3.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((TagItem) entity).operationState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).operationState;
            }
        };
        b3.s = false;
        b3.x = false;
        b3.u = false;
        b3.w = false;
        b3.y = false;
        OPERATION = new o3.b.p.g<>(b3);
        // Boxed Long with a plain accessor, so null is stored and returned unchanged.
        o3.b.p.b b4 = new o3.b.p.b<>("createAt", Long.class);
        b4.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((TagItem) entity).createAt = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).createAt;
            }
        };
        b4.K = "getCreateAt";
        b4.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((TagItem) entity).createAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).createAtState;
            }
        };
        b4.s = false;
        b4.x = false;
        b4.u = false;
        b4.w = true;
        b4.y = false;
        CREATE_AT = new o3.b.p.g<>(b4);
        o3.b.p.b b5 = new o3.b.p.b<>("updateAt", Long.class);
        b5.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((TagItem) entity).updateAt = (Long) value;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).updateAt;
            }
        };
        b5.K = "getUpdateAt";
        b5.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((TagItem) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((TagItem) entity).updateAtState;
            }
        };
        b5.s = false;
        b5.x = false;
        b5.u = false;
        b5.w = true;
        b5.y = false;
        UPDATE_AT = new o3.b.p.g<>(b5);
        o3.b.p.m type = new o3.b.p.m<>(TagItem.class, "tag_item_table");
        type.b = TagItemEntity.class;
        type.d_5 = true;
        type.g = false;
        type.f = false;
        type.e = false;
        type.h = false;
        type.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new TagItem();
            }
        };
        type.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object obj) {
                return ((TagItem) obj).$proxy;
            }
        };
        type.p = new String[]{"tag_item_index"};
        // These are simple names of blank finals, so each must be assigned above this point or the
        // class does not compile.
        type.j.add(UPDATE_AT);
        type.j.add(CREATE_AT);
        type.j.add(OPERATION);
        type.j.add(TAG_ID);
        type.j.add(CID);
        $TYPE = new o3.b.p.i<>(type);
    }

    /**
     * Returns Long without unboxing, so a null reaches callers, as TagItemEntity permits.
     */
    @Override
    public Long getUpdateAt() {
        return (Long) this.$proxy.b(UPDATE_AT);
    }

    public void setOperation(int value) {
        this.$proxy.a(OPERATION, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * A null value is forwarded to $proxy as is.
     */
    public void setCreateAt(Long value) {
        this.$proxy.a(CREATE_AT, value, PropertyState.MODIFIED);
    }

    public void setCid(String value) {
        this.$proxy.a(CID, value, PropertyState.MODIFIED);
    }

    /**
     * Unboxes the Integer, so a null from $proxy throws NullPointerException.
     */
    @Override
    public int getOperation() {
        return (Integer) this.$proxy.b(OPERATION);
    }

    public void setTagId(int value) {
        this.$proxy.a(TAG_ID, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setUpdateAt(Long value) {
        this.$proxy.a(UPDATE_AT, value, PropertyState.MODIFIED);
    }

    @Override
    public Long getCreateAt() {
        return (Long) this.$proxy.b(CREATE_AT);
    }

    /**
     * Equal only to another TagItem whose $proxy is equal. hashCode delegates to the same $proxy,
     * so the two agree.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result;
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
        return (String) this.$proxy.b(CID);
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
