package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "subscribed_channel_table". Each value field has a PropertyState field and a static
 * property descriptor built in the static block. The getters and setters go through $proxy, not
 * the fields.
 */
public class SubscribedChannel extends StateHolder implements o3.b.i {

    /**
     * These fields are public and written by the J accessors in the static block. Assigning one
     * directly skips the PropertyState.MODIFIED value that the setters pass to $proxy.
     */
    public long anchor;

    public long anchorAt;

    public long createAt;

    public String cid;

    public String lastEid;

    public long lastEidAt;

    public int operation;

    public long updateAt;

    public long latestReleaseDateInMillis;

    /**
     * There is one state field per property, tied to it by that property's L accessor. The names
     * need not match the value field: latestReleaseDateInMillis pairs with latestReleaseDateState.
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
     * transient keeps the proxy out of Java serialization. It reads $TYPE at construction. The
     * static block creates no instance, so $TYPE is assigned before the first constructor runs.
     */
    public final transient o3.b.q.f<SubscribedChannel> $proxy = new o3.b.q.f(this, SubscribedChannel.$TYPE);
    public static final o3.b.p.j<SubscribedChannel, String> CID;
    public static final o3.b.p.j<SubscribedChannel, Long> LATEST_RELEASE_DATE_IN_MILLIS;
    public static final o3.b.p.j<SubscribedChannel, Long> ANCHOR;
    public static final o3.b.p.j<SubscribedChannel, Long> ANCHOR_AT;
    public static final o3.b.p.j<SubscribedChannel, String> LAST_EID;
    public static final o3.b.p.j<SubscribedChannel, Long> LAST_EID_AT;
    public static final o3.b.p.j<SubscribedChannel, Long> CREATE_AT;
    public static final o3.b.p.j<SubscribedChannel, Long> UPDATE_AT;
    public static final o3.b.p.j<SubscribedChannel, Integer> OPERATION;
    public static final o3.b.p.l<SubscribedChannel> $TYPE;

    /**
     * The cast value is auto-unboxed to long, so a null from $proxy throws NullPointerException.
     * The same holds for getCreateAt, getLatestReleaseDateInMillis and getOperation.
     */
    public long getAnchor() {
        return (Long) this.$proxy.b(ANCHOR);
    }

    /**
     * Setters box the value and pass PropertyState.MODIFIED with it.
     */
    public void setOperation(int i) {
        this.$proxy.a(OPERATION, Integer.valueOf(i), PropertyState.MODIFIED);
    }

    public void setCreateAt(long value) {
        this.$proxy.a(CREATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getCreateAt() {
        return (Long) this.$proxy.b(CREATE_AT);
    }

    public void setUpdateAt(long value) {
        this.$proxy.a(UPDATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public String getLastEid() {
        return (String) this.$proxy.b(LAST_EID);
    }

    public long getLatestReleaseDateInMillis() {
        return (Long) this.$proxy.b(LATEST_RELEASE_DATE_IN_MILLIS);
    }

    public int getOperation() {
        return (Integer) this.$proxy.b(OPERATION);
    }

    /**
     * equals and hashCode both delegate to $proxy, so they agree with each other. An object of
     * another class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof SubscribedChannel) && ((SubscribedChannel) obj).$proxy.equals(this.$proxy);
    }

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

    static {
        // Builds one descriptor per property, then the table type. Each constant must be assigned
        // before the b10.j.add calls at the end.
        o3.b.p.b b = new o3.b.p.b<>("cid", String.class);
        b.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((SubscribedChannel) entity).cid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).cid;
            }
        };
        b.K = "getCid";
        b.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).cidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).cidState;
            }
        };
        b.q = true;
        b.s = false;
        b.x = false;
        b.u = false;
        b.w = true;
        b.y = false;
        b.t = true;
        // The same index name is repeated in b10.p below, so change the two together.
        b.a(new String[]{"subscribed_channel_index"});
        CID = new o3.b.p.g<>(b);
        // This is a primitive long column. Unlike the other primitive columns here, its J accessor
        // tolerates a null boxed value.
        o3.b.p.b b2 = new o3.b.p.b<>("latestReleaseDateInMillis", long.class);
        b2.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).latestReleaseDateInMillis;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).latestReleaseDateInMillis = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                Long l = (Long) obj2;
                // A null Long leaves latestReleaseDateInMillis unchanged instead of throwing.
                if (l != null) {
                    ((SubscribedChannel) obj).latestReleaseDateInMillis = l.longValue();
                }
            }

            @Override
            public Object get(Object obj) {
                // Boxes the primitive read through c, so this never returns null.
                return Long.valueOf(c(obj));
            }
        };
        b2.K = "getLatestReleaseDateInMillis";
        b2.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).latestReleaseDateState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).latestReleaseDateState;
            }
        };
        b2.s = false;
        b2.x = false;
        b2.u = false;
        b2.w = true;
        b2.y = false;
        b2.h = "0";
        LATEST_RELEASE_DATE_IN_MILLIS = new o3.b.p.g<>(b2);
        o3.b.p.b b3 = new o3.b.p.b<>("anchor", long.class);
        b3.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).anchor;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).anchor = value;
            }

            // Unboxes without a check, so a null value throws NullPointerException. anchorAt,
            // lastEidAt, createAt, updateAt and operation behave the same way.
            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).anchor = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(c(obj));
            }
        };
        b3.K = "getAnchor";
        b3.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).anchorState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).anchorState;
            }
        };
        b3.s = false;
        b3.x = false;
        b3.u = false;
        b3.w = false;
        b3.y = false;
        ANCHOR = new o3.b.p.g<>(b3);
        o3.b.p.b b4 = new o3.b.p.b<>("anchorAt", long.class);
        b4.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).anchorAt;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).anchorAt = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).anchorAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(c(obj));
            }
        };
        b4.K = "getAnchorAt";
        b4.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).anchorAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).anchorAtState;
            }
        };
        b4.s = false;
        b4.x = false;
        b4.u = false;
        b4.w = false;
        b4.y = false;
        ANCHOR_AT = new o3.b.p.g<>(b4);
        o3.b.p.b b5 = new o3.b.p.b<>("lastEid", String.class);
        b5.J = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object value) {
                ((SubscribedChannel) entity).lastEid = (String) value;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEid;
            }
        };
        b5.K = "getLastEid";
        b5.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).lastEidState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEidState;
            }
        };
        b5.s = false;
        b5.x = false;
        b5.u = false;
        b5.w = true;
        b5.y = false;
        LAST_EID = new o3.b.p.g<>(b5);
        o3.b.p.b b6 = new o3.b.p.b<>("lastEidAt", long.class);
        b6.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).lastEidAt;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).lastEidAt = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).lastEidAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(c(obj));
            }
        };
        b6.K = "getLastEidAt";
        b6.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).lastEidAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).lastEidAtState;
            }
        };
        b6.s = false;
        b6.x = false;
        b6.u = false;
        b6.w = false;
        b6.y = false;
        LAST_EID_AT = new o3.b.p.g<>(b6);
        o3.b.p.b b7 = new o3.b.p.b<>("createAt", long.class);
        b7.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).createAt;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).createAt = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).createAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(c(obj));
            }
        };
        b7.K = "getCreateAt";
        b7.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).createAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).createAtState;
            }
        };
        b7.s = false;
        b7.x = false;
        b7.u = false;
        b7.w = false;
        b7.y = false;
        CREATE_AT = new o3.b.p.g<>(b7);
        o3.b.p.b b8 = new o3.b.p.b<>("updateAt", long.class);
        b8.J = new o3.b.q.l() {
            @Override
            public long c(Object obj) {
                return ((SubscribedChannel) obj).updateAt;
            }

            @Override
            public void a(Object obj, long value) {
                ((SubscribedChannel) obj).updateAt = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).updateAt = ((Long) obj2).longValue();
            }

            @Override
            public Object get(Object obj) {
                return Long.valueOf(c(obj));
            }
        };
        b8.K = "getUpdateAt";
        b8.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).updateAtState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).updateAtState;
            }
        };
        b8.s = false;
        b8.x = false;
        b8.u = false;
        b8.w = false;
        b8.y = false;
        UPDATE_AT = new o3.b.p.g<>(b8);
        // operation is an int column, and getOperation unboxes it, so a null there throws.
        o3.b.p.b b9 = new o3.b.p.b<>("operation", int.class);
        b9.J = new o3.b.q.k_2() {
            @Override
            public int e(Object obj) {
                return ((SubscribedChannel) obj).operation;
            }

            @Override
            public void a(Object obj, int value) {
                ((SubscribedChannel) obj).operation = value;
            }

            @Override
            public void a(Object obj, Object obj2) {
                ((SubscribedChannel) obj).operation = ((Integer) obj2).intValue();
            }

            @Override
            public Object get(Object obj) {
                return Integer.valueOf(e(obj));
            }
        };
        b9.K = "getOperation";
        b9.L = new o3.b.q.t() {
            @Override
            public void a(Object entity, Object p) {
                ((SubscribedChannel) entity).operationState = (PropertyState) p;
            }

            @Override
            public Object get(Object entity) {
                return ((SubscribedChannel) entity).operationState;
            }
        };
        b9.s = false;
        b9.x = false;
        b9.u = false;
        b9.w = false;
        b9.y = false;
        OPERATION = new o3.b.p.g<>(b9);
        // Table type for "subscribed_channel_table", built only after all nine property constants
        // exist.
        o3.b.p.m b10 = new o3.b.p.m<>(SubscribedChannel.class, "subscribed_channel_table");
        b10.b = StateHolder.class;
        b10.d_5 = true;
        b10.g = false;
        b10.f = false;
        b10.e = false;
        b10.h = false;
        b10.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new SubscribedChannel();
            }
        };
        // Casts without a check, so passing any object other than a SubscribedChannel throws
        // ClassCastException.
        b10.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object obj) {
                return ((SubscribedChannel) obj).$proxy;
            }
        };
        b10.p = new String[]{"subscribed_channel_index"};
        // These are qualified names, so reading a constant not yet assigned would still compile
        // and silently add null. Keep every assignment above this point.
        b10.j.add(SubscribedChannel.ANCHOR);
        b10.j.add(SubscribedChannel.UPDATE_AT);
        b10.j.add(SubscribedChannel.CREATE_AT);
        b10.j.add(SubscribedChannel.OPERATION);
        b10.j.add(SubscribedChannel.LATEST_RELEASE_DATE_IN_MILLIS);
        b10.j.add(SubscribedChannel.ANCHOR_AT);
        b10.j.add(SubscribedChannel.LAST_EID);
        b10.j.add(SubscribedChannel.LAST_EID_AT);
        b10.j.add(SubscribedChannel.CID);
        $TYPE = new o3.b.p.i<>(b10);
    }
}
