/*
 * Maps tags to tags_table through requery and inherits an in-memory item list from TagContainer.
 * The static block builds one QueryAttribute per private field, each with a value accessor and a
 * PropertyState accessor. It collects them into entityType, which every constructor binds to a
 * fresh EntityProxy. Every getter and setter goes through that proxy, and the setters record
 * MODIFIED state. tag_name is unique and carries the index name tags_index, which is also
 * registered as a table-level unique index. The items list is not an attribute, so the Type built
 * here does not store it.
 */
package app.sync.entity;

import io.requery.proxy.PropertyState;
import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Tag inherits the tags list from TagContainer, and the Type below names TagContainer as its base
 * type.
 */
public class Tag extends TagContainer implements Persistable {

    /**
     * This is the generated key, so the database supplies its value. On a new Tag the field holds
     * the int default 0.
     */
    private int id;

    private String tagName;

    /**
     * createAt and updateAt are boxed Longs, so they may hold null, which matches their nullable
     * attributes.
     */
    private Long createAt;

    private Long updateAt;


    /**
     * sortTs and sortTsAt are primitives that default to 0, and their attributes are non-nullable.
     */
    private long sortTs;
    private long sortTsAt;

    private int operation;

    /**
     * This is a primitive boolean, so it defaults to false and is stored as a non-nullable column.
     */
    private boolean itemChanged;

    /**
     * The id property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Integer> idAttr;

    /**
     * The tagName property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, String> tagNameAttr;

    /**
     * The operation property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Integer> operationAttr;

    /**
     * The createAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Long> createAtAttr;

    /**
     * The updateAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Long> updateAtAttr;

    public static final QueryAttribute<Tag, Long> sortTsAttr;

    /**
     * The sortTsAt property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Long> sortTsAtAttr;

    /**
     * The itemChanged property of {@link Tag}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Tag, Boolean> itemChangedAttr;

    /**
     * The {@link o3.b.p.i} for {@link Tag}.
     */
    @SuppressWarnings("unused")
    public static final Type<Tag> entityType;

    // Builds the attribute metadata and the entity type used by the state proxy.
    static {
        // id is the only attribute of this type marked as a key. It is flagged generated and
        // read-only below.
        AttributeBuilder idBuilder = new AttributeBuilder<>("id", int.class);
        idBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int val) {
                ((Tag)obj).id = val;
            }

            // The boxed setter casts to Integer and unboxes it, so a null val throws
            // NullPointerException.
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).id = (Integer)val;
            }

            @Override
            public int getInt(Object obj) {
                return ((Tag)obj).id;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).id;
            }
        });
        idBuilder.setPropertyName("getId");
        idBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).idState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).idState;
            }
        });
        idBuilder.setKey(true);
        idBuilder.setGenerated(true);
        idBuilder.setReadOnly(true);
        idBuilder.setLazy(false);
        idBuilder.setNullable(false);
        idBuilder.setUnique(false);
        idAttr = idBuilder.build();

        // The first argument is the column name, so this field is stored as tag_name rather than
        // tagName.
        AttributeBuilder tagNameBuilder = new AttributeBuilder<>("tag_name", String.class);
        // A plain Property is enough for the String field; no unboxed paths are needed.
        tagNameBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).tagName = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).tagName;
            }
        });
        tagNameBuilder.setPropertyName("getName");
        // The proxy keeps the state of the name in tagNameState through this accessor.
        tagNameBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).tagNameState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).tagNameState;
            }
        });
        tagNameBuilder.setGenerated(false);
        tagNameBuilder.setReadOnly(false);
        tagNameBuilder.setLazy(false);
        // This column is non-nullable and unique, so each stored tag needs a name that no other
        // row in tags_table uses.
        tagNameBuilder.setNullable(false);
        tagNameBuilder.setUnique(true);
        // Naming the index tags_index ties it to the same name passed to setTableUniqueIndexes
        // below.
        tagNameBuilder.setIndexed(true);
        tagNameBuilder.setIndexNames(new String[] { "tags_index" });
        tagNameAttr = tagNameBuilder.build();

        // This has the same IntProperty shape as id, but without the key, generated or read-only
        // flags.
        AttributeBuilder operationBuilder = new AttributeBuilder<>("operation", int.class);
        operationBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int val) {
                ((Tag)obj).operation = val;
            }

            // The boxed path casts to Integer, so a null value throws instead of storing 0.
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).operation = (Integer)val;
            }

            @Override
            public int getInt(Object obj) {
                return ((Tag)obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).operation;
            }
        });
        operationBuilder.setPropertyName("getOperation");
        operationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).operationState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).operationState;
            }
        });
        operationBuilder.setGenerated(false);
        operationBuilder.setReadOnly(false);
        operationBuilder.setLazy(false);
        operationBuilder.setNullable(false);
        operationBuilder.setUnique(false);
        operationAttr = operationBuilder.build();

        // Using Long.class with a plain Property fits the boxed field, which can hold null, so no
        // primitive paths are offered.
        AttributeBuilder createAtBuilder = new AttributeBuilder<>("createAt", Long.class);
        createAtBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).createAt = (Long)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).createAt;
            }
        });
        createAtBuilder.setPropertyName("getCreateAt");
        createAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).createAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).createAtState;
            }
        });
        createAtBuilder.setGenerated(false);
        createAtBuilder.setReadOnly(false);
        createAtBuilder.setLazy(false);
        // This is nullable because the field is a boxed Long. setCreateAt accepts null and records
        // it as MODIFIED.
        createAtBuilder.setNullable(true);
        createAtBuilder.setUnique(false);
        createAtAttr = createAtBuilder.build();

        // This has the same boxed, nullable shape as createAt.
        AttributeBuilder updateAtBuilder = new AttributeBuilder<>("updateAt", Long.class);
        updateAtBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).updateAt = (Long)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).updateAt;
            }
        });
        updateAtBuilder.setPropertyName("getUpdateAt");
        updateAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).updateAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).updateAtState;
            }
        });
        updateAtBuilder.setGenerated(false);
        updateAtBuilder.setReadOnly(false);
        updateAtBuilder.setLazy(false);
        updateAtBuilder.setNullable(true);
        updateAtBuilder.setUnique(false);
        updateAtAttr = updateAtBuilder.build();

        // This uses long.class with a LongProperty, like sortTsAt below, so there are both unboxed
        // and boxed access paths.
        AttributeBuilder sortTsBuilder = new AttributeBuilder<>("sortTs", long.class);
        sortTsBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long val) {
                ((Tag)obj).sortTs = val;
            }

            // The boxed path casts to Long and unboxes it, so a null val throws
            // NullPointerException.
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).sortTs = (Long)val;
            }

            @Override
            public long getLong(Object obj) {
                return ((Tag)obj).sortTs;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTs;
            }
        });
        sortTsBuilder.setPropertyName("getSortTs");
        sortTsBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).sortTsState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsState;
            }
        });
        sortTsBuilder.setGenerated(false);
        sortTsBuilder.setReadOnly(false);
        sortTsBuilder.setLazy(false);
        sortTsBuilder.setNullable(false);
        sortTsBuilder.setUnique(false);
        sortTsAttr = sortTsBuilder.build();

        AttributeBuilder sortTsAtBuilder = new AttributeBuilder<>("sortTsAt", long.class);
        sortTsAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long val) {
                ((Tag)obj).sortTsAt = val;
            }

            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).sortTsAt = (Long)val;
            }

            @Override
            public long getLong(Object obj) {
                return ((Tag)obj).sortTsAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsAt;
            }
        });
        sortTsAtBuilder.setPropertyName("getSortTsAt");
        sortTsAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).sortTsAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).sortTsAtState;
            }
        });
        sortTsAtBuilder.setGenerated(false);
        sortTsAtBuilder.setReadOnly(false);
        sortTsAtBuilder.setLazy(false);
        sortTsAtBuilder.setNullable(false);
        sortTsAtBuilder.setUnique(false);
        sortTsAtAttr = sortTsAtBuilder.build();

        // Pairing boolean.class with a BooleanProperty gives the proxy unboxed setBoolean and
        // getBoolean next to the boxed pair.
        AttributeBuilder itemChangedBuilder = new AttributeBuilder<>("itemChanged", boolean.class);
        itemChangedBuilder.setProperty(new BooleanProperty() {
            // The cast to Boolean unboxes the value, so a null val throws instead of storing
            // false.
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).itemChanged = (Boolean)val;
            }

            @Override
            public void setBoolean(Object obj, boolean val) {
                ((Tag)obj).itemChanged = val;
            }

            @Override
            public boolean getBoolean(Object obj) {
                return ((Tag)obj).itemChanged;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).itemChanged;
            }
        });
        itemChangedBuilder.setPropertyName("isItemChanged");
        itemChangedBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Tag)obj).itemChangedState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Tag)obj).itemChangedState;
            }
        });
        itemChangedBuilder.setGenerated(false);
        itemChangedBuilder.setReadOnly(false);
        itemChangedBuilder.setLazy(false);
        itemChangedBuilder.setNullable(false);
        itemChangedBuilder.setUnique(false);
        itemChangedAttr = itemChangedBuilder.build();

        // Every Tag row is stored in tags_table.
        TypeBuilder typeBuilder = new TypeBuilder<>(Tag.class, "tags_table");
        typeBuilder.setBaseType(TagContainer.class);
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // requery calls this to create an empty Tag for each loaded row. The constructor attaches
        // the proxy that the loader fills.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new Tag();
            }
        });
        // This returns the final stateProxy field set in the constructor, so it is non-null for
        // every constructed Tag.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object obj) {
                return ((Tag)obj).stateProxy;
            }
        });
        // This registers tags_index as a unique index on the table. It uses the same name given to
        // tag_name's index above.
        typeBuilder.setTableUniqueIndexes(new String[] { "tags_index" });
        // All eight attributes are added here. The inherited list and items are not among them.
        typeBuilder.addAttribute(itemChangedAttr);
        typeBuilder.addAttribute(updateAtAttr);
        typeBuilder.addAttribute(createAtAttr);
        typeBuilder.addAttribute(operationAttr);
        typeBuilder.addAttribute(idAttr);
        typeBuilder.addAttribute(tagNameAttr);
        typeBuilder.addAttribute(sortTsAttr);
        typeBuilder.addAttribute(sortTsAtAttr);
        // entityType is assigned last because the constructor reads it, and static initialisation
        // finishes before any Tag exists.
        entityType = typeBuilder.build();
    }

    public Tag() {
        // Binds this instance to the shared entityType. All accessors below depend on this proxy.
        stateProxy = new EntityProxy<>(this, entityType);
    }

    /**
     * @return value of id property
     */

    public int getId() {
        // This reads through the proxy and unboxes the Integer it returns into an int.
        return stateProxy.get(idAttr);
    }

    /**
     * Sets the value of tagName property
     *
     * @param tagName new value
     */

    public void setTagName(String tagName) {
        // This writes through the proxy, so tagNameState becomes MODIFIED along with the value.
        this.stateProxy.set(tagNameAttr, tagName, PropertyState.MODIFIED);
    }

    public String getTagName() {
        return this.stateProxy.get(tagNameAttr);
    }

    /**
     * @return value of operation property
     */

    public int getOperation() {
        // The Integer from the proxy is unboxed into an int.
        return stateProxy.get(operationAttr);
    }

    /**
     * Sets the value of operation property
     *
     * @param operation new value
     */

    public void setOperation(int operation) {
        // The proxy write marks operation as MODIFIED.
        stateProxy.set(operationAttr, operation, PropertyState.MODIFIED);
    }

    /**
     * @return value of createAt property
     */

    public Long getCreateAt() {
        // This may return null, since createAt is a nullable Long attribute.
        return stateProxy.get(createAtAttr);
    }

    /**
     * Sets the value of createAt property
     *
     * @param createAt new value
     */

    public void setCreateAt(Long createAt) {
        // Null is accepted here and stored as the attribute's value with state MODIFIED.
        stateProxy.set(createAtAttr, createAt, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of updateAt property
     *
     * @param updateAt new value
     */

    public void setUpdateAt(Long updateAt) {
        // Like setCreateAt, this takes a boxed Long, so null is a valid value.
        stateProxy.set(updateAtAttr, updateAt, PropertyState.MODIFIED);

    }


    /**
     * @return value of sortTs property
     */

    public long getSortTs() {
        // The Long returned by the proxy is unboxed into a long.
        return stateProxy.get(sortTsAttr);
    }

    /**
     * Sets the value of sortTs property
     *
     * @param sortTs new value
     */

    public void setSortTs(long sortTs) {
        // The proxy write marks sortTs as MODIFIED.
        stateProxy.set(sortTsAttr, sortTs, PropertyState.MODIFIED);
    }

    /**
     * @return value of sortTsAt property
     */

    public long getSortTsAt() {
        // The value is read through the proxy and unboxed, in the same way as getSortTs.
        return stateProxy.get(sortTsAtAttr);
    }

    /**
     * Sets the value of sortTsAt property
     *
     * @param sortTsAt new value
     */

    public void setSortTsAt(long sortTsAt) {
        // The proxy write marks sortTsAt as MODIFIED.
        stateProxy.set(sortTsAtAttr, sortTsAt, PropertyState.MODIFIED);
    }


    /**
     * Sets the value of itemChanged property
     *
     * @param itemChanged new value
     */

    public void setItemChanged(boolean itemChanged) {
        // The boolean is boxed for the proxy, which marks itemChanged as MODIFIED.
        stateProxy.set(itemChangedAttr, itemChanged, PropertyState.MODIFIED);
    }


    @Override
    public boolean equals(Object obj) {
        // This compares proxies, not identity. A null or non-Tag argument gives false because
        // instanceof fails.
        return obj instanceof Tag && ((Tag) obj).stateProxy.equals(stateProxy);
    }

    @Override
    public int hashCode() {
        // This hashes the same proxy that equals compares, so Tags that are equal get equal hash
        // codes.
        return stateProxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy's toString.
        return stateProxy.toString();
    }

    /**
     * Being final, the proxy is fixed for the Tag's lifetime. Being transient, it is left out of
     * Java serialisation.
     */
    public final transient EntityProxy<Tag> stateProxy;

    /**
     * This is read and written only through id's state Property, and it stays null until the proxy
     * sets it.
     */
    public PropertyState idState;

    /**
     * Each remaining *State field pairs with one attribute in the same way.
     */
    public PropertyState tagNameState;

    public PropertyState operationState;

    public PropertyState createAtState;

    public PropertyState updateAtState;

    public PropertyState sortTsState;

    public PropertyState sortTsAtState;

    public PropertyState itemChangedState;

    /** The tag's channel items (TagContainer's list), as the local database and transactions name it. */
    public final java.util.List<TagItem> items = tags;


    // The value fields are private so that Kotlin callers go through the setters and the proxy marks
    // each change MODIFIED (requery's update writes only the modified attributes).
    public Long getUpdateAt() {
        // This may return null, because updateAt is a nullable Long attribute.
        return (Long) stateProxy.get(updateAtAttr);
    }

    public boolean getItemChanged() {
        // The Boolean is unboxed here. itemChanged is a non-nullable primitive attribute whose
        // field defaults to false.
        return (Boolean) stateProxy.get(itemChangedAttr);
    }
}
