/*
 * Describes one followed-topic row to requery through Columns: five attributes map the columns to
 * slots 0 to 4 of the values and states arrays, with the topic tag at 0 as the key, and TYPE is
 * built from them. The attribute fields are declared above TYPE because static fields initialise
 * in textual order and TYPE needs them to be non-null. Every accessor goes through the instance
 * proxy, which reaches the arrays through the attributes' properties.
 */
package app.sync.entity;

import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Supplier;

/**
 * Entity for "followed_topic_table": one row per followed topic tag, synced as table "fl_tpc". Setters go
 * through the proxy and mark the value MODIFIED, as in the generated entities.
 */
public class FollowedTopic implements Columns.Row {
    public static final QueryAttribute<FollowedTopic, String> TOPIC_TAG = Columns.attribute("topicTag", String.class, 0, "getTopicTag", true);
    public static final QueryAttribute<FollowedTopic, Integer> PRIOR = Columns.attribute("prior", Integer.class, 1, "getPrior", false);
    public static final QueryAttribute<FollowedTopic, Integer> OPERATION = Columns.attribute("operation", Integer.class, 2, "getOperation", false);
    public static final QueryAttribute<FollowedTopic, Long> CREATE_AT = Columns.attribute("createAt", Long.class, 3, "getCreateAt", false);
    public static final QueryAttribute<FollowedTopic, Long> UPDATE_AT = Columns.attribute("updateAt", Long.class, 4, "getUpdateAt", false);
    public static final Type<FollowedTopic> TYPE = Columns.type(FollowedTopic.class, "followed_topic_table",
            new Supplier<FollowedTopic>() {
                @Override
                public FollowedTopic get() {
                    return new FollowedTopic();
                }
            }, TOPIC_TAG, PRIOR, OPERATION, CREATE_AT, UPDATE_AT);

    /**
     * Slot defaults: the tag starts null, both ints at 0 and both timestamps at 0L. Each boxed
     * type must match its attribute, Integer or Long, or the getters' casts fail.
     */
    final Object[] values = {null, 0, 0, 0L, 0L};
    final PropertyState[] states = new PropertyState[5];
    /**
     * Built for each instance from TYPE, so TYPE must be set before any instance exists. Being
     * transient keeps it out of Java serialisation.
     */
    public final transient EntityProxy<FollowedTopic> proxy = new EntityProxy<>(this, TYPE);

    public String getTopicTag() {
        return proxy.get(TOPIC_TAG);
    }

    public void setTopicTag(String topicTag) {
        proxy.set(TOPIC_TAG, topicTag, PropertyState.MODIFIED);
    }

    public int getPrior() {
        // Unboxes the stored Integer, so a null put in this nullable column would throw
        // NullPointerException.
        return proxy.get(PRIOR);
    }

    public void setPrior(int prior) {
        proxy.set(PRIOR, prior, PropertyState.MODIFIED);
    }

    public int getOperation() {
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
        // Both equals and hashCode defer to the proxy, so the two stay consistent with each other.
        return obj instanceof FollowedTopic && ((FollowedTopic) obj).proxy.equals(proxy);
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
