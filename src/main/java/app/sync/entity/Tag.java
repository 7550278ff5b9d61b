package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Tag inherits the tags list from TagContainer, and it passes TagContainer.class to the type
 * builder as b. No attribute is built for that list here.
 */
public class Tag extends TagContainer implements o3.b.i {

    public int id;

    public String tagName;

    /**
     * createAt and updateAt are boxed Long and can hold null. This differs from Device's long
     * fields and from the sortTs pair below, which default to 0.
     */
    public Long createAt;

    public Long updateAt;


    public long sortTs;
    public long sortTsAt;

    public int operation;

    /**
     * itemChanged defaults to false until it is set.
     */
    public boolean itemChanged;

    /**
     * The id property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Integer> idAttr;

    /**
     * The tagName property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, String> tagNameAttr;

    /**
     * The operation property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Integer> operationAttr;

    /**
     * The createAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Long> createAtAttr;

    /**
     * The updateAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Long> updateAtAttr;

    public static final o3.b.p.j<Tag, Long> sortTsAttr;

    /**
     * The sortTsAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Long> sortTsAtAttr;

    /**
     * The itemChanged property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Tag, Boolean> itemChangedAttr;

    /**
     * The {@link o3.b.p.i} for {@link Tag}.
     */
    @SuppressWarnings("unused")
    public static final o3.b.p.l<Tag> entityType;

    // Builds the attribute metadata and the entity type used by the state proxy.
    static {
        // id is the only attribute here with q, s and x all set to true. The other attributes
        // leave q unset and set s and x to false.
        o3.b.p.b idBuilder = new o3.b.p.b<>("id", int.class);
        idBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int val) {
                ((Tag)obj).id = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).id = (Integer)val;
            }

            @Override
            public int e(Object obj) {
                return ((Tag)obj).id;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).id;
            }
        };
        idBuilder.K = "getId";
        idBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).idState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).idState;
            }
        };
        idBuilder.q = true;
        idBuilder.s = true;
        idBuilder.x = true;
        idBuilder.u = false;
        idBuilder.w = false;
        idBuilder.y = false;
        idAttr = new o3.b.p.g<>(idBuilder);

        // The stored name is tag_name rather than the field name, while the accessors below still
        // use the tagName field. This is the only attribute that sets y and t to true.
        o3.b.p.b tagNameBuilder = new o3.b.p.b<>("tag_name", String.class);
        tagNameBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).tagName = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).tagName;
            }
        };
        tagNameBuilder.K = "getName";
        tagNameBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).tagNameState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).tagNameState;
            }
        };
        tagNameBuilder.s = false;
        tagNameBuilder.x = false;
        tagNameBuilder.u = false;
        tagNameBuilder.w = false;
        tagNameBuilder.y = true;
        tagNameBuilder.t = true;
        // The index name tags_index is also passed to typeBuilder.p, so both strings have to
        // change together.
        tagNameBuilder.a(new String[] { "tags_index" });
        tagNameAttr = new o3.b.p.g<>(tagNameBuilder);

        o3.b.p.b operationBuilder = new o3.b.p.b<>("operation", int.class);
        operationBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int val) {
                ((Tag)obj).operation = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).operation = (Integer)val;
            }

            @Override
            public int e(Object obj) {
                return ((Tag)obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).operation;
            }
        };
        operationBuilder.K = "getOperation";
        operationBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).operationState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).operationState;
            }
        };
        operationBuilder.s = false;
        operationBuilder.x = false;
        operationBuilder.u = false;
        operationBuilder.w = false;
        operationBuilder.y = false;
        operationAttr = new o3.b.p.g<>(operationBuilder);

        // Because the field is boxed, the accessor has only Object entry points. A null value
        // passes the (Long) cast and is stored, unlike with the primitive long fields.
        o3.b.p.b createAtBuilder = new o3.b.p.b<>("createAt", Long.class);
        createAtBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).createAt = (Long)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).createAt;
            }
        };
        createAtBuilder.K = "getCreateAt";
        createAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).createAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).createAtState;
            }
        };
        createAtBuilder.s = false;
        createAtBuilder.x = false;
        createAtBuilder.u = false;
        createAtBuilder.w = true;
        createAtBuilder.y = false;
        createAtAttr = new o3.b.p.g<>(createAtBuilder);

        o3.b.p.b updateAtBuilder = new o3.b.p.b<>("updateAt", Long.class);
        updateAtBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).updateAt = (Long)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).updateAt;
            }
        };
        updateAtBuilder.K = "getUpdateAt";
        updateAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).updateAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).updateAtState;
            }
        };
        updateAtBuilder.s = false;
        updateAtBuilder.x = false;
        updateAtBuilder.u = false;
        updateAtBuilder.w = true;
        updateAtBuilder.y = false;
        updateAtAttr = new o3.b.p.g<>(updateAtBuilder);

        // sortTs and sortTsAt are primitive. The Object setter unboxes (Long)val, so a null value
        // throws NullPointerException.
        o3.b.p.b sortTsBuilder = new o3.b.p.b<>("sortTs", long.class);
        sortTsBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long val) {
                ((Tag)obj).sortTs = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).sortTs = (Long)val;
            }

            @Override
            public long c(Object obj) {
                return ((Tag)obj).sortTs;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTs;
            }
        };
        sortTsBuilder.K = "getSortTs";
        sortTsBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).sortTsState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsState;
            }
        };
        sortTsBuilder.s = false;
        sortTsBuilder.x = false;
        sortTsBuilder.u = false;
        sortTsBuilder.w = false;
        sortTsBuilder.y = false;
        sortTsAttr = new o3.b.p.g<>(sortTsBuilder);

        o3.b.p.b sortTsAtBuilder = new o3.b.p.b<>("sortTsAt", long.class);
        sortTsAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long val) {
                ((Tag)obj).sortTsAt = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).sortTsAt = (Long)val;
            }

            @Override
            public long c(Object obj) {
                return ((Tag)obj).sortTsAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsAt;
            }
        };
        sortTsAtBuilder.K = "getSortTsAt";
        sortTsAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).sortTsAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsAtState;
            }
        };
        sortTsAtBuilder.s = false;
        sortTsAtBuilder.x = false;
        sortTsAtBuilder.u = false;
        sortTsAtBuilder.w = false;
        sortTsAtBuilder.y = false;
        sortTsAtAttr = new o3.b.p.g<>(sortTsAtBuilder);

        // The Object setter unboxes through (Boolean), so a null value throws
        // NullPointerException. The boolean overload stores the value directly.
        o3.b.p.b itemChangedBuilder = new o3.b.p.b<>("itemChanged", boolean.class);
        itemChangedBuilder.J = new o3.b.q.a() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).itemChanged = (Boolean)val;
            }

            @Override
            public void a(Object obj, boolean val) {
                ((Tag)obj).itemChanged = val;
            }

            @Override
            public boolean b(Object obj) {
                return ((Tag)obj).itemChanged;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).itemChanged;
            }
        };
        itemChangedBuilder.K = "isItemChanged";
        itemChangedBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Tag)obj).itemChangedState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).itemChangedState;
            }
        };
        itemChangedBuilder.s = false;
        itemChangedBuilder.x = false;
        itemChangedBuilder.u = false;
        itemChangedBuilder.w = false;
        itemChangedBuilder.y = false;
        itemChangedAttr = new o3.b.p.g<>(itemChangedBuilder);

        // All attribute finals above must already be assigned, because they are added to j below.
        // The compiler rejects reading them earlier.
        o3.b.p.m typeBuilder = new o3.b.p.m<>(Tag.class, "tags_table");
        typeBuilder.b = TagContainer.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        typeBuilder.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new Tag();
            }
        };
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object obj) {
                return ((Tag)obj).stateProxy;
            }
        };
        // This string must stay identical to the index name given to tagNameBuilder.
        typeBuilder.p = new String[] { "tags_index" };
        // Each of the eight attributes is added once, and not in declaration order. A new property
        // needs its builder block, an add here and a State field.
        typeBuilder.j.add(itemChangedAttr);
        typeBuilder.j.add(updateAtAttr);
        typeBuilder.j.add(createAtAttr);
        typeBuilder.j.add(operationAttr);
        typeBuilder.j.add(idAttr);
        typeBuilder.j.add(tagNameAttr);
        typeBuilder.j.add(sortTsAttr);
        typeBuilder.j.add(sortTsAtAttr);
        entityType = new o3.b.p.i<>(typeBuilder);
    }

    public Tag() {
        // entityType is assigned in the static block, which completes before any constructor, so
        // the proxy always gets the built type.
        stateProxy = new o3.b.q.f<>(this, entityType);
    }

    /**
     * @return value of id property
     */

    public int getId() {
        // This reads through stateProxy rather than returning the id field directly.
        return stateProxy.b(idAttr);
    }

    /**
     * Sets the value of tagName property
     *
     * @param tagName new value
     */

    public void setTagName(String tagName) {
        // Like every setter here, this passes PropertyState.MODIFIED with the value. Assigning the
        // public field directly bypasses stateProxy.
        this.stateProxy.a(tagNameAttr, tagName, PropertyState.MODIFIED);
    }

    public String getTagName() {
        return this.stateProxy.b(tagNameAttr);
    }

    /**
     * @return value of operation property
     */

    public int getOperation() {
        return stateProxy.b(operationAttr);
    }

    /**
     * Sets the value of operation property
     *
     * @param operation new value
     */

    public void setOperation(int operation) {
        stateProxy.a(operationAttr, operation, PropertyState.MODIFIED);
    }

    /**
     * @return value of createAt property
     */

    public Long getCreateAt() {
        // The result is a boxed Long and may be null when createAt was never set.
        return stateProxy.b(createAtAttr);
    }

    /**
     * Sets the value of createAt property
     *
     * @param createAt new value
     */

    public void setCreateAt(Long createAt) {
        stateProxy.a(createAtAttr, createAt, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of updateAt property
     *
     * @param updateAt new value
     */

    public void setUpdateAt(Long updateAt) {
        // This accepts null, because updateAt is a boxed Long.
        stateProxy.a(updateAtAttr, updateAt, PropertyState.MODIFIED);

    }


    /**
     * @return value of sortTs property
     */

    public long getSortTs() {
        return stateProxy.b(sortTsAttr);
    }

    /**
     * Sets the value of sortTs property
     *
     * @param sortTs new value
     */

    public void setSortTs(long sortTs) {
        // The value is a primitive, so 0 is the smallest "unset" value that can be stored here;
        // null cannot be passed.
        stateProxy.a(sortTsAttr, sortTs, PropertyState.MODIFIED);
    }

    /**
     * @return value of sortTsAt property
     */

    public long getSortTsAt() {
        return stateProxy.b(sortTsAtAttr);
    }

    /**
     * Sets the value of sortTsAt property
     *
     * @param sortTsAt new value
     */

    public void setSortTsAt(long sortTsAt) {
        stateProxy.a(sortTsAtAttr, sortTsAt, PropertyState.MODIFIED);
    }


    /**
     * Sets the value of itemChanged property
     *
     * @param itemChanged new value
     */

    public void setItemChanged(boolean itemChanged) {
        stateProxy.a(itemChangedAttr, itemChanged, PropertyState.MODIFIED);
    }


    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to stateProxy, and null or non-Tag arguments are never equal.
        // hashCode and toString delegate the same way.
        return obj instanceof Tag && ((Tag) obj).stateProxy.equals(stateProxy);
    }

    @Override
    public int hashCode() {
        return stateProxy.hashCode();
    }

    @Override
    public String toString() {
        return stateProxy.toString();
    }

    /**
     * transient keeps the proxy out of Java serialization. It is final and assigned only in the
     * constructor.
     */
    public final transient o3.b.q.f<Tag> stateProxy;

    /**
     * The L accessors in the static block read and write these State fields by name, so renaming
     * one means changing its accessor too.
     */
    public PropertyState idState;

    public PropertyState tagNameState;

    public PropertyState operationState;

    public PropertyState createAtState;

    public PropertyState updateAtState;

    public PropertyState sortTsState;

    public PropertyState sortTsAtState;

    public PropertyState itemChangedState;
}
