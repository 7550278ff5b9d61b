/*
 * Builds requery metadata that reads and writes columns in per-entity arrays instead of generated
 * fields. attribute binds a column name to one array index for both its value and its
 * PropertyState, and type gathers such attributes into a cacheable Type with a factory and a proxy
 * provider. Callers must build their attributes before their Type and keep their array slots
 * matching the indices they pass.
 */
package app.sync.entity;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * The requery metadata of the entities written by hand (HistoryEntry, FollowedTopic): each keeps
 * its column values and their states in two arrays, read and written by column index.
 */
final class Columns {

    /**
     * Both arrays need a slot for every index an attribute uses, or that attribute's get and set
     * throw ArrayIndexOutOfBoundsException.
     */
    interface Row extends Persistable {
        Object[] values();

        PropertyState[] states();

        EntityProxy proxy();
    }

    /**
     * The key flag also decides nullability: a key column is non-nullable and every other column
     * is nullable.
     */
    static <E extends Row, V> QueryAttribute<E, V> attribute(String name, Class<V> type, final int index,
                                                            String getter, boolean key) {
        return new AttributeBuilder<E, V>(name, type)
                .setProperty(new Property<E, V>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public V get(E entity) {
                        // The cast is unchecked, so a value of the wrong type in this slot fails
                        // only where the caller uses it.
                        return (V) entity.values()[index];
                    }

                    @Override
                    public void set(E entity, V value) {
                        entity.values()[index] = value;
                    }
                })
                .setPropertyName(getter)
                .setPropertyState(new Property<E, PropertyState>() {
                    @Override
                    public PropertyState get(E entity) {
                        return entity.states()[index];
                    }

                    @Override
                    public void set(E entity, PropertyState value) {
                        entity.states()[index] = value;
                    }
                })
                .setKey(key)
                .setNullable(!key)
                .build();
    }

    @SafeVarargs
    static <E extends Row> Type<E> type(Class<E> type, String table, Supplier<E> factory,
                                        QueryAttribute<E, ?>... attributes) {
        TypeBuilder<E> builder = new TypeBuilder<>(type, table)
                .setBaseType(type)
                .setCacheable(true)
                .setFactory(factory)
                .setProxyProvider(new Function<E, EntityProxy<E>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public EntityProxy<E> apply(E entity) {
                        // Each row supplies its own proxy, so it must have created one before
                        // requery asks for it.
                        return entity.proxy();
                    }
                });
        for (QueryAttribute<E, ?> attribute : attributes) {
            builder.addAttribute(attribute);
        }
        return builder.build();
    }

    private Columns() {
    }
}
