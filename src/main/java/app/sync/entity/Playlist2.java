package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "playlist_table". Each column is described by a static attribute built in the static
 * block, the public fields hold the values, and each State field holds the PropertyState of its
 * column. The setters pass values to proxy with PropertyState.MODIFIED instead of writing the
 * fields.
 */
public class Playlist2 extends SyncRecordBase implements o3.b.i {

/**
 * Each attribute constant is static final and assigned exactly once in the static block. Every one
 * must be assigned before the TYPE block adds it to builder.j, otherwise a null is added to that
 * list.
 */
public static final o3.b.p.j<Playlist2, Long> CREATE_AT;

public static final o3.b.p.j<Playlist2, String> EID;

public static final o3.b.p.j<Playlist2, Long> SORT_TS;

public static final o3.b.p.j<Playlist2, String> NAME;

public static final o3.b.p.j<Playlist2, String> CID;

public static final o3.b.p.j<Playlist2, Integer> OPERATION;

public static final o3.b.p.j<Playlist2, Long> SORT_TS_AT;

public static final o3.b.p.j<Playlist2, Long> UPDATE_AT;

/**
 * TYPE is built last in the static block, from the eight attributes above. It is read whenever an
 * instance is created.
 */
public static final o3.b.p.l<Playlist2> TYPE;
public String cid;

public long createAt;

public String eid;

public long sortTs;

public String name;

public int operation;

public long sortTsAt;

public long updateAt;
public PropertyState cidState;

public PropertyState createAtState;
public PropertyState eidState;
public PropertyState sortTsState;
public PropertyState nameState;
public PropertyState operationState;
public PropertyState sortTsAtState;
public PropertyState updateAtState;

        static {
            {
                // The column name differs from the field name eid. The field is bound through the
                // J accessor below, not by its name.
                String name = "playlist_eid";
                Class type = String.class;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                // EID and NAME both list "playlist_index", and the type block repeats the name in
                // builder.p. All three spellings must stay identical to refer to one index.
                builder.a(new String[]{"playlist_index"});
                builder.t = true;
                builder.q = true;
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                // The setter casts to String, so a value of another type throws
                // ClassCastException, while null is stored as is. The getter returns the field
                // directly.
                builder.J = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).eid = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).eid;
                    }
                };
                // Getter name stored as text. It must be kept equal to getEid below if that method
                // is renamed.
                builder.K = "getEid";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).eidState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).eidState;
                    }
                };
                EID = new o3.b.p.g(builder);
            }
            {
                String name = "playlist_name";
                Class type = String.class;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.a(new String[]{"playlist_index"});
                builder.t = true;
                builder.q = true;
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                builder.J = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).name = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).name;
                    }
                };
                builder.K = "getName";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).nameState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).nameState;
                    }
                };
                NAME = new o3.b.p.g(builder);
            }
            {
                String name = "cid";
                Class type = String.class;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = true;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                builder.J = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).cid = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).cid;
                    }
                };
                builder.K = "getCid";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).cidState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).cidState;
                    }
                };
                CID = new o3.b.p.g(builder);
            }
            {
                String name = "createAt";
                Class type = Long.TYPE;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                // The long overloads a(Object,long) and c avoid boxing. The Object overload
                // unboxes the Long, so a null value throws NullPointerException and leaves
                // createAt unchanged.
                builder.J = new o3.b.q.l() {
                    @Override
                    public void a(Object object, long value) {
                        ((Playlist2) object).createAt = value;
                    }

                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).createAt = (Long) value;
                    }

                    @Override
                    public long c(Object object) {
                        return ((Playlist2) object).createAt;
                    }

                    @Override
                    public Object get(Object object) {
                        // The getter boxes the long into a new Long on each call.
                        return ((Playlist2) object).createAt;
                    }
                };
                builder.K = "getCreateAt";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).createAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).createAtState;
                    }
                };
                CREATE_AT = new o3.b.p.g(builder);
            }
            {
                String name = "updateAt";
                Class type = Long.TYPE;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                builder.J = new o3.b.q.l() {
                    @Override
                    public void a(Object object, long value) {
                        ((Playlist2) object).updateAt = value;
                    }

                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).updateAt = (Long) value;
                    }

                    @Override
                    public long c(Object object) {
                        return ((Playlist2) object).updateAt;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).updateAt;
                    }
                };
                builder.K = "getUpdateAt";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).updateAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).updateAtState;
                    }
                };
                UPDATE_AT = new o3.b.p.g(builder);
            }
            {
                String name = "operation";
                Class type = Integer.TYPE;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                // Same pattern for an int column: the Object overload unboxes an Integer, so a
                // null value throws NullPointerException and leaves operation unchanged.
                builder.J = new o3.b.q.k_2() {
                    @Override
                    public void a(Object object, int value) {
                        ((Playlist2) object).operation = value;
                    }

                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).operation = (Integer) value;
                    }

                    @Override
                    public int e(Object object) {
                        return ((Playlist2) object).operation;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).operation;
                    }
                };
                builder.K = "getOperation";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).operationState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).operationState;
                    }
                };
                OPERATION = new o3.b.p.g(builder);
            }
            {
                String name = "sortTs";
                Class type = Long.TYPE;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                builder.J = new o3.b.q.l() {
                    @Override
                    public void a(Object object, long value) {
                        ((Playlist2) object).sortTs = value;
                    }

                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).sortTs = (Long) value;
                    }

                    @Override
                    public long c(Object object) {
                        return ((Playlist2) object).sortTs;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTs;
                    }
                };
                builder.K = "getSortTs";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).sortTsState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsState;
                    }
                };
                SORT_TS = new o3.b.p.g(builder);
            }
            {
                String name = "sortTsAt";
                Class type = Long.TYPE;
                o3.b.p.b builder = new o3.b.p.b(name, type);
                builder.y = false;
                builder.w = false;
                builder.u = false;
                builder.x = false;
                builder.s = false;
                builder.J = new o3.b.q.l() {
                    @Override
                    public void a(Object object, long value) {
                        ((Playlist2) object).sortTsAt = value;
                    }

                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).sortTsAt = (Long) value;
                    }

                    @Override
                    public long c(Object object) {
                        return ((Playlist2) object).sortTsAt;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsAt;
                    }
                };
                builder.K = "getSortTsAt";
                builder.L = new o3.b.q.t() {
                    @Override
                    public void a(Object object, Object value) {
                        ((Playlist2) object).sortTsAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsAtState;
                    }
                };
                SORT_TS_AT = new o3.b.p.g(builder);
            }
            {
                o3.b.p.m builder = new o3.b.p.m(Playlist2.class, "playlist_table");
                builder.b = SyncRecordBase.class;
                builder.d_5 = true;
                builder.g = false;
                builder.f = false;
                builder.e = false;
                builder.h = false;
                // Factory that returns a new, empty Playlist2 on every call, with numeric fields
                // at 0 and strings at null. Constructing an instance creates its proxy from TYPE,
                // so this must not run inside the static block before TYPE is assigned, or the
                // proxy would get a null type.
                builder.l = new o3.b.u.f.d_2() {
                    @Override
                    public Object get() {
                        return new Playlist2();
                    }
                };
                // Maps an entity to its own proxy. Passing any other class throws
                // ClassCastException.
                builder.m = new o3.b.u.f.b() {
                    @Override
                    public Object apply(Object object) { return ((Playlist2) object).proxy;}
                };
                // Must match the index name given to EID and NAME.
                builder.p = new String[]{"playlist_index"};
                {
                    // Every attribute must be added here. One that is left out is still declared
                    // as a constant but does not become part of TYPE.
                    builder.j.add(EID);
                    builder.j.add(UPDATE_AT);
                    builder.j.add(CREATE_AT);
                    builder.j.add(OPERATION);
                    builder.j.add(NAME);
                    builder.j.add(CID);
                    builder.j.add(SORT_TS);
                    builder.j.add(SORT_TS_AT);
                }

                TYPE = new o3.b.p.i(builder);
            }

        }

        /**
         * The cast on null is legal because TYPE is static: it compiles to Playlist2.TYPE and
         * never dereferences null. Instance fields are set up only after the static block has
         * finished, so TYPE is already assigned when each instance builds its proxy.
         */
        public final transient o3.b.q.f<Playlist2> proxy = new o3.b.q.f(this, ((Playlist2) null).TYPE);

        /**
         * Reads the value through proxy instead of the cid field. The result may be null because a
         * String is not unboxed.
         */
        public String getCid() {
            return (String) proxy.b(CID);
        }

        public String getEid() {
            return (String) proxy.b(EID);
        }

        public String getName() {
            return (String) proxy.b(NAME);
        }

        /**
         * The result is unboxed to int, so proxy must not yield null for OPERATION, or this throws
         * NullPointerException.
         */
        public int getOperation() {
            return (Integer) proxy.b(OPERATION);
        }

        public void setCid(String cid) {
            proxy.a(CID, cid, PropertyState.MODIFIED);
        }

        public void setCreateAt(long createAt) {
            // The long is boxed to Long before it is passed on with PropertyState.MODIFIED.
            proxy.a(CREATE_AT, (Long) createAt, PropertyState.MODIFIED);
        }

        public void setEid(String eid) {
            proxy.a(EID, eid, PropertyState.MODIFIED);
        }

        public void setSortTs(long sortTs) {
            proxy.a(SORT_TS, (Long) sortTs, PropertyState.MODIFIED);
        }

        public void setName(String name) {
            proxy.a(NAME, name, PropertyState.MODIFIED);
        }

        public void setOperation(int operation) {
            proxy.a(OPERATION, (Integer) operation, PropertyState.MODIFIED);
        }

        public void setSortTsAt(long sortTsAt) {
            proxy.a(SORT_TS_AT, (Long) sortTsAt, PropertyState.MODIFIED);
        }

        public void setUpdateAt(long updateAt) {
            proxy.a(UPDATE_AT, (Long) updateAt, PropertyState.MODIFIED);
        }

        @Override
        public boolean equals(Object obj) {
            // equals and hashCode both delegate to proxy, which keeps them consistent with each
            // other. A null argument or another class gives false.
            return obj instanceof Playlist2 && ((Playlist2) obj).proxy.equals(this.proxy);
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
