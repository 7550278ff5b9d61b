package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * 歌单设置
 */
public class PlaylistSettings extends SettingsBase implements o3.b.i {

    /**
     * Entity for "playlist_settings_table", with SettingsBase recorded as its base class. It uses
     * the same layout as Playlist2: static attributes, value fields, one PropertyState per column,
     * and a proxy that all setters go through.
     */
    public static final o3.b.p.j<PlaylistSettings, String> NAME;

    public static final o3.b.p.j<PlaylistSettings, Integer> ORDER_TYPE;

    public static final o3.b.p.j<PlaylistSettings, Long> ORDER_TYPE_AT;

    public static final o3.b.p.j<PlaylistSettings, Integer> OPERATION;

    public static final o3.b.p.j<PlaylistSettings, Long> CREATE_AT;

    public static final o3.b.p.j<PlaylistSettings, Long> UPDATE_AT;

    public static final o3.b.p.j<PlaylistSettings, Long> SORT_TS;

    public static final o3.b.p.j<PlaylistSettings, Long> SORT_TS_AT;

    /**
     * Assigned last in the static block, after all eight attributes exist.
     */
    public static final o3.b.p.l<PlaylistSettings> TYPE;

    public PropertyState nameState;
    public PropertyState orderTypeState;
    public PropertyState orderTypeAtState;
    public PropertyState operationState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    public PropertyState sortTsState;
    public PropertyState sortTsAtState;

    public String name;

    public int orderType;

    public long orderTypeAt;

    public int operation;

    public long createAt;

    public long updateAt;

    public long sortTs;

    public long sortTsAt;

    /**
     * This line sits above the static block, but instance fields are set up only after class
     * initialisation, so TYPE is already assigned here. Calling the builder.l factory inside the
     * static block before TYPE is set would hand the proxy a null type.
     */
    public final transient o3.b.q.f<PlaylistSettings> proxy = new o3.b.q.f(this, TYPE);

    static {
        {
            // This is the same column name as Playlist2's NAME, but it belongs to a separate table
            // and to its own index, "playlist_name_index".
            String name = "playlist_name";
            Class type = String.class;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).name = (String) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).name;
                }
            };
            builder.K = "getName";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).nameState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).nameState;
                }
            };
            builder.q = true;
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            builder.t = true;
            // The index name must match builder.p in the type block.
            builder.a(new String[]{"playlist_name_index"});
            NAME = new o3.b.p.g(builder);
        }
        {
            String name = "orderType";
            Class type = Integer.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.k_2() {
                @Override
                public void a(Object object, int value) {
                    ((PlaylistSettings) object).orderType = value;
                }

                // Unlike the other Object setters, this one ignores null and leaves orderType at
                // its current value, which is 0 on a fresh instance. A value of another type still
                // throws ClassCastException.
                @Override
                public void a(Object object, Object value) {
                    PlaylistSettings settings = (PlaylistSettings) object;
                    Integer orderType = (Integer) value;
                    if (orderType != null) {
                        settings.orderType = orderType;
                    }
                }

                @Override
                public int e(Object object) {
                    return ((PlaylistSettings) object).orderType;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderType;
                }
            };
            builder.K = "getOrderType";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).orderTypeState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = true;
            builder.y = false;
            // The default is given as text, so it must parse as an int. The Java field of a new
            // instance still holds 0, not 1, until a value is loaded.
            builder.h = "1";// 默认值
            ORDER_TYPE = new o3.b.p.g(builder);
        }
        {
            String name = "orderTypeAt";
            Class type = Long.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.l() {
                @Override
                public void a(Object object, long value) {
                    ((PlaylistSettings) object).orderTypeAt = value;
                }

                // As with orderType, a null value is ignored and orderTypeAt keeps its current
                // value.
                @Override
                public void a(Object object, Object value) {
                    PlaylistSettings settings = (PlaylistSettings) object;
                    Long orderTypeAt = (Long) value;
                    if (orderTypeAt != null) {
                        settings.orderTypeAt = orderTypeAt;
                    }
                }

                @Override
                public long c(Object object) {
                    return ((PlaylistSettings) object).orderTypeAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeAt;
                }
            };
            builder.K = "getOrderTypeAt";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).orderTypeAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).orderTypeAtState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = true;
            builder.y = false;
            // Text form of the default, so it must parse as a long. This one matches the field's
            // own initial value of 0.
            builder.h = "0";// 默认值
            ORDER_TYPE_AT = new o3.b.p.g(builder);
        }
        {
            String name = "operation";
            Class type = Integer.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.k_2() {
                @Override
                public void a(Object object, int value) {
                    ((PlaylistSettings) object).operation = value;
                }

                // This setter has no null guard: a null value throws NullPointerException on
                // unboxing.
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).operation = (Integer) value;
                }

                @Override
                public int e(Object object) {
                    return ((PlaylistSettings) object).operation;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).operation;
                }
            };
            builder.K = "getOperation";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).operationState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).operationState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            OPERATION = new o3.b.p.g(builder);
        }
        {
            String name = "createAt";
            Class type = Long.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.l() {
                @Override
                public void a(Object object, long value) {
                    ((PlaylistSettings) object).createAt = value;
                }

                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).createAt = (Long) value;
                }

                @Override
                public long c(Object object) {
                    return ((PlaylistSettings) object).createAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).createAt;
                }
            };
            builder.K = "getCreateAt";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).createAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).createAtState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            CREATE_AT = new o3.b.p.g(builder);
        }
        {
            String name = "updateAt";
            Class type = Long.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.l() {
                @Override
                public void a(Object object, long value) {
                    ((PlaylistSettings) object).updateAt = value;
                }

                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).updateAt = (Long) value;
                }

                @Override
                public long c(Object object) {
                    return ((PlaylistSettings) object).updateAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).updateAt;
                }
            };
            builder.K = "getUpdateAt";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).updateAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).updateAtState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            UPDATE_AT = new o3.b.p.g(builder);
        }
        {
            String name = "sortTs";
            Class type = Long.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.l() {
                @Override
                public void a(Object object, long value) {
                    ((PlaylistSettings) object).sortTs = value;
                }

                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).sortTs = (Long) value;
                }

                @Override
                public long c(Object object) {
                    return ((PlaylistSettings) object).sortTs;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTs;
                }
            };
            builder.K = "getSortTs";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            SORT_TS = new o3.b.p.g(builder);
        }
        {
            String name = "sortTsAt";
            Class type = Long.TYPE;
            o3.b.p.b builder = new o3.b.p.b(name, type);
            builder.J = new o3.b.q.l() {
                @Override
                public void a(Object object, long value) {
                    ((PlaylistSettings) object).sortTsAt = value;
                }

                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsAt = (Long) value;
                }

                @Override
                public long c(Object object) {
                    return ((PlaylistSettings) object).sortTsAt;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsAt;
                }
            };
            builder.K = "getSortTsAt";
            builder.L = new o3.b.q.t() {
                @Override
                public void a(Object object, Object value) {
                    ((PlaylistSettings) object).sortTsAtState = (PropertyState) value;
                }

                @Override
                public Object get(Object object) {
                    return ((PlaylistSettings) object).sortTsAtState;
                }
            };
            builder.s = false;
            builder.x = false;
            builder.u = false;
            builder.w = false;
            builder.y = false;
            SORT_TS_AT = new o3.b.p.g(builder);
        }
        {
            o3.b.p.m builder = new o3.b.p.m(PlaylistSettings.class, "playlist_settings_table");
            builder.b = SettingsBase.class;
            builder.d_5 = true;
            builder.g = false;
            builder.f = false;
            builder.e = false;
            builder.h = false;
            // Returns a new PlaylistSettings on every call. The rules for when it may run are
            // given at the proxy field.
            builder.l = new o3.b.u.f.d_2() {
                @Override
                public Object get() {
                    return new PlaylistSettings();
                }
            };
            // Maps an entity to its own proxy. Any other class throws ClassCastException.
            builder.m = new o3.b.u.f.b() {
                @Override
                public Object apply(Object object) {
                    return ((PlaylistSettings) object).proxy;
                }
            };
            // Must match the index name given to NAME.
            builder.p = new String[]{"playlist_name_index"};
            // All eight attributes must be added here. An attribute that is missing stays declared
            // but is not part of TYPE.
            builder.j.add(UPDATE_AT);
            builder.j.add(CREATE_AT);
            builder.j.add(OPERATION);
            builder.j.add(ORDER_TYPE_AT);
            builder.j.add(ORDER_TYPE);
            builder.j.add(NAME);
            builder.j.add(SORT_TS);
            builder.j.add(SORT_TS_AT);
            TYPE = new o3.b.p.i(builder);
        }
    }

    /**
     * The getter may return null because a String is not unboxed.
     */
    public String getName() {
        return (String) proxy.b(NAME);
    }

    public void setOperation(int operation) {
        proxy.a(OPERATION, (Integer) operation, PropertyState.MODIFIED);
    }

    public void setCreateAt(long createAt) {
        proxy.a(CREATE_AT, (Long) createAt, PropertyState.MODIFIED);
    }

    /**
     * The result is unboxed to long, so proxy must not yield null for SORT_TS.
     */
    public long getSortTs() {
        return (Long) proxy.b(SORT_TS);
    }

    /**
     * The int is boxed before it is passed on with PropertyState.MODIFIED.
     */
    public void setOrderType(int orderType) {
        proxy.a(ORDER_TYPE, (Integer) orderType, PropertyState.MODIFIED);
    }

    public void setOrderTypeAt(long orderTypeAt) {
        proxy.a(ORDER_TYPE_AT, (Long) orderTypeAt, PropertyState.MODIFIED);
    }

    public void setSortTs(long sortTs) {
        proxy.a(SORT_TS, (Long) sortTs, PropertyState.MODIFIED);
    }

    public void setSortTsAt(long sortTsAt) {
        proxy.a(SORT_TS_AT, (Long) sortTsAt, PropertyState.MODIFIED);
    }

    public void setUpdateAt(long updateAt) {
        proxy.a(UPDATE_AT, (Long) updateAt, PropertyState.MODIFIED);
    }

    /**
     * equals and hashCode both delegate to proxy, which keeps them consistent. A null argument or
     * another class gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PlaylistSettings && ((PlaylistSettings) obj).proxy.equals(this.proxy);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        return proxy.toString();
    }
}
