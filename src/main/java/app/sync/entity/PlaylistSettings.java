/*
 * Maps per-playlist settings to the requery table "playlist_settings_table", keyed by the
 * playlist_name column, which a unique index allows once per table. A static initializer builds
 * eight QueryAttributes, then a Type listing them, with a factory and a provider that returns each
 * instance's EntityProxy. Every public accessor goes through that proxy, and setters tag their
 * value MODIFIED. orderType and orderTypeAt are the only nullable columns. Their column defaults
 * are "1" and "0", and their boxed Property setters skip null so the field keeps its current
 * value.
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
 * 歌单设置
 */
public class PlaylistSettings extends SettingsBase implements Persistable {

    /**
     * Static column references, each assigned exactly once in the static block and used by
     * queries, e.g. NAME.eq(value).
     */
    public static final QueryAttribute<PlaylistSettings, String> NAME;

    public static final QueryAttribute<PlaylistSettings, Integer> ORDER_TYPE;

    public static final QueryAttribute<PlaylistSettings, Long> ORDER_TYPE_AT;

    public static final QueryAttribute<PlaylistSettings, Integer> OPERATION;

    public static final QueryAttribute<PlaylistSettings, Long> CREATE_AT;

    public static final QueryAttribute<PlaylistSettings, Long> UPDATE_AT;

    public static final QueryAttribute<PlaylistSettings, Long> SORT_TS;

    public static final QueryAttribute<PlaylistSettings, Long> SORT_TS_AT;

    /**
     * Built in the last inner block of the static initializer, after every attribute it lists.
     */
    public static final Type<PlaylistSettings> TYPE;

    /**
     * PropertyState slots that the proxy reads and writes through each attribute's state accessor,
     * e.g. orderTypeState becomes MODIFIED after setOrderType.
     */
    public PropertyState nameState;
    public PropertyState orderTypeState;
    public PropertyState orderTypeAtState;
    public PropertyState operationState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    public PropertyState sortTsState;
    public PropertyState sortTsAtState;

    /**
     * Private raw column values, touched only by the registered Property accessors; all public
     * access goes through the proxy.
     */
    private String name;

    private int orderType;

    private long orderTypeAt;

    private int operation;

    private long createAt;

    private long updateAt;

    private long sortTs;

    private long sortTsAt;

    /**
     * Declared above the static block, but instance initializers run only when an object is
     * constructed, after class initialization has set TYPE. The static block creates no instance,
     * and the factory runs only later.
     */
    public final transient EntityProxy<PlaylistSettings> proxy = new EntityProxy(this, TYPE);

    static {
        {
            // Column "playlist_name" is the non-null key and the only column in
            // "playlist_name_index", which the type declares unique below.
            String name = "playlist_name";
            Class type = String.class;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            // Direct field accessor used by the proxy. The cast assumes a String, and a null is
            // stored as is.
            builder.setProperty(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).name = (String) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).name;
                }
            });
            builder.setPropertyName("getName");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).nameState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).nameState;
                }
            });
            // The flags can be set after the accessors because nothing takes effect until build()
            // is called.
            builder.setKey(true);
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            builder.setIndexed(true);
            builder.setIndexNames(new String[]{"playlist_name_index"});
            NAME = builder.build();
        }
        {
            String name = "orderType";
            Class type = Integer.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            // IntProperty exposes the primitive int field both unboxed, through setInt and getInt,
            // and boxed.
            builder.setProperty(new IntProperty() {
                @Override
                public void setInt(Object object, int value) {
                    ((PlaylistSettings) object).orderType = value;
                }

                @Override
                public void set(Object object, Object value) {
                    // A null from this nullable column is skipped, so the field keeps its previous
                    // value, e.g. 0 on a freshly constructed instance, instead of throwing during
                    // unboxing.
                    PlaylistSettings settings = (PlaylistSettings) object;
                    Integer orderType = (Integer) value;
                    if (orderType != null) {
                        settings.orderType = orderType;
                    }
                }

                @Override
                public int getInt(Object object) {
                    return ((PlaylistSettings) object).orderType;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderType;
                }
            });
            builder.setPropertyName("getOrderType");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).orderTypeState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            // The field is a primitive int, yet the column is declared nullable; the null check in
            // set above covers that gap.
            builder.setNullable(true);
            builder.setUnique(false);
            // Declares "1" as the column's default value for the table definition.
            builder.setDefaultValue("1");// 默认值
            ORDER_TYPE = builder.build();
        }
        {
            String name = "orderTypeAt";
            Class type = Long.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            // LongProperty for the primitive orderTypeAt field, with the same null-skipping boxed
            // setter as orderType.
            builder.setProperty(new LongProperty() {
                @Override
                public void setLong(Object object, long value) {
                    ((PlaylistSettings) object).orderTypeAt = value;
                }

                @Override
                public void set(Object object, Object value) {
                    PlaylistSettings settings = (PlaylistSettings) object;
                    Long orderTypeAt = (Long) value;
                    // Null skip, e.g. a row whose orderTypeAt is null leaves the field at 0 on a
                    // new instance.
                    if (orderTypeAt != null) {
                        settings.orderTypeAt = orderTypeAt;
                    }
                }

                @Override
                public long getLong(Object object) {
                    return ((PlaylistSettings) object).orderTypeAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeAt;
                }
            });
            builder.setPropertyName("getOrderTypeAt");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).orderTypeAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeAtState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(true);
            builder.setUnique(false);
            // Declares "0" as the column's default value for the table definition.
            builder.setDefaultValue("0");// 默认值
            ORDER_TYPE_AT = builder.build();
        }
        {
            // operation is non-null, so its boxed setter unboxes without the null check used by
            // orderType.
            String name = "operation";
            Class type = Integer.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            builder.setProperty(new IntProperty() {
                @Override
                public void setInt(Object object, int value) {
                    ((PlaylistSettings) object).operation = value;
                }

                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).operation = (Integer) value;
                }

                @Override
                public int getInt(Object object) {
                    return ((PlaylistSettings) object).operation;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).operation;
                }
            });
            builder.setPropertyName("getOperation");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).operationState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).operationState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            OPERATION = builder.build();
        }
        {
            // Non-null long column. The boxed set unboxes directly, and the primitive setLong
            // avoids boxing.
            String name = "createAt";
            Class type = Long.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            builder.setProperty(new LongProperty() {
                @Override
                public void setLong(Object object, long value) {
                    ((PlaylistSettings) object).createAt = value;
                }

                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).createAt = (Long) value;
                }

                @Override
                public long getLong(Object object) {
                    return ((PlaylistSettings) object).createAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).createAt;
                }
            });
            builder.setPropertyName("getCreateAt");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).createAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).createAtState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            CREATE_AT = builder.build();
        }
        {
            // Same non-null long pattern as createAt, but stored in its own updateAt column.
            String name = "updateAt";
            Class type = Long.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            builder.setProperty(new LongProperty() {
                @Override
                public void setLong(Object object, long value) {
                    ((PlaylistSettings) object).updateAt = value;
                }

                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).updateAt = (Long) value;
                }

                @Override
                public long getLong(Object object) {
                    return ((PlaylistSettings) object).updateAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).updateAt;
                }
            });
            builder.setPropertyName("getUpdateAt");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).updateAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).updateAtState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            UPDATE_AT = builder.build();
        }
        {
            // Non-null sortTs column, built like the other long columns.
            String name = "sortTs";
            Class type = Long.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            builder.setProperty(new LongProperty() {
                @Override
                public void setLong(Object object, long value) {
                    ((PlaylistSettings) object).sortTs = value;
                }

                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).sortTs = (Long) value;
                }

                @Override
                public long getLong(Object object) {
                    return ((PlaylistSettings) object).sortTs;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTs;
                }
            });
            builder.setPropertyName("getSortTs");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            SORT_TS = builder.build();
        }
        {
            // sortTsAt is a separate non-null long column; nothing in this class links its value
            // to sortTs.
            String name = "sortTsAt";
            Class type = Long.TYPE;
            AttributeBuilder builder = new AttributeBuilder(name, type);
            builder.setProperty(new LongProperty() {
                @Override
                public void setLong(Object object, long value) {
                    ((PlaylistSettings) object).sortTsAt = value;
                }

                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsAt = (Long) value;
                }

                @Override
                public long getLong(Object object) {
                    return ((PlaylistSettings) object).sortTsAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsAt;
                }
            });
            builder.setPropertyName("getSortTsAt");
            builder.setPropertyState(new Property() {
                @Override
                public void set(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsAtState;
                }
            });
            builder.setGenerated(false);
            builder.setReadOnly(false);
            builder.setLazy(false);
            builder.setNullable(false);
            builder.setUnique(false);
            SORT_TS_AT = builder.build();
        }
        {
            // Registers the entity under "playlist_settings_table" with SettingsBase as base type.
            // It is cacheable and not stateless, so the proxy keeps the state slots above.
            TypeBuilder builder = new TypeBuilder(PlaylistSettings.class, "playlist_settings_table");
            builder.setBaseType(SettingsBase.class);
            builder.setCacheable(true);
            builder.setImmutable(false);
            builder.setReadOnly(false);
            builder.setStateless(false);
            builder.setView(false);
            // Factory called when requery materializes a row; construction also creates the
            // instance's proxy.
            builder.setFactory(new Supplier() {
                @Override
                public Object get() {
                    return new PlaylistSettings();
                }
            });
            // Hands requery the per-instance proxy through which every attribute is read and
            // written.
            builder.setProxyProvider(new Function() {
                @Override
                public Object apply(Object object) {
                    return ((PlaylistSettings) object).proxy;
                }
            });
            // Makes "playlist_name_index" unique, so each playlist_name has at most one settings
            // row; inserting a second row for the same name violates it.
            builder.setTableUniqueIndexes(new String[]{"playlist_name_index"});
            // All eight attribute constants are built by this point, since their blocks run before
            // this one.
            builder.addAttribute(UPDATE_AT);
            builder.addAttribute(CREATE_AT);
            builder.addAttribute(OPERATION);
            builder.addAttribute(ORDER_TYPE_AT);
            builder.addAttribute(ORDER_TYPE);
            builder.addAttribute(NAME);
            builder.addAttribute(SORT_TS);
            builder.addAttribute(SORT_TS_AT);
            TYPE = builder.build();
        }
    }

    /**
     * Reads through the proxy and casts the result to String.
     */
    public String getName() {
        return (String) proxy.get(NAME);
    }

    public void setOperation(int operation) {
        // Boxes the int, and MODIFIED makes the proxy record that state in operationState.
        proxy.set(OPERATION, (Integer) operation, PropertyState.MODIFIED);
    }

    public void setCreateAt(long createAt) {
        // Boxes to the attribute's declared Long type and marks createAt MODIFIED.
        proxy.set(CREATE_AT, (Long) createAt, PropertyState.MODIFIED);
    }

    public long getSortTs() {
        // Auto-unboxes the proxy's Long to the long return type.
        return (Long) proxy.get(SORT_TS);
    }

    public void setOrderType(int orderType) {
        // Always passes a boxed non-null value, so a stored order type written here is never null.
        proxy.set(ORDER_TYPE, (Integer) orderType, PropertyState.MODIFIED);
    }

    public void setOrderTypeAt(long orderTypeAt) {
        // Marks orderTypeAt MODIFIED, so the proxy tracks it separately from orderType.
        proxy.set(ORDER_TYPE_AT, (Long) orderTypeAt, PropertyState.MODIFIED);
    }

    public void setSortTs(long sortTs) {
        // Boxes and marks sortTs MODIFIED.
        proxy.set(SORT_TS, (Long) sortTs, PropertyState.MODIFIED);
    }

    public void setSortTsAt(long sortTsAt) {
        // Boxes and marks sortTsAt MODIFIED, independently of sortTs.
        proxy.set(SORT_TS_AT, (Long) sortTsAt, PropertyState.MODIFIED);
    }

    public void setUpdateAt(long updateAt) {
        // Boxes and marks updateAt MODIFIED.
        proxy.set(UPDATE_AT, (Long) updateAt, PropertyState.MODIFIED);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided by the proxies, and an object of any other class is never equal.
        return obj instanceof PlaylistSettings && ((PlaylistSettings) obj).proxy.equals(this.proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy so the hash stays consistent with equals.
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy.
        return proxy.toString();
    }

    // The value fields are private so that Kotlin callers go through these accessors and the proxy
    // marks each change MODIFIED (requery's update writes only the modified attributes).
    public void setName(String name) {
        // Changes the key column, and the new name must stay unique under "playlist_name_index".
        proxy.set(NAME, name, PropertyState.MODIFIED);
    }

    public int getOrderType() {
        // Casts to Integer and auto-unboxes to int, so a null from the proxy would throw
        // NullPointerException.
        return (Integer) proxy.get(ORDER_TYPE);
    }

    public long getOrderTypeAt() {
        // Auto-unboxes the proxy's Long, and the same null rule applies as for getOrderType.
        return (Long) proxy.get(ORDER_TYPE_AT);
    }

    public int getOperation() {
        // Unboxes operation, whose column is non-null.
        return (Integer) proxy.get(OPERATION);
    }

    public long getCreateAt() {
        // Unboxes the proxy's Long to long.
        return (Long) proxy.get(CREATE_AT);
    }

    public long getUpdateAt() {
        // Unboxes updateAt read through the proxy.
        return (Long) proxy.get(UPDATE_AT);
    }

    public long getSortTsAt() {
        // Unboxes sortTsAt read through the proxy.
        return (Long) proxy.get(SORT_TS_AT);
    }
}
