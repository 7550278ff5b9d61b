/*
 * Defines the requery entity for "listening_record_table". Each row has a string uuid key, item
 * and sub-item id strings, int type and state, and long startTime, endTime, duration, saving and
 * timestamp. The static initializer builds one QueryAttribute per column, with accessors for the
 * private field and for its PropertyState companion, then assembles all ten into the Type TABLE.
 * Every public getter and setter goes through entityProxy instead of the fields, so requery tracks
 * state and changes. Static initialization finishes before any constructor runs, so TABLE is ready
 * when each instance's proxy is created.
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
 * Record is named as the entity's base type in the type builder below; equals, hashCode and
 * toString are all delegated to the proxy.
 */
public class ListeningRecord implements Record, Persistable {
    /**
     * One query handle per column. They appear in queries and are also the keys that the getters
     * and setters pass to entityProxy.get and set.
     */
    public static final QueryAttribute<ListeningRecord, String> UUID;
    public static final QueryAttribute<ListeningRecord, Integer> TYPE;
    public static final QueryAttribute<ListeningRecord, String> ITEM_ID;
    public static final QueryAttribute<ListeningRecord, String> SUB_ITEM_ID;
    public static final QueryAttribute<ListeningRecord, Long> START_TIME;
    public static final QueryAttribute<ListeningRecord, Long> END_TIME;
    public static final QueryAttribute<ListeningRecord, Long> DURATION;
    public static final QueryAttribute<ListeningRecord, Long> SAVING;
    public static final QueryAttribute<ListeningRecord, Long> TIMESTAMP;
    public static final QueryAttribute<ListeningRecord, Integer> STATE;
    /**
     * Built last in the static block. DatabaseModel registers it, and every instance's entityProxy
     * is bound to it.
     */
    public static final Type<ListeningRecord> TABLE;
    /**
     * Each field holds the PropertyState requery keeps for one column. It is read and written only
     * through that column's state accessor below, and the setters set it to MODIFIED.
     */
    public PropertyState uuidState;
    public PropertyState typeState;
    public PropertyState itemIdState;
    public PropertyState subItemIdState;
    public PropertyState startTimeState;
    public PropertyState endTimeState;
    public PropertyState durationState;
    public PropertyState savingState;
    public PropertyState timestampState;
    public PropertyState stateState;
    /**
     * Raw column values. The Property accessors registered below read and write them directly,
     * while application code uses the proxy-backed getters and setters.
     */
    private String uuid;
    private int type;
    private String itemId;
    private String subItemId;
    private long startTime;
    private long endTime;
    private long duration;
    private long saving;
    private long timestamp;
    private int state;
    /**
     * The instance initializer uses TABLE, which is already built because static initialization
     * ran first. The field is transient, so Java serialization skips the proxy, and final, so
     * every method sees the same proxy.
     */
    public final transient EntityProxy<ListeningRecord> entityProxy = new EntityProxy(this, TABLE);

    // Column metadata: value accessor, getter name, state accessor and flags per attribute
    static {
        // Each column follows the same pattern: a value accessor for the field, the getter name, a
        // state accessor for the matching PropertyState field, then flags, and build() yields the
        // final QueryAttribute.
        AttributeBuilder uuidBuilder = new AttributeBuilder<>("uuid", String.class);
        uuidBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).uuid = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).uuid;
            }
        });
        // The property name recorded is the public getter that exposes this column.
        uuidBuilder.setPropertyName("getUuid");
        uuidBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).uuidState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).uuidState;
            }
        });
        // uuid is the primary key and is not generated, so the application must set it before
        // insert. It is declared nullable, and none of the ten columns is unique or lazy.
        uuidBuilder.setKey(true);
        uuidBuilder.setGenerated(false);
        uuidBuilder.setReadOnly(false);
        uuidBuilder.setLazy(false);
        uuidBuilder.setNullable(true);
        uuidBuilder.setUnique(false);
        UUID = uuidBuilder.build();
        // For a primitive int column, the IntProperty lets requery use setInt/getInt without
        // boxing. The Object set/get pair converts to and from Integer for generic callers.
        AttributeBuilder typeBuilder = new AttributeBuilder<>("type", Integer.TYPE);
        typeBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int value) {
                ((ListeningRecord) obj).type = value;
            }

            // Unboxing here means a null value throws NullPointerException; the column is declared
            // non-nullable to match the primitive field.
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).type = ((Integer) value).intValue();
            }

            @Override
            public int getInt(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).type;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Integer.valueOf(((ListeningRecord) listeningRecord).type);
            }
        });
        typeBuilder.setPropertyName("getType");
        typeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).typeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).typeState;
            }
        });
        typeBuilder.setGenerated(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setLazy(false);
        typeBuilder.setNullable(false);
        typeBuilder.setUnique(false);
        TYPE = typeBuilder.build();
        // itemId and subItemId are the only nullable columns besides uuid; a null stays null in
        // the String field.
        AttributeBuilder itemIdBuilder = new AttributeBuilder<>("itemId", String.class);
        itemIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).itemId = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).itemId;
            }
        });
        itemIdBuilder.setPropertyName("getItemId");
        itemIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).itemIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).itemIdState;
            }
        });
        itemIdBuilder.setGenerated(false);
        itemIdBuilder.setReadOnly(false);
        itemIdBuilder.setLazy(false);
        itemIdBuilder.setNullable(true);
        itemIdBuilder.setUnique(false);
        ITEM_ID = itemIdBuilder.build();
        AttributeBuilder subItemIdBuilder = new AttributeBuilder<>("subItemId", String.class);
        subItemIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).subItemId = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).subItemId;
            }
        });
        subItemIdBuilder.setPropertyName("getSubItemId");
        subItemIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).subItemIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).subItemIdState;
            }
        });
        subItemIdBuilder.setGenerated(false);
        subItemIdBuilder.setReadOnly(false);
        subItemIdBuilder.setLazy(false);
        subItemIdBuilder.setNullable(true);
        subItemIdBuilder.setUnique(false);
        SUB_ITEM_ID = subItemIdBuilder.build();
        // Long columns follow the same scheme with LongProperty and Long.TYPE: setLong/getLong
        // skip boxing, set/get go through Long, and nullable is false because a long field cannot
        // be null.
        AttributeBuilder startTimeBuilder = new AttributeBuilder<>("startTime", Long.TYPE);
        startTimeBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((ListeningRecord) obj).startTime = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).startTime = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).startTime;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).startTime);
            }
        });
        startTimeBuilder.setPropertyName("getStartTime");
        startTimeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).startTimeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).startTimeState;
            }
        });
        startTimeBuilder.setGenerated(false);
        startTimeBuilder.setReadOnly(false);
        startTimeBuilder.setLazy(false);
        startTimeBuilder.setNullable(false);
        startTimeBuilder.setUnique(false);
        START_TIME = startTimeBuilder.build();
        AttributeBuilder endTimeBuilder = new AttributeBuilder<>("endTime", Long.TYPE);
        endTimeBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((ListeningRecord) obj).endTime = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).endTime = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).endTime;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).endTime);
            }
        });
        endTimeBuilder.setPropertyName("getEndTime");
        endTimeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).endTimeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).endTimeState;
            }
        });
        endTimeBuilder.setGenerated(false);
        endTimeBuilder.setReadOnly(false);
        endTimeBuilder.setLazy(false);
        endTimeBuilder.setNullable(false);
        endTimeBuilder.setUnique(false);
        END_TIME = endTimeBuilder.build();
        // duration is stored as its own column. Nothing in this class derives it from startTime
        // and endTime, so callers keep these values consistent themselves.
        AttributeBuilder durationBuilder = new AttributeBuilder<>("duration", Long.TYPE);
        durationBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((ListeningRecord) obj).duration = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).duration = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).duration;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).duration);
            }
        });
        durationBuilder.setPropertyName("getDuration");
        durationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).durationState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).durationState;
            }
        });
        durationBuilder.setGenerated(false);
        durationBuilder.setReadOnly(false);
        durationBuilder.setLazy(false);
        durationBuilder.setNullable(false);
        durationBuilder.setUnique(false);
        DURATION = durationBuilder.build();
        AttributeBuilder savingBuilder = new AttributeBuilder<>("saving", Long.TYPE);
        savingBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((ListeningRecord) obj).saving = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).saving = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).saving;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).saving);
            }
        });
        savingBuilder.setPropertyName("getSaving");
        savingBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).savingState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).savingState;
            }
        });
        savingBuilder.setGenerated(false);
        savingBuilder.setReadOnly(false);
        savingBuilder.setLazy(false);
        savingBuilder.setNullable(false);
        savingBuilder.setUnique(false);
        SAVING = savingBuilder.build();
        AttributeBuilder timestampBuilder = new AttributeBuilder<>("timestamp", Long.TYPE);
        timestampBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long value) {
                ((ListeningRecord) obj).timestamp = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).timestamp = ((Long) value).longValue();
            }

            @Override
            public long getLong(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).timestamp;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).timestamp);
            }
        });
        timestampBuilder.setPropertyName("getTimestamp");
        timestampBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).timestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).timestampState;
            }
        });
        timestampBuilder.setGenerated(false);
        timestampBuilder.setReadOnly(false);
        timestampBuilder.setLazy(false);
        timestampBuilder.setNullable(false);
        timestampBuilder.setUnique(false);
        TIMESTAMP = timestampBuilder.build();
        // state uses the same int scheme as type, with IntProperty and Integer.TYPE, and is
        // non-nullable.
        AttributeBuilder stateBuilder = new AttributeBuilder<>("state", Integer.TYPE);
        stateBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int value) {
                ((ListeningRecord) obj).state = value;
            }

            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).state = ((Integer) value).intValue();
            }

            @Override
            public int getInt(Object lrec) {
                return ((ListeningRecord) lrec).state;
            }

            @Override
            public Object get(Object lrec) {
                return Integer.valueOf(((ListeningRecord) lrec).state);
            }
        });
        stateBuilder.setPropertyName("getState");
        stateBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object value) {
                ((ListeningRecord) obj).stateState = (PropertyState) value;
            }

            @Override
            public Object get(Object lrec) {
                return ((ListeningRecord) lrec).stateState;
            }
        });
        stateBuilder.setGenerated(false);
        stateBuilder.setReadOnly(false);
        stateBuilder.setLazy(false);
        stateBuilder.setNullable(false);
        stateBuilder.setUnique(false);
        STATE = stateBuilder.build();
        // The second argument is the SQL table name; the Java class and table name differ.
        TypeBuilder c = new TypeBuilder<>(ListeningRecord.class, "listening_record_table");
        c.setBaseType(Record.class);
        // The type is cacheable and mutable. Stateless false means per-column PropertyState is
        // tracked through the state accessors above.
        c.setCacheable(true);
        c.setImmutable(false);
        c.setReadOnly(false);
        c.setStateless(false);
        c.setView(false);
        // requery uses this factory when it needs a fresh instance, for example when a query
        // result row is materialized.
        c.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new ListeningRecord();
            }
        });
        // Maps any instance to its own entityProxy, so requery reaches the same proxy that the
        // getters and setters use.
        c.setProxyProvider(new Function() {
            @Override
            public Object apply(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).entityProxy;
            }
        });
        // All ten attributes are registered once each. The order differs from declaration order.
        c.addAttribute(START_TIME);
        c.addAttribute(SUB_ITEM_ID);
        c.addAttribute(END_TIME);
        c.addAttribute(SAVING);
        c.addAttribute(TIMESTAMP);
        c.addAttribute(ITEM_ID);
        c.addAttribute(STATE);
        c.addAttribute(UUID);
        c.addAttribute(TYPE);
        c.addAttribute(DURATION);
        TABLE = c.build();
    }

    /**
     * Reads through the proxy, not the field, then unboxes the returned Long; a null from the
     * proxy would throw NullPointerException at longValue().
     */
    public long getDuration() {
        return ((Long) this.entityProxy.get(DURATION)).longValue();
    }

    /**
     * Every setter passes PropertyState.MODIFIED. The proxy stores the value through the
     * registered Property and marks the column changed, so a later update includes it.
     */
    public void setState(int value) {
        this.entityProxy.set(STATE, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setDuration(long value) {
        this.entityProxy.set(DURATION, Long.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * Returns the proxy's value unchanged, which may be null because itemId is nullable.
     */
    public String getItemId() {
        return (String) this.entityProxy.get(ITEM_ID);
    }

    public void setEndTime(long value) {
        this.entityProxy.set(END_TIME, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getStartTime() {
        return ((Long) this.entityProxy.get(START_TIME)).longValue();
    }

    public String getSubItemId() {
        return (String) this.entityProxy.get(SUB_ITEM_ID);
    }

    /**
     * Like the other primitive getters, this casts the proxy value to a wrapper and unboxes it.
     */
    public int getType() {
        return ((Integer) this.entityProxy.get(TYPE)).intValue();
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the two proxies. Two ListeningRecord objects compare equal
        // exactly when their proxies do, and never to objects of other classes.
        return (o instanceof ListeningRecord) && ((ListeningRecord) o).entityProxy.equals(this.entityProxy);
    }

    public String getUuid() {
        return (String) this.entityProxy.get(UUID);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so the equals/hashCode contract holds as far as
        // EntityProxy's own methods keep it.
        return this.entityProxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy.
        return this.entityProxy.toString();
    }

    /**
     * uuid is the key and declared nullable, so a null passes through to the proxy unchanged.
     */
    public void setUuid(String value) {
        this.entityProxy.set(UUID, value, PropertyState.MODIFIED);
    }

    public void setType(int value) {
        this.entityProxy.set(TYPE, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setItemId(String value) {
        this.entityProxy.set(ITEM_ID, value, PropertyState.MODIFIED);
    }

    public void setSubItemId(String value) {
        this.entityProxy.set(SUB_ITEM_ID, value, PropertyState.MODIFIED);
    }

    /**
     * startTime, endTime and duration are set independently; no setter updates another column.
     */
    public void setStartTime(long value) {
        this.entityProxy.set(START_TIME, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getEndTime() {
        return ((Long) this.entityProxy.get(END_TIME)).longValue();
    }

    public long getSaving() {
        return ((Long) this.entityProxy.get(SAVING)).longValue();
    }

    /**
     * saving is a plain long with no range checks; any value, including negatives, is stored.
     */
    public void setSaving(long value) {
        this.entityProxy.set(SAVING, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getTimestamp() {
        return ((Long) this.entityProxy.get(TIMESTAMP)).longValue();
    }

    public void setTimestamp(long value) {
        this.entityProxy.set(TIMESTAMP, Long.valueOf(value), PropertyState.MODIFIED);
    }

    /**
     * Unboxes the proxy's Integer, the same as getType.
     */
    public int getState() {
        return ((Integer) this.entityProxy.get(STATE)).intValue();
    }
}
