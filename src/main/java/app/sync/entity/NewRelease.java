package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "newrelease_table". It follows the same pattern as ListeningRecord: a public field, a
 * PropertyState field and a static attribute per column, kept in step by the static block.
 */
public class NewRelease extends NewReleaseBase implements o3.b.i {
    public static final o3.b.p.j<NewRelease, String> EID;
    public static final o3.b.p.j<NewRelease, String> CID;
    public static final o3.b.p.j<NewRelease, Long> CREATE_AT;
    public static final o3.b.p.j<NewRelease, Long> UPDATE_AT;
    public static final o3.b.p.j<NewRelease, Integer> OPERATION;
    public static final o3.b.p.j<NewRelease, Long> SORT_TS;
    public static final o3.b.p.j<NewRelease, Long> SORT_TS_AT;
    public static final o3.b.p.l<NewRelease> TABLE;
    public PropertyState eidState;
    public PropertyState cidState;
    public PropertyState createAtState;
    public PropertyState updateAtState;
    public PropertyState operationState;
    public PropertyState sortTsState;
    public PropertyState sortTsAtState;
    public String eid;
    public String cid;
    public long createAt;
    public long updateAt;
    public int operation;
    public long sortTs;
    public long sortTsAt;
    public final transient o3.b.q.f<NewRelease> proxy = new o3.b.q.f(this, TABLE);

    // Column metadata: value accessor, getter name, state accessor and flags per attribute
    static {
        // The column name "newrelease_eid" differs from the field eid, while the getter name stays
        // "getEid". Anything naming the column must use the prefixed form.
        o3.b.p.b eidBuilder = new o3.b.p.b<>("newrelease_eid", String.class);
        eidBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).eid = (String) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).eid;
            }
        };
        eidBuilder.K = "getEid";
        eidBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).eidState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).eidState;
            }
        };
        // eid is the only attribute here with q and t set true, and the only one given an index
        // name.
        eidBuilder.q = true;
        eidBuilder.s = false;
        eidBuilder.x = false;
        eidBuilder.u = false;
        eidBuilder.w = false;
        eidBuilder.y = false;
        eidBuilder.t = true;
        // Matches the index name given to the table below. Changing one without the other makes
        // them differ.
        eidBuilder.a(new String[]{"newrelease_index"});
        EID = new o3.b.p.g<>(eidBuilder);
        // cid is the only attribute here with w true.
        o3.b.p.b cidBuilder = new o3.b.p.b<>("cid", String.class);
        cidBuilder.J = new o3.b.q.t() {
            // The parameter names say channel, but the object is always cast to NewRelease.
            @Override
            public void a(Object ch, Object value) {
                ((NewRelease) ch).cid = (String) value;
            }

            @Override
            public Object get(Object channel) {
                return ((NewRelease) channel).cid;
            }
        };
        cidBuilder.K = "getCid";
        cidBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).cidState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).cidState;
            }
        };
        cidBuilder.s = false;
        cidBuilder.x = false;
        cidBuilder.u = false;
        cidBuilder.w = true;
        cidBuilder.y = false;
        CID = new o3.b.p.g<>(cidBuilder);
        o3.b.p.b createAtBuilder = new o3.b.p.b<>("createAt", Long.TYPE);
        // The long overload and c skip boxing. The Object overload unboxes, so a null value throws
        // NullPointerException and a non-Long throws ClassCastException.
        createAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object ch, long value) {
                ((NewRelease) ch).createAt = value;
            }

            @Override
            public void a(Object ch, Object value) {
                ((NewRelease) ch).createAt = ((Long) value).longValue();
            }

            @Override
            public long c(Object channel) {
                return ((NewRelease) channel).createAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).createAt);
            }
        };
        createAtBuilder.K = "getCreateAt";
        createAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).createAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).createAtState;
            }
        };
        createAtBuilder.s = false;
        createAtBuilder.x = false;
        createAtBuilder.u = false;
        createAtBuilder.w = false;
        createAtBuilder.y = false;
        CREATE_AT = new o3.b.p.g<>(createAtBuilder);
        o3.b.p.b updateAtBuilder = new o3.b.p.b<>("updateAt", Long.TYPE);
        updateAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object ch, long value) {
                ((NewRelease) ch).updateAt = value;
            }

            @Override
            public void a(Object ch, Object value) {
                ((NewRelease) ch).updateAt = ((Long) value).longValue();
            }

            @Override
            public long c(Object channel) {
                return ((NewRelease) channel).updateAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).updateAt);
            }
        };
        updateAtBuilder.K = "getUpdateAt";
        updateAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).updateAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).updateAtState;
            }
        };
        updateAtBuilder.s = false;
        updateAtBuilder.x = false;
        updateAtBuilder.u = false;
        updateAtBuilder.w = false;
        updateAtBuilder.y = false;
        UPDATE_AT = new o3.b.p.g<>(updateAtBuilder);
        o3.b.p.b operationBuilder = new o3.b.p.b<>("operation", Integer.TYPE);
        // Int accessor with e as the primitive read. The same null and cast rules apply.
        operationBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int value) {
                ((NewRelease) obj).operation = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).operation = ((Integer) value).intValue();
            }

            @Override
            public int e(Object release) {
                return ((NewRelease) release).operation;
            }

            @Override
            public Object get(Object release) {
                return Integer.valueOf(((NewRelease) release).operation);
            }
        };
        operationBuilder.K = "getOperation";
        operationBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).operationState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).operationState;
            }
        };
        operationBuilder.s = false;
        operationBuilder.x = false;
        operationBuilder.u = false;
        operationBuilder.w = false;
        operationBuilder.y = false;
        OPERATION = new o3.b.p.g<>(operationBuilder);
        o3.b.p.b sortTsBuilder = new o3.b.p.b<>("sortTs", Long.TYPE);
        sortTsBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object ch, long value) {
                ((NewRelease) ch).sortTs = value;
            }

            @Override
            public void a(Object ch, Object value) {
                ((NewRelease) ch).sortTs = ((Long) value).longValue();
            }

            @Override
            public long c(Object channel) {
                return ((NewRelease) channel).sortTs;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).sortTs);
            }
        };
        sortTsBuilder.K = "getSortTs";
        sortTsBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).sortTsState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).sortTsState;
            }
        };
        sortTsBuilder.s = false;
        sortTsBuilder.x = false;
        sortTsBuilder.u = false;
        sortTsBuilder.w = false;
        sortTsBuilder.y = false;
        SORT_TS = new o3.b.p.g<>(sortTsBuilder);
        o3.b.p.b sortTsAtBuilder = new o3.b.p.b<>("sortTsAt", Long.TYPE);
        sortTsAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object ch, long value) {
                ((NewRelease) ch).sortTsAt = value;
            }

            @Override
            public void a(Object ch, Object value) {
                ((NewRelease) ch).sortTsAt = ((Long) value).longValue();
            }

            @Override
            public long c(Object channel) {
                return ((NewRelease) channel).sortTsAt;
            }

            @Override
            public Object get(Object channel) {
                return Long.valueOf(((NewRelease) channel).sortTsAt);
            }
        };
        sortTsAtBuilder.K = "getSortTsAt";
        sortTsAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((NewRelease) obj).sortTsAtState = (PropertyState) value;
            }

            @Override
            public Object get(Object release) {
                return ((NewRelease) release).sortTsAtState;
            }
        };
        sortTsAtBuilder.s = false;
        sortTsAtBuilder.x = false;
        sortTsAtBuilder.u = false;
        sortTsAtBuilder.w = false;
        sortTsAtBuilder.y = false;
        SORT_TS_AT = new o3.b.p.g<>(sortTsAtBuilder);
        // NewReleaseBase is the base type. The supplier needs NewRelease's public no-argument
        // constructor, and the lookup returns proxy.
        o3.b.p.m tableBuilder = new o3.b.p.m<>(NewRelease.class, "newrelease_table");
        tableBuilder.b = NewReleaseBase.class;
        tableBuilder.d_5 = true;
        tableBuilder.g = false;
        tableBuilder.f = false;
        tableBuilder.e = false;
        tableBuilder.h = false;
        tableBuilder.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new NewRelease();
            }
        };
        tableBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object newRelease) {
                return ((NewRelease) newRelease).proxy;
            }
        };
        // The same index name as set on EID above.
        tableBuilder.p = new String[]{"newrelease_index"};
        // All seven attributes are added here; one left out would be missing from TABLE.
        tableBuilder.j.add(EID);
        tableBuilder.j.add(UPDATE_AT);
        tableBuilder.j.add(CREATE_AT);
        tableBuilder.j.add(OPERATION);
        tableBuilder.j.add(CID);
        tableBuilder.j.add(SORT_TS);
        tableBuilder.j.add(SORT_TS_AT);
        TABLE = new o3.b.p.i<>(tableBuilder);
    }

    /**
     * Reads via the proxy. The cast throws ClassCastException if a non-String comes back.
     */
    public String getEid() {
        return (String) this.proxy.b(EID);
    }

    /**
     * Setters go through the proxy and mark the column MODIFIED; none of them assigns the field
     * directly.
     */
    public void setOperation(int value) {
        this.proxy.a(OPERATION, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setCreateAt(long value) {
        this.proxy.a(CREATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setSortTs(long value) {
        this.proxy.a(SORT_TS, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setSortTsAt(long value) {
        this.proxy.a(SORT_TS_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public void setUpdateAt(long value) {
        this.proxy.a(UPDATE_AT, Long.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * equals and hashCode both defer to proxy, which keeps them consistent.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof NewRelease) && ((NewRelease) o).proxy.equals(this.proxy);
    }

    public String getCid() {
        return (String) this.proxy.b(CID);
    }

    @Override
    public int hashCode() {
        return this.proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.proxy.toString();
    }
}
