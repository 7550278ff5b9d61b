/*
 * Describes one play-history row to requery through Columns, the same way as FollowedTopic: five
 * attributes map eid, cid, operation and the two timestamps to slots 0 to 4, with eid as the key,
 * and TYPE is built from them. The attributes sit above TYPE because static fields initialise in
 * textual order. All getters and setters pass through the instance proxy, which reads and writes
 * the arrays by index.
 */
package app.sync.entity;

import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Supplier;

/**
 * Entity for "histories_table": one row per played episode, synced as table "ep_his". Setters go
 * through the proxy and mark the value MODIFIED, as in the generated entities.
 */
public class HistoryEntry implements Columns.Row {
    public static final QueryAttribute<HistoryEntry, String> EID = Columns.attribute("eid", String.class, 0, "getEid", true);
    public static final QueryAttribute<HistoryEntry, String> CID = Columns.attribute("cid", String.class, 1, "getCid", false);
    public static final QueryAttribute<HistoryEntry, Integer> OPERATION = Columns.attribute("operation", Integer.class, 2, "getOperation", false);
    public static final QueryAttribute<HistoryEntry, Long> CREATE_AT = Columns.attribute("createAt", Long.class, 3, "getCreateAt", false);
    public static final QueryAttribute<HistoryEntry, Long> UPDATE_AT = Columns.attribute("updateAt", Long.class, 4, "getUpdateAt", false);
    public static final Type<HistoryEntry> TYPE = Columns.type(HistoryEntry.class, "histories_table",
            new Supplier<HistoryEntry>() {
                @Override
                public HistoryEntry get() {
                    return new HistoryEntry();
                }
            }, EID, CID, OPERATION, CREATE_AT, UPDATE_AT);

    /**
     * Both ids start null and the rest at zero. The Integer and Long boxes must match the
     * attributes, or the int and long getters fail on the cast.
     */
    final Object[] values = {null, null, 0, 0L, 0L};
    final PropertyState[] states = new PropertyState[5];
    /**
     * Created with TYPE for each instance, so TYPE must already exist. Being transient excludes it
     * from Java serialisation.
     */
    public final transient EntityProxy<HistoryEntry> proxy = new EntityProxy<>(this, TYPE);

    public String getEid() {
        return proxy.get(EID);
    }

    public void setEid(String eid) {
        // Setters mark the state MODIFIED rather than writing the array directly, so requery sees
        // the change.
        proxy.set(EID, eid, PropertyState.MODIFIED);
    }

    public String getCid() {
        return proxy.get(CID);
    }

    public void setCid(String cid) {
        proxy.set(CID, cid, PropertyState.MODIFIED);
    }

    public int getOperation() {
        // A null stored through the nullable operation column would throw NullPointerException on
        // unboxing here.
        return proxy.get(OPERATION);
    }

    public void setOperation(int operation) {
        proxy.set(OPERATION, operation, PropertyState.MODIFIED);
    }

    public long getCreateAt() {
        return proxy.get(CREATE_AT);
    }

    public void setCreateAt(long createAt) {
        proxy.set(CREATE_AT, createAt, PropertyState.MODIFIED);
    }

    public long getUpdateAt() {
        return proxy.get(UPDATE_AT);
    }

    public void setUpdateAt(long updateAt) {
        proxy.set(UPDATE_AT, updateAt, PropertyState.MODIFIED);
    }

    @Override
    public Object[] values() {
        return values;
    }

    @Override
    public PropertyState[] states() {
        return states;
    }

    @Override
    public EntityProxy proxy() {
        return proxy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HistoryEntry && ((HistoryEntry) obj).proxy.equals(proxy);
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
