package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "listening_record_table". Each column has a public field, a PropertyState field and a
 * static attribute built in the static block below. The three must stay in step, because the
 * accessors there read and write these fields by name.
 */
public class ListeningRecord implements Record, o3.b.i {
    public static final o3.b.p.j<ListeningRecord, String> UUID;
    public static final o3.b.p.j<ListeningRecord, Integer> TYPE;
    public static final o3.b.p.j<ListeningRecord, String> ITEM_ID;
    public static final o3.b.p.j<ListeningRecord, String> SUB_ITEM_ID;
    public static final o3.b.p.j<ListeningRecord, Long> START_TIME;
    public static final o3.b.p.j<ListeningRecord, Long> END_TIME;
    public static final o3.b.p.j<ListeningRecord, Long> DURATION;
    public static final o3.b.p.j<ListeningRecord, Long> SAVING;
    public static final o3.b.p.j<ListeningRecord, Long> TIMESTAMP;
    public static final o3.b.p.j<ListeningRecord, Integer> STATE;
    public static final o3.b.p.l<ListeningRecord> TABLE;
    /**
     * One PropertyState per column, written through the state accessors below. This class's
     * setters mark their column MODIFIED.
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
     * Primitive fields start at 0 and Strings at null until the proxy or an accessor assigns them.
     */
    public String uuid;
    public int type;
    public String itemId;
    public String subItemId;
    public long startTime;
    public long endTime;
    public long duration;
    public long saving;
    public long timestamp;
    public int state;
    /**
     * Built per instance from TABLE. The static block has finished before any constructor runs, so
     * TABLE is already set here. transient keeps the proxy out of Java serialization.
     */
    public final transient o3.b.q.f<ListeningRecord> entityProxy = new o3.b.q.f(this, TABLE);

    // Column metadata: value accessor, getter name, state accessor and flags per attribute
    static {
        // uuid is the only attribute here with q set true. uuid, itemId and subItemId are the only
        // ones with w true.
        o3.b.p.b uuidBuilder = new o3.b.p.b<>("uuid", String.class);
        // Reads and writes the raw field directly, so nothing here changes uuidState.
        uuidBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).uuid = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).uuid;
            }
        };
        // Must match the getter's name exactly. Renaming getUuid without changing this string puts
        // the two out of step.
        uuidBuilder.K = "getUuid";
        uuidBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).uuidState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).uuidState;
            }
        };
        uuidBuilder.q = true;
        uuidBuilder.s = false;
        uuidBuilder.x = false;
        uuidBuilder.u = false;
        uuidBuilder.w = true;
        uuidBuilder.y = false;
        UUID = new o3.b.p.g<>(uuidBuilder);
        // Integer.TYPE marks a primitive int column, not a nullable Integer.
        o3.b.p.b typeBuilder = new o3.b.p.b<>("type", Integer.TYPE);
        // The int overloads avoid boxing. The Object overload unboxes, so a null value throws
        // NullPointerException and a non-Integer throws ClassCastException.
        typeBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int value) {
                ((ListeningRecord) obj).type = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).type = ((Integer) value).intValue();
            }

            @Override
            public int e(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).type;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Integer.valueOf(((ListeningRecord) listeningRecord).type);
            }
        };
        typeBuilder.K = "getType";
        typeBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).typeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).typeState;
            }
        };
        typeBuilder.s = false;
        typeBuilder.x = false;
        typeBuilder.u = false;
        typeBuilder.w = false;
        typeBuilder.y = false;
        TYPE = new o3.b.p.g<>(typeBuilder);
        o3.b.p.b itemIdBuilder = new o3.b.p.b<>("itemId", String.class);
        itemIdBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).itemId = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).itemId;
            }
        };
        itemIdBuilder.K = "getItemId";
        itemIdBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).itemIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).itemIdState;
            }
        };
        itemIdBuilder.s = false;
        itemIdBuilder.x = false;
        itemIdBuilder.u = false;
        itemIdBuilder.w = true;
        itemIdBuilder.y = false;
        ITEM_ID = new o3.b.p.g<>(itemIdBuilder);
        o3.b.p.b subItemIdBuilder = new o3.b.p.b<>("subItemId", String.class);
        subItemIdBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).subItemId = (String) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).subItemId;
            }
        };
        subItemIdBuilder.K = "getSubItemId";
        subItemIdBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).subItemIdState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).subItemIdState;
            }
        };
        subItemIdBuilder.s = false;
        subItemIdBuilder.x = false;
        subItemIdBuilder.u = false;
        subItemIdBuilder.w = true;
        subItemIdBuilder.y = false;
        SUB_ITEM_ID = new o3.b.p.g<>(subItemIdBuilder);
        // Long columns use the long accessor, with c as the primitive read. The same null and cast
        // rules apply as for the int columns.
        o3.b.p.b startTimeBuilder = new o3.b.p.b<>("startTime", Long.TYPE);
        startTimeBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((ListeningRecord) obj).startTime = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).startTime = ((Long) value).longValue();
            }

            @Override
            public long c(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).startTime;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).startTime);
            }
        };
        startTimeBuilder.K = "getStartTime";
        startTimeBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).startTimeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).startTimeState;
            }
        };
        startTimeBuilder.s = false;
        startTimeBuilder.x = false;
        startTimeBuilder.u = false;
        startTimeBuilder.w = false;
        startTimeBuilder.y = false;
        START_TIME = new o3.b.p.g<>(startTimeBuilder);
        o3.b.p.b endTimeBuilder = new o3.b.p.b<>("endTime", Long.TYPE);
        endTimeBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((ListeningRecord) obj).endTime = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).endTime = ((Long) value).longValue();
            }

            @Override
            public long c(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).endTime;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).endTime);
            }
        };
        endTimeBuilder.K = "getEndTime";
        endTimeBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).endTimeState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).endTimeState;
            }
        };
        endTimeBuilder.s = false;
        endTimeBuilder.x = false;
        endTimeBuilder.u = false;
        endTimeBuilder.w = false;
        endTimeBuilder.y = false;
        END_TIME = new o3.b.p.g<>(endTimeBuilder);
        o3.b.p.b durationBuilder = new o3.b.p.b<>("duration", Long.TYPE);
        durationBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((ListeningRecord) obj).duration = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).duration = ((Long) value).longValue();
            }

            @Override
            public long c(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).duration;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).duration);
            }
        };
        durationBuilder.K = "getDuration";
        durationBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).durationState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).durationState;
            }
        };
        durationBuilder.s = false;
        durationBuilder.x = false;
        durationBuilder.u = false;
        durationBuilder.w = false;
        durationBuilder.y = false;
        DURATION = new o3.b.p.g<>(durationBuilder);
        o3.b.p.b savingBuilder = new o3.b.p.b<>("saving", Long.TYPE);
        savingBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((ListeningRecord) obj).saving = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).saving = ((Long) value).longValue();
            }

            @Override
            public long c(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).saving;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).saving);
            }
        };
        savingBuilder.K = "getSaving";
        savingBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).savingState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).savingState;
            }
        };
        savingBuilder.s = false;
        savingBuilder.x = false;
        savingBuilder.u = false;
        savingBuilder.w = false;
        savingBuilder.y = false;
        SAVING = new o3.b.p.g<>(savingBuilder);
        o3.b.p.b timestampBuilder = new o3.b.p.b<>("timestamp", Long.TYPE);
        timestampBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long value) {
                ((ListeningRecord) obj).timestamp = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).timestamp = ((Long) value).longValue();
            }

            @Override
            public long c(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).timestamp;
            }

            @Override
            public Object get(Object listeningRecord) {
                return Long.valueOf(((ListeningRecord) listeningRecord).timestamp);
            }
        };
        timestampBuilder.K = "getTimestamp";
        timestampBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).timestampState = (PropertyState) value;
            }

            @Override
            public Object get(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).timestampState;
            }
        };
        timestampBuilder.s = false;
        timestampBuilder.x = false;
        timestampBuilder.u = false;
        timestampBuilder.w = false;
        timestampBuilder.y = false;
        TIMESTAMP = new o3.b.p.g<>(timestampBuilder);
        o3.b.p.b stateBuilder = new o3.b.p.b<>("state", Integer.TYPE);
        stateBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int value) {
                ((ListeningRecord) obj).state = value;
            }

            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).state = ((Integer) value).intValue();
            }

            @Override
            public int e(Object lrec) {
                return ((ListeningRecord) lrec).state;
            }

            @Override
            public Object get(Object lrec) {
                return Integer.valueOf(((ListeningRecord) lrec).state);
            }
        };
        stateBuilder.K = "getState";
        stateBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object value) {
                ((ListeningRecord) obj).stateState = (PropertyState) value;
            }

            @Override
            public Object get(Object lrec) {
                return ((ListeningRecord) lrec).stateState;
            }
        };
        stateBuilder.s = false;
        stateBuilder.x = false;
        stateBuilder.u = false;
        stateBuilder.w = false;
        stateBuilder.y = false;
        STATE = new o3.b.p.g<>(stateBuilder);
        // The supplier below needs the public no-argument constructor. The lookup below returns
        // entityProxy, so the table and each instance's proxy are tied together.
        o3.b.p.m c = new o3.b.p.m<>(ListeningRecord.class, "listening_record_table");
        // Record is given as the base type.
        c.b = Record.class;
        c.d_5 = true;
        c.g = false;
        c.f = false;
        c.e = false;
        c.h = false;
        c.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new ListeningRecord();
            }
        };
        c.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object listeningRecord) {
                return ((ListeningRecord) listeningRecord).entityProxy;
            }
        };
        // All ten attributes built above are added here; one left out would be missing from TABLE.
        // The order does not follow field order.
        c.j.add(START_TIME);
        c.j.add(SUB_ITEM_ID);
        c.j.add(END_TIME);
        c.j.add(SAVING);
        c.j.add(TIMESTAMP);
        c.j.add(ITEM_ID);
        c.j.add(STATE);
        c.j.add(UUID);
        c.j.add(TYPE);
        c.j.add(DURATION);
        TABLE = new o3.b.p.i<>(c);
    }

    /**
     * Reads through the proxy, not the field. Unboxing throws NullPointerException if the proxy
     * yields null.
     */
    public long getDuration() {
        return ((Long) this.entityProxy.b(DURATION)).longValue();
    }

    /**
     * Goes through the proxy and marks the column MODIFIED instead of assigning the field.
     */
    public void setState(int value) {
        this.entityProxy.a(STATE, Integer.valueOf(value), PropertyState.MODIFIED);
    }

    public void setDuration(long value) {
        this.entityProxy.a(DURATION, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public String getItemId() {
        return (String) this.entityProxy.b(ITEM_ID);
    }

    public void setEndTime(long value) {
        this.entityProxy.a(END_TIME, Long.valueOf(value), PropertyState.MODIFIED);
    }

    public long getStartTime() {
        return ((Long) this.entityProxy.b(START_TIME)).longValue();
    }

    public String getSubItemId() {
        return (String) this.entityProxy.b(SUB_ITEM_ID);
    }

    public int getType() {
        return ((Integer) this.entityProxy.b(TYPE)).intValue();
    }

    /**
     * equals and hashCode both defer to the proxy, so the two stay consistent with each other.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof ListeningRecord) && ((ListeningRecord) o).entityProxy.equals(this.entityProxy);
    }

    public String getUuid() {
        return (String) this.entityProxy.b(UUID);
    }

    @Override
    public int hashCode() {
        return this.entityProxy.hashCode();
    }

    @Override
    public String toString() {
        return this.entityProxy.toString();
    }
}
