/*
 * Maps a playlist record to the requery table "playlist_table". A static initializer declares each
 * column's metadata and field accessors before any instance exists. It builds eight
 * QueryAttributes, then a Type that lists them, a factory for materializing rows and a provider
 * that hands requery each instance's EntityProxy. Every public getter and setter goes through that
 * proxy rather than the private fields, and setters tag their value MODIFIED so the proxy tracks
 * which columns changed. The eid and name columns share the index "playlist_index", which the type
 * declares unique, so each eid and name pair can be stored once.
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
 * Extends SyncRecordBase, which the type metadata below also names as base type, and implements
 * requery's Persistable marker so entity stores accept instances.
 */
public class Playlist2 extends SyncRecordBase implements Persistable {

/**
 * Each static QueryAttribute is assigned exactly once in the static block below, and queries use
 * it as a typed column reference, e.g. EID.eq(value).
 */
public static final QueryAttribute<Playlist2, Long> CREATE_AT;

public static final QueryAttribute<Playlist2, String> EID;

public static final QueryAttribute<Playlist2, Long> SORT_TS;

public static final QueryAttribute<Playlist2, String> NAME;

public static final QueryAttribute<Playlist2, String> CID;

public static final QueryAttribute<Playlist2, Integer> OPERATION;

public static final QueryAttribute<Playlist2, Long> SORT_TS_AT;

public static final QueryAttribute<Playlist2, Long> UPDATE_AT;

/**
 * Assigned in the last inner block of the static initializer, because the TypeBuilder needs the
 * finished attribute objects.
 */
public static final Type<Playlist2> TYPE;
/**
 * Raw column values. The fields are private, so outside this class they are reached only through
 * the proxy and the Property accessors registered in the static block.
 */
private String cid;

private long createAt;

private String eid;

private long sortTs;

private String name;

private int operation;

private long sortTsAt;

private long updateAt;
/**
 * Per-column PropertyState slots that the proxy reads and writes through the setPropertyState
 * accessors, e.g. cidState becomes MODIFIED after setCid.
 */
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
                // Column "playlist_eid" backs the eid field. It is a non-null key column indexed
                // under "playlist_index", and it is not unique alone; uniqueness comes from the
                // table-level index that it shares with name.
                String name = "playlist_eid";
                Class type = String.class;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setIndexNames(new String[]{"playlist_index"});
                builder.setIndexed(true);
                builder.setKey(true);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                // Direct field access that the proxy uses to store a loaded value or read the
                // current one. The cast assumes a String, and a null passes straight through to
                // the field.
                builder.setProperty(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).eid = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).eid;
                    }
                });
                // Registers the accessor name under which requery exposes this attribute.
                builder.setPropertyName("getEid");
                // State accessor that lets the proxy record in eidState whether eid was loaded or
                // modified.
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).eidState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).eidState;
                    }
                });
                EID = builder.build();
            }
            {
                // Uses the same key and index settings as eid, so (playlist_eid, playlist_name)
                // forms the composite key; rows with eid "a" and names "x" and "y" are two
                // separate playlists.
                String name = "playlist_name";
                Class type = String.class;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setIndexNames(new String[]{"playlist_index"});
                builder.setIndexed(true);
                builder.setKey(true);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).name = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).name;
                    }
                });
                builder.setPropertyName("getName");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).nameState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).nameState;
                    }
                });
                NAME = builder.build();
            }
            {
                // cid is the only nullable column in this type and carries no key, index or unique
                // flag.
                String name = "cid";
                Class type = String.class;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(true);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).cid = (String) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).cid;
                    }
                });
                builder.setPropertyName("getCid");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).cidState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).cidState;
                    }
                });
                CID = builder.build();
            }
            {
                // Primitive long column. LongProperty adds setLong and getLong so the proxy can
                // move the value without boxing, while set and get serve the boxed path.
                String name = "createAt";
                Class type = Long.TYPE;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new LongProperty() {
                    @Override
                    public void setLong(Object object, long value) {
                        ((Playlist2) object).createAt = value;
                    }

                    // Unboxes the Long directly; the column is declared non-null, and a null value
                    // here would throw NullPointerException.
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).createAt = (Long) value;
                    }

                    @Override
                    public long getLong(Object object) {
                        return ((Playlist2) object).createAt;
                    }

                    @Override
                    public Object get(Object object) {
                        // Autoboxes the primitive field to Long for callers of the generic get.
                        return ((Playlist2) object).createAt;
                    }
                });
                builder.setPropertyName("getCreateAt");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).createAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).createAtState;
                    }
                });
                CREATE_AT = builder.build();
            }
            {
                // Same non-null primitive long shape as createAt, but stored in its own column and
                // written only through setUpdateAt or the proxy.
                String name = "updateAt";
                Class type = Long.TYPE;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new LongProperty() {
                    @Override
                    public void setLong(Object object, long value) {
                        ((Playlist2) object).updateAt = value;
                    }

                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).updateAt = (Long) value;
                    }

                    @Override
                    public long getLong(Object object) {
                        return ((Playlist2) object).updateAt;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).updateAt;
                    }
                });
                builder.setPropertyName("getUpdateAt");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).updateAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).updateAtState;
                    }
                });
                UPDATE_AT = builder.build();
            }
            {
                // Primitive int column. IntProperty mirrors LongProperty, with setInt and getInt
                // for the unboxed path.
                String name = "operation";
                Class type = Integer.TYPE;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new IntProperty() {
                    @Override
                    public void setInt(Object object, int value) {
                        ((Playlist2) object).operation = value;
                    }

                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).operation = (Integer) value;
                    }

                    @Override
                    public int getInt(Object object) {
                        return ((Playlist2) object).operation;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).operation;
                    }
                });
                builder.setPropertyName("getOperation");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).operationState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).operationState;
                    }
                });
                OPERATION = builder.build();
            }
            {
                // Non-null long column for sortTs, built with the same accessor pattern as the
                // other long columns.
                String name = "sortTs";
                Class type = Long.TYPE;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new LongProperty() {
                    @Override
                    public void setLong(Object object, long value) {
                        ((Playlist2) object).sortTs = value;
                    }

                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).sortTs = (Long) value;
                    }

                    @Override
                    public long getLong(Object object) {
                        return ((Playlist2) object).sortTs;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTs;
                    }
                });
                builder.setPropertyName("getSortTs");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).sortTsState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsState;
                    }
                });
                SORT_TS = builder.build();
            }
            {
                // sortTsAt gets its own non-null long column next to sortTs; nothing here ties the
                // two values together.
                String name = "sortTsAt";
                Class type = Long.TYPE;
                AttributeBuilder builder = new AttributeBuilder(name, type);
                builder.setUnique(false);
                builder.setNullable(false);
                builder.setLazy(false);
                builder.setReadOnly(false);
                builder.setGenerated(false);
                builder.setProperty(new LongProperty() {
                    @Override
                    public void setLong(Object object, long value) {
                        ((Playlist2) object).sortTsAt = value;
                    }

                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).sortTsAt = (Long) value;
                    }

                    @Override
                    public long getLong(Object object) {
                        return ((Playlist2) object).sortTsAt;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsAt;
                    }
                });
                builder.setPropertyName("getSortTsAt");
                builder.setPropertyState(new Property() {
                    @Override
                    public void set(Object object, Object value) {
                        ((Playlist2) object).sortTsAtState = (PropertyState) value;
                    }

                    @Override
                    public Object get(Object object) {
                        return ((Playlist2) object).sortTsAtState;
                    }
                });
                SORT_TS_AT = builder.build();
            }
            {
                // Registers the entity under "playlist_table" with SyncRecordBase as base type. It
                // is cacheable, so requery may keep loaded instances, and it is not stateless, so
                // the proxy keeps the PropertyState slots above.
                TypeBuilder builder = new TypeBuilder(Playlist2.class, "playlist_table");
                builder.setBaseType(SyncRecordBase.class);
                builder.setCacheable(true);
                builder.setImmutable(false);
                builder.setReadOnly(false);
                builder.setStateless(false);
                builder.setView(false);
                // Factory called when requery materializes a row; the no-arg constructor's field
                // initializer creates the proxy before any attribute is set.
                builder.setFactory(new Supplier() {
                    @Override
                    public Object get() {
                        return new Playlist2();
                    }
                });
                // Returns the proxy owned by the given instance, through which requery reads and
                // writes every attribute.
                builder.setProxyProvider(new Function() {
                    @Override
                    public Object apply(Object object) { return ((Playlist2) object).proxy;}
                });
                // Marks the shared index "playlist_index" as unique. Storing a second row with the
                // same eid and name as an existing one violates it.
                builder.setTableUniqueIndexes(new String[]{"playlist_index"});
                {
                    // Each attribute constant must already be built, which is why this block runs
                    // after the eight attribute blocks.
                    builder.addAttribute(EID);
                    builder.addAttribute(UPDATE_AT);
                    builder.addAttribute(CREATE_AT);
                    builder.addAttribute(OPERATION);
                    builder.addAttribute(NAME);
                    builder.addAttribute(CID);
                    builder.addAttribute(SORT_TS);
                    builder.addAttribute(SORT_TS_AT);
                }

                TYPE = builder.build();
            }

        }

        /**
         * TYPE is static, so reading it through a null-cast expression does not dereference null.
         * The initializer runs on each construction, after class initialization has built TYPE.
         */
        public final transient EntityProxy<Playlist2> proxy = new EntityProxy(this, ((Playlist2) null).TYPE);

        public String getCid() {
            // Reads through the proxy, which can fetch the value via the registered Property, and
            // casts the result to String.
            return (String) proxy.get(CID);
        }

        public String getEid() {
            // Goes through the proxy like every other getter, so the attribute's load state is
            // respected.
            return (String) proxy.get(EID);
        }

        public String getName() {
            return (String) proxy.get(NAME);
        }

        public int getOperation() {
            // Casts to Integer and auto-unboxes to int; a null from the proxy would throw
            // NullPointerException.
            return (Integer) proxy.get(OPERATION);
        }

        /** The time columns read through proxy too, so Kotlin's `createAt = ...` goes to the setters below (the fields are private). */
        public long getCreateAt() {
            return (Long) proxy.get(CREATE_AT);
        }

        public long getSortTs() {
            // The cast to Long is auto-unboxed to the long return type.
            return (Long) proxy.get(SORT_TS);
        }

        public long getSortTsAt() {
            return (Long) proxy.get(SORT_TS_AT);
        }

        public long getUpdateAt() {
            return (Long) proxy.get(UPDATE_AT);
        }

        public void setCid(String cid) {
            // Passing MODIFIED makes the proxy record that state in cidState through the
            // registered state accessor.
            proxy.set(CID, cid, PropertyState.MODIFIED);
        }

        public void setCreateAt(long createAt) {
            // The cast boxes the primitive into the Long type the attribute was declared with.
            proxy.set(CREATE_AT, (Long) createAt, PropertyState.MODIFIED);
        }

        public void setEid(String eid) {
            // Changes a key column; the new eid together with the current name must stay unique
            // under "playlist_index".
            proxy.set(EID, eid, PropertyState.MODIFIED);
        }

        public void setSortTs(long sortTs) {
            proxy.set(SORT_TS, (Long) sortTs, PropertyState.MODIFIED);
        }

        public void setName(String name) {
            proxy.set(NAME, name, PropertyState.MODIFIED);
        }

        public void setOperation(int operation) {
            // Boxes the int to Integer, matching the attribute's declared type.
            proxy.set(OPERATION, (Integer) operation, PropertyState.MODIFIED);
        }

        public void setSortTsAt(long sortTsAt) {
            proxy.set(SORT_TS_AT, (Long) sortTsAt, PropertyState.MODIFIED);
        }

        public void setUpdateAt(long updateAt) {
            proxy.set(UPDATE_AT, (Long) updateAt, PropertyState.MODIFIED);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality delegates to the proxies, and an object of any other class is never equal.
            return obj instanceof Playlist2 && ((Playlist2) obj).proxy.equals(this.proxy);
        }

        @Override
        public int hashCode() {
            // Delegates to the proxy, which keeps the hash consistent with equals.
            return proxy.hashCode();
        }

        @Override
        public String toString() {
            // The text comes entirely from the proxy's own toString.
            return proxy.toString();
        }

        }
