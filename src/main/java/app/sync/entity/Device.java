package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Each stored field has a static attribute built in the static block and a matching PropertyState
 * field at the bottom. The accessor objects read and write both by name, so renaming a field means
 * changing all three places.
 */
public class Device implements Marker, o3.b.i {

    public String deviceId;

    public String token;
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
    public static final o3.b.p.j<Device, String> deviceIdAttr;

    /**
     * The token property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, String> tokenAttr;

    /**
     * The tokenAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, Long> tokenAtAttr;

    /**
     * The pushType property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, String> pushTypeAttr;

    /**
     * The deviceType property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, String> deviceTypeAttr;

    /**
     * The createAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, Long> createAtAttr;

    /**
     * The updateAt property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, Long> updateAtAttr;

    /**
     * The operation property of {@link Device}.
     */
    @SuppressWarnings({ "unused", "WeakerAccess" })
    public static final o3.b.p.j<Device, Integer> operationAttr;

    /**
     * The {@link o3.b.p.i} for {@link Device}.
     */
    @SuppressWarnings("unused")
    public static final o3.b.p.l<Device> typeAttr;

    // Builds the attribute metadata and the entity type used by the state proxy.
    static {
        // The accessors cast the target to Device and the value to String. A value of another type
        // throws ClassCastException, and null is stored as is.
        o3.b.p.b deviceIdBuilder = new o3.b.p.b<>("deviceId", String.class);
        deviceIdBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).deviceId = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceId;
            }
        };
        deviceIdBuilder.K = "getDeviceId";
        deviceIdBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).deviceIdState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceIdState;
            }
        };
        // deviceId is the only attribute in this class that sets q. The String fields set w to
        // true, while the primitive fields below set it to false.
        deviceIdBuilder.q = true;
        deviceIdBuilder.s = false;
        deviceIdBuilder.x = false;
        deviceIdBuilder.u = false;
        deviceIdBuilder.w = true;
        deviceIdBuilder.y = false;
        deviceIdAttr = new o3.b.p.g<>(deviceIdBuilder);

        o3.b.p.b tokenBuilder = new o3.b.p.b<>("token", String.class);
        tokenBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).token = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).token;
            }
        };
        tokenBuilder.K = "getToken";
        tokenBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).tokenState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).tokenState;
            }
        };
        tokenBuilder.s = false;
        tokenBuilder.x = false;
        tokenBuilder.u = false;
        tokenBuilder.w = true;
        tokenBuilder.y = false;
        tokenAttr = new o3.b.p.g<>(tokenBuilder);

        // This accessor has primitive long entry points alongside the Object ones. The Object
        // setter unboxes through (Long), so a null value throws NullPointerException instead of
        // storing 0.
        o3.b.p.b tokenAtBuilder = new o3.b.p.b<>("tokenAt", long.class);
        tokenAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long val) {
                ((Device)obj).tokenAt = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).tokenAt = (Long)val;
            }

            @Override
            public long c(Object obj) {
                return ((Device)obj).tokenAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).tokenAt;
            }
        };
        tokenAtBuilder.K = "getTokenAt";
        tokenAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).tokenAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).tokenAtState;
            }
        };
        tokenAtBuilder.s = false;
        tokenAtBuilder.x = false;
        tokenAtBuilder.u = false;
        tokenAtBuilder.w = false;
        tokenAtBuilder.y = false;
        tokenAtAttr = new o3.b.p.g<>(tokenAtBuilder);

        o3.b.p.b pushTypeBuilder = new o3.b.p.b<>("pushType", String.class);
        pushTypeBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).pushType = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).pushType;
            }
        };
        pushTypeBuilder.K = "getPushType";
        pushTypeBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).pushTypeState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).pushTypeState;
            }
        };
        pushTypeBuilder.s = false;
        pushTypeBuilder.x = false;
        pushTypeBuilder.u = false;
        pushTypeBuilder.w = true;
        pushTypeBuilder.y = false;
        pushTypeAttr = new o3.b.p.g<>(pushTypeBuilder);

        o3.b.p.b deviceTypeBuilder = new o3.b.p.b<>("deviceType", String.class);
        deviceTypeBuilder.J = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).deviceType = (String)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceType;
            }
        };
        deviceTypeBuilder.K = "getDeviceType";
        deviceTypeBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).deviceTypeState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).deviceTypeState;
            }
        };
        deviceTypeBuilder.s = false;
        deviceTypeBuilder.x = false;
        deviceTypeBuilder.u = false;
        deviceTypeBuilder.w = true;
        deviceTypeBuilder.y = false;
        deviceTypeAttr = new o3.b.p.g<>(deviceTypeBuilder);

        o3.b.p.b createAtBuilder = new o3.b.p.b<>("createAt", long.class);
        createAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long val) {
                ((Device)obj).createAt = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).createAt = (Long)val;
            }

            @Override
            public long c(Object obj) {
                return ((Device)obj).createAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).createAt;
            }
        };
        createAtBuilder.K = "getCreateAt";
        createAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).createAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).createAtState;
            }
        };
        createAtBuilder.s = false;
        createAtBuilder.x = false;
        createAtBuilder.u = false;
        createAtBuilder.w = false;
        createAtBuilder.y = false;
        createAtAttr = new o3.b.p.g<>(createAtBuilder);

        o3.b.p.b updateAtBuilder = new o3.b.p.b<>("updateAt", long.class);
        updateAtBuilder.J = new o3.b.q.l() {
            @Override
            public void a(Object obj, long val) {
                ((Device)obj).updateAt = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).updateAt = (Long)val;
            }

            @Override
            public long c(Object obj) {
                return ((Device)obj).updateAt;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).updateAt;
            }
        };
        updateAtBuilder.K = "getUpdateAt";
        updateAtBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).updateAtState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).updateAtState;
            }
        };
        updateAtBuilder.s = false;
        updateAtBuilder.x = false;
        updateAtBuilder.u = false;
        updateAtBuilder.w = false;
        updateAtBuilder.y = false;
        updateAtAttr = new o3.b.p.g<>(updateAtBuilder);

        // This follows the same split as the long fields, with int entry points. A null sent
        // through the Object setter throws NullPointerException.
        o3.b.p.b operationBuilder = new o3.b.p.b<>("operation", int.class);
        operationBuilder.J = new o3.b.q.k_2() {
            @Override
            public void a(Object obj, int val) {
                ((Device)obj).operation = val;
            }

            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).operation = (Integer)val;
            }

            @Override
            public int e(Object obj) {
                return ((Device)obj).operation;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).operation;
            }
        };
        operationBuilder.K = "getOperation";
        operationBuilder.L = new o3.b.q.t() {
            @Override
            public void a(Object obj, Object val) {
                ((Device)obj).operationState = (PropertyState)val;
            }

            @Override
            public Object get(Object obj) {
                return ((Device)obj).operationState;
            }
        };
        operationBuilder.s = false;
        operationBuilder.x = false;
        operationBuilder.u = false;
        operationBuilder.w = false;
        operationBuilder.y = false;
        operationAttr = new o3.b.p.g<>(operationBuilder);

        // This runs only after all eight attribute finals above are assigned, because it adds them
        // to j. The compiler rejects reading a blank final before its assignment, so this block
        // cannot move up.
        o3.b.p.m typeBuilder = new o3.b.p.m<>(Device.class, "device_table");
        typeBuilder.b = Marker.class;
        typeBuilder.d_5 = true;
        typeBuilder.g = false;
        typeBuilder.f = false;
        typeBuilder.e = false;
        typeBuilder.h = false;
        // The factory calls the no-argument constructor, so that constructor has to stay and has
        // to keep creating stateProxy.
        typeBuilder.l = new o3.b.u.f.d_2() {
            @Override
            public Object get() {
                return new Device();
            }
        };
        // This returns the instance's own proxy. The proxy is final and assigned in the
        // constructor, so it is never null for an instance built that way.
        typeBuilder.m = new o3.b.u.f.b() {
            @Override
            public Object apply(Object obj) {
                return ((Device)obj).stateProxy;
            }
        };
        // The adds do not follow field declaration order, and each attribute appears exactly once.
        // A new property needs its builder block, an add here and its own State field.
        typeBuilder.j.add(tokenAtAttr);
        typeBuilder.j.add(deviceTypeAttr);
        typeBuilder.j.add(updateAtAttr);
        typeBuilder.j.add(createAtAttr);
        typeBuilder.j.add(pushTypeAttr);
        typeBuilder.j.add(operationAttr);
        typeBuilder.j.add(deviceIdAttr);
        typeBuilder.j.add(tokenAttr);
        typeAttr = new o3.b.p.i<>(typeBuilder);
    }

    /**
     * typeAttr is assigned in the static block, which finishes before any constructor runs, so the
     * proxy always receives the built type.
     */
    public Device() {
        stateProxy = new o3.b.q.f<>(this, typeAttr);
    }

    /**
     * Sets the value of operation property
     * @param operation new value
     */

    public void setOperation(int operation) {
        // The setters pass PropertyState.MODIFIED along with the value. Writing a public field
        // directly skips stateProxy and passes no state. Only operation, createAt and updateAt
        // have setters.
        stateProxy.a(operationAttr, operation, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of createAt property
     * @param createAt new value
     */

    public void setCreateAt(long createAt) {
        // createAt is a primitive long here, so no null can be passed, unlike the Long createAt in
        // Tag.
        stateProxy.a(createAtAttr, createAt, PropertyState.MODIFIED);
    }

    /**
     * Sets the value of updateAt property
     * @param updateAt new value
     */

    public void setUpdateAt(long updateAt) {
        stateProxy.a(updateAtAttr, updateAt, PropertyState.MODIFIED);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to stateProxy, and null or non-Device arguments are never equal.
        // hashCode and toString delegate the same way, so the three should change together.
        return obj instanceof Device && ((Device) obj).stateProxy.equals(stateProxy);
    }

    @Override
    public int hashCode() {
        return stateProxy.hashCode();
    }

    @Override
    public String toString() {
        return stateProxy.toString();
    }

    /**
     * transient keeps the proxy out of Java serialization. It is final and set only in the
     * constructor.
     */
    public final transient o3.b.q.f<Device> stateProxy;

    /**
     * There is one State field per property. The accessors assigned to L in the static block read
     * and write these fields by name, so they must keep these names.
     */
    public PropertyState deviceIdState;

    public PropertyState tokenState;

    public PropertyState tokenAtState;

    public PropertyState pushTypeState;

    public PropertyState deviceTypeState;

    public PropertyState createAtState;

    public PropertyState updateAtState;

    public PropertyState operationState;
}
