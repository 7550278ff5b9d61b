/*
 * Maps device records to device_table through requery metadata that is built once, when the class
 * loads. The static block wraps each public field in two accessors, one for the value and one for
 * its PropertyState. It turns each field into a QueryAttribute and gathers all eight into one
 * Type. That Type's factory and proxy provider hand requery a new Device and its EntityProxy. Each
 * constructor binds an EntityProxy to that Type, and the three setters, equals, hashCode and
 * toString all go through it. Queries elsewhere name columns through the static attribute fields,
 * so the static block has to finish before those fields or any constructor are used.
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
 * The Type built below also names Marker as its base type, so the interface list and the metadata
 * agree.
 */
public class Device implements Marker, Persistable {

    /**
     * This is the only key column, yet it is nullable and not generated, so its value comes from
     * the caller rather than the database. A direct assignment to this or any other public field
     * skips stateProxy, so no PropertyState is recorded for it, unlike the three setters further
     * down.
     */
    public String deviceId;

    public String token;
    /**
     * This is a primitive long, so it holds 0 until set. Like createAt, updateAt and operation, it
     * is declared non-nullable in its attribute.
     */
    public long tokenAt;

    public String pushType;
    public String deviceType;

    public long createAt;
    public long updateAt;

    public int operation;

    /**
     * The deviceId property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, String> deviceIdAttr;

    /**
     * The token property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, String> tokenAttr;

    /**
     * The tokenAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, Long> tokenAtAttr;

    /**
     * The pushType property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, String> pushTypeAttr;

    /**
     * The deviceType property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, String> deviceTypeAttr;

    /**
     * The createAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, Long> createAtAttr;

    /**
     * The updateAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, Long> updateAtAttr;

    /**
     * The operation property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final QueryAttribute<Device, Integer> operationAttr;

    /**
     * The {@link o3.b.p.i} for {@link Device}.
     */
    @SuppressWarnings("unused")
    public static final Type<Device> typeAttr;

    // Builds the attribute metadata and the entity type used by the state proxy.
    static {
        // Each attribute follows the same steps: column name and Java type, a Property that reads
        // and writes the field, a recorded getter name, a second Property for the field's
        // PropertyState, then the flags, then build().
        AttributeBuilder deviceIdBuilder = new AttributeBuilder<>("deviceId", String.class);
        // A plain Property is used because String is a reference type; the primitive fields below
        // use LongProperty or IntProperty instead.
        deviceIdBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).deviceId = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceId;
            }
        });
        // This stores the name as metadata only; the value itself is reached through the Property
        // above, which touches the field directly.
        deviceIdBuilder.setPropertyName("getDeviceId");
        // The state accessor lets the proxy keep this attribute's state in deviceIdState on the
        // same instance it is reading.
        deviceIdBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).deviceIdState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceIdState;
            }
        });
        // deviceId is the only attribute in this type marked as a key. With setGenerated(false)
        // below, nothing on the database side fills it in.
        deviceIdBuilder.setKey(true);
        deviceIdBuilder.setGenerated(false);
        deviceIdBuilder.setReadOnly(false);
        deviceIdBuilder.setLazy(false);
        deviceIdBuilder.setNullable(true);
        deviceIdBuilder.setUnique(false);
        // Each static final attribute must be assigned exactly once in this block, and before
        // typeBuilder.addAttribute refers to it at the end.
        deviceIdAttr = deviceIdBuilder.build();

        // This follows the same steps as deviceId minus setKey, so token is an ordinary nullable
        // String column with no setter in this class.
        AttributeBuilder tokenBuilder = new AttributeBuilder<>("token", String.class);
        tokenBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).token = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).token;
            }
        });
        tokenBuilder.setPropertyName("getToken");
        tokenBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).tokenState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).tokenState;
            }
        });
        tokenBuilder.setGenerated(false);
        tokenBuilder.setReadOnly(false);
        tokenBuilder.setLazy(false);
        tokenBuilder.setNullable(true);
        tokenBuilder.setUnique(false);
        tokenAttr = tokenBuilder.build();

        // Pairing long.class with a LongProperty gives the proxy unboxed setLong/getLong paths as
        // well as the boxed set/get pair.
        AttributeBuilder tokenAtBuilder = new AttributeBuilder<>("tokenAt", long.class);
        tokenAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long val) {
                ((Device)obj).tokenAt = val;
            }

            // The boxed path casts to Long and unboxes it. A null val here throws
            // NullPointerException, which fits setNullable(false) below.
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).tokenAt = (Long)val;
            }

            @Override
            public long getLong(Object obj) {
                return ((Device)obj).tokenAt;
            }

            @Override
            public Object get(Object obj) {
                // The long is autoboxed to Long for callers of the generic get.
                return ((Device)obj).tokenAt;
            }
        });
        tokenAtBuilder.setPropertyName("getTokenAt");
        tokenAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).tokenAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).tokenAtState;
            }
        });
        tokenAtBuilder.setGenerated(false);
        tokenAtBuilder.setReadOnly(false);
        tokenAtBuilder.setLazy(false);
        // The attribute is non-nullable because the primitive field cannot hold null anyway.
        tokenAtBuilder.setNullable(false);
        tokenAtBuilder.setUnique(false);
        tokenAtAttr = tokenAtBuilder.build();

        // pushType, like deviceType below, is a nullable String column that is reached only
        // through the public field or the proxy.
        AttributeBuilder pushTypeBuilder = new AttributeBuilder<>("pushType", String.class);
        pushTypeBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).pushType = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).pushType;
            }
        });
        pushTypeBuilder.setPropertyName("getPushType");
        pushTypeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).pushTypeState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).pushTypeState;
            }
        });
        pushTypeBuilder.setGenerated(false);
        pushTypeBuilder.setReadOnly(false);
        pushTypeBuilder.setLazy(false);
        pushTypeBuilder.setNullable(true);
        pushTypeBuilder.setUnique(false);
        pushTypeAttr = pushTypeBuilder.build();

        AttributeBuilder deviceTypeBuilder = new AttributeBuilder<>("deviceType", String.class);
        deviceTypeBuilder.setProperty(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).deviceType = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceType;
            }
        });
        deviceTypeBuilder.setPropertyName("getDeviceType");
        deviceTypeBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).deviceTypeState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceTypeState;
            }
        });
        deviceTypeBuilder.setGenerated(false);
        deviceTypeBuilder.setReadOnly(false);
        deviceTypeBuilder.setLazy(false);
        deviceTypeBuilder.setNullable(true);
        deviceTypeBuilder.setUnique(false);
        deviceTypeAttr = deviceTypeBuilder.build();

        // This has the same LongProperty shape as tokenAt. setCreateAt below writes through this
        // attribute and records it as MODIFIED.
        AttributeBuilder createAtBuilder = new AttributeBuilder<>("createAt", long.class);
        createAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long val) {
                ((Device)obj).createAt = val;
            }

            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).createAt = (Long)val;
            }

            @Override
            public long getLong(Object obj) {
                return ((Device)obj).createAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).createAt;
            }
        });
        createAtBuilder.setPropertyName("getCreateAt");
        createAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).createAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).createAtState;
            }
        });
        createAtBuilder.setGenerated(false);
        createAtBuilder.setReadOnly(false);
        createAtBuilder.setLazy(false);
        createAtBuilder.setNullable(false);
        createAtBuilder.setUnique(false);
        createAtAttr = createAtBuilder.build();

        // This has the same LongProperty shape again. setUpdateAt is the proxy-aware way to change
        // it.
        AttributeBuilder updateAtBuilder = new AttributeBuilder<>("updateAt", long.class);
        updateAtBuilder.setProperty(new LongProperty() {
            @Override
            public void setLong(Object obj, long val) {
                ((Device)obj).updateAt = val;
            }

            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).updateAt = (Long)val;
            }

            @Override
            public long getLong(Object obj) {
                return ((Device)obj).updateAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).updateAt;
            }
        });
        updateAtBuilder.setPropertyName("getUpdateAt");
        updateAtBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).updateAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).updateAtState;
            }
        });
        updateAtBuilder.setGenerated(false);
        updateAtBuilder.setReadOnly(false);
        updateAtBuilder.setLazy(false);
        updateAtBuilder.setNullable(false);
        updateAtBuilder.setUnique(false);
        updateAtAttr = updateAtBuilder.build();

        // Using int.class with IntProperty mirrors the long pattern: setInt and getInt stay
        // unboxed, while set and get box through Integer.
        AttributeBuilder operationBuilder = new AttributeBuilder<>("operation", int.class);
        operationBuilder.setProperty(new IntProperty() {
            @Override
            public void setInt(Object obj, int val) {
                ((Device)obj).operation = val;
            }

            // (Integer)val unboxes the value, so a null val throws NullPointerException instead of
            // storing anything.
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).operation = (Integer)val;
            }

            @Override
            public int getInt(Object obj) {
                return ((Device)obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).operation;
            }
        });
        operationBuilder.setPropertyName("getOperation");
        operationBuilder.setPropertyState(new Property() {
            @Override
            public void set(Object obj, Object val) {
                ((Device)obj).operationState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).operationState;
            }
        });
        operationBuilder.setGenerated(false);
        operationBuilder.setReadOnly(false);
        operationBuilder.setLazy(false);
        operationBuilder.setNullable(false);
        operationBuilder.setUnique(false);
        operationAttr = operationBuilder.build();

        // The second argument is the table name, so every Device row lives in device_table.
        TypeBuilder typeBuilder = new TypeBuilder<>(Device.class, "device_table");
        typeBuilder.setBaseType(Marker.class);
        // Cacheable marks the type as eligible for requery's entity cache, which is keyed by
        // deviceId.
        typeBuilder.setCacheable(true);
        typeBuilder.setImmutable(false);
        typeBuilder.setReadOnly(false);
        typeBuilder.setStateless(false);
        typeBuilder.setView(false);
        // requery calls this factory to get an empty Device for each loaded row. The constructor
        // has already attached the proxy that the loader then fills.
        typeBuilder.setFactory(new Supplier() {
            @Override
            public Object get() {
                return new Device();
            }
        });
        // This returns the final field set in the constructor, so it is non-null for any
        // constructed Device.
        typeBuilder.setProxyProvider(new Function() {
            @Override
            public Object apply(Object obj) {
                return ((Device)obj).stateProxy;
            }
        });
        // All eight attributes are registered here. An attribute built above but left out of this
        // list would not belong to the Type.
        typeBuilder.addAttribute(tokenAtAttr);
        typeBuilder.addAttribute(deviceTypeAttr);
        typeBuilder.addAttribute(updateAtAttr);
        typeBuilder.addAttribute(createAtAttr);
        typeBuilder.addAttribute(pushTypeAttr);
        typeBuilder.addAttribute(operationAttr);
        typeBuilder.addAttribute(deviceIdAttr);
        typeBuilder.addAttribute(tokenAttr);
        // typeAttr is assigned last because the constructor reads it. Static initialisation
        // completes before any instance exists, so it is always ready.
        typeAttr = typeBuilder.build();
    }

    public Device() {
        // Each Device gets its own proxy bound to the shared typeAttr. All value and state access
        // by requery goes through this object.
        stateProxy = new EntityProxy<>(this, typeAttr);
    }

    /**
     * Sets the value of operation property
     * @param operation new value
     */

    public void setOperation(int operation) {
        // This writes through the proxy rather than the field, so operationState is set to
        // MODIFIED along with the new value. The IntProperty in the static block performs the
        // actual field write.
        stateProxy.set(operationAttr, operation, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of createAt property
     * @param createAt new value
     */

    public void setCreateAt(long createAt) {
        // As with setOperation, going through the proxy marks createAt MODIFIED, while assigning
        // the field directly would not.
        stateProxy.set(createAtAttr, createAt, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of updateAt property
     * @param updateAt new value
     */

    public void setUpdateAt(long updateAt) {
        // The same proxy-based write is used, so updateAt is recorded as MODIFIED.
        stateProxy.set(updateAtAttr, updateAt, PropertyState.MODIFIED);
    }

    @Override
    public boolean equals(Object obj) {
        // This compares the two proxies, not object identity. A null or non-Device argument gives
        // false because instanceof fails.
        return obj instanceof Device && ((Device) obj).stateProxy.equals(stateProxy);
    }

    @Override
    public int hashCode() {
        // This hashes the same proxy that equals compares, so Devices that are equal get equal
        // hash codes.
        return stateProxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy's own toString.
        return stateProxy.toString();
    }

    /**
     * Being final, the proxy stays the same object for the Device's lifetime. Being transient, it
     * is left out of Java serialisation.
     */
    public final transient EntityProxy<Device> stateProxy;

    /**
     * This is read and written only by the state Property registered for deviceId, and it stays
     * null until the proxy first sets it.
     */
    public PropertyState deviceIdState;

    /**
     * Each of the *State fields here pairs with exactly one attribute and plays the same role for
     * it.
     */
    public PropertyState tokenState;

    public PropertyState tokenAtState;

    public PropertyState pushTypeState;

    public PropertyState deviceTypeState;

    public PropertyState createAtState;

    public PropertyState updateAtState;

    public PropertyState operationState;

    // The names the device transactions use (LogoutDeviceTransaction, NonEmptyTokenFilter).
    public static final QueryAttribute<Device, String> deviceIdAttribute = deviceIdAttr;
    /**
     * These aliases rely on the static block having already assigned deviceIdAttr and tokenAttr,
     * which the textual order of static initialisation guarantees.
     */
    public static final QueryAttribute<Device, String> tokenAttribute = tokenAttr;

    /**
     * This returns the same proxy that the Type's proxy provider hands to requery.
     */
    public EntityProxy<Device> getProxy() {
        return stateProxy;
    }
}
