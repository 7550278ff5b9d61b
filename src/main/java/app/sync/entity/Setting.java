package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity mapped to "settings_table". Each column has a public field plus a PropertyState field,
 * and the class reads and writes them through proxy.
 */
public class Setting extends ItemBase implements o3.b.i {
  public static final o3.b.p.j<Setting, String> NAME;

  public static final o3.b.p.j<Setting, String> VALUE;

  public static final o3.b.p.j<Setting, Long> VALUE_AT;

  public static final o3.b.p.j<Setting, Boolean> IGNORE_SYNC;

  public static final o3.b.p.j<Setting, Integer> OPERATION;

  public static final o3.b.p.j<Setting, Long> CREATE_AT;

  public static final o3.b.p.j<Setting, Long> UPDATE_AT;

  public static final o3.b.p.l<Setting> $TYPE;

  // Attribute and type metadata of the "settings_table" entity.
  static {
    // Only this column is renamed ("settings_name"); the other columns reuse the field name as
    // written.
    o3.b.p.b nameBuilder = new o3.b.p.b<>("settings_name", String.class);
    // Reads and writes the name field directly, with no proxy and no state change.
    nameBuilder.J = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).name = (String) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).name;
      }
    };
    // A plain string literal, so renaming getName does not update it.
    nameBuilder.K = "getName";
    // Holds nameState. Every attribute gets its own state slot built the same way.
    nameBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).nameState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).nameState;
      }
    };
    nameBuilder.q = true;
    nameBuilder.s = false;
    nameBuilder.x = false;
    nameBuilder.u = false;
    nameBuilder.w = false;
    nameBuilder.y = false;
    nameBuilder.t = true;
    // Same index name as typeBuilder.p below; renaming one without the other splits them.
    nameBuilder.a(new String[]{"settings_index"});
    NAME = new o3.b.p.g<>(nameBuilder);

    o3.b.p.b valueBuilder = new o3.b.p.b<>("value", String.class);
    valueBuilder.J = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).value = (String) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).value;
      }
    };
    valueBuilder.K = "getValue";
    valueBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).valueState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueState;
      }
    };
    valueBuilder.s = false;
    valueBuilder.x = false;
    valueBuilder.u = false;
    valueBuilder.w = true;
    valueBuilder.y = false;
    VALUE = new o3.b.p.g<>(valueBuilder);

    o3.b.p.b valueAtBuilder = new o3.b.p.b<>("valueAt", long.class);
    valueAtBuilder.J = new o3.b.q.l() {
      @Override
      public void a(Object entity, long valueAt) {
        ((Setting) entity).valueAt = valueAt;
      }

      // A null Long leaves valueAt as it was. The createAt and updateAt setters unbox instead and
      // throw NullPointerException on null.
      @Override
      public void a(Object entity, Object value) {
        Setting setting = (Setting) entity;
        Long valueAt = (Long) value;
        if (valueAt != null) {
          setting.valueAt = valueAt;
        }
      }

      @Override
      public long c(Object entity) {
        return ((Setting) entity).valueAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueAt;
      }
    };
    valueAtBuilder.K = "getValueAt";
    valueAtBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).valueAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueAtState;
      }
    };
    valueAtBuilder.s = false;
    valueAtBuilder.x = false;
    valueAtBuilder.u = false;
    valueAtBuilder.w = true;
    valueAtBuilder.y = false;
    // Only valueAt and ignoreSync set this, as strings matching the Java field defaults 0 and
    // false.
    valueAtBuilder.h = "0";
    VALUE_AT = new o3.b.p.g<>(valueAtBuilder);

    o3.b.p.b ignoreSyncBuilder = new o3.b.p.b<>("ignoreSync", boolean.class);
    ignoreSyncBuilder.J = new o3.b.q.a() {
      @Override
      public void a(Object entity, Object value) {
        Setting setting = (Setting) entity;
        Boolean ignoreSync = (Boolean) value;
        // A null Boolean is ignored and the current flag stays.
        if (ignoreSync != null) {
          setting.ignoreSync = ignoreSync;
        }
      }

      @Override
      public void a(Object entity, boolean ignoreSync) {
        ((Setting) entity).ignoreSync = ignoreSync;
      }

      @Override
      public boolean b(Object entity) {
        return ((Setting) entity).ignoreSync;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).ignoreSync;
      }
    };
    ignoreSyncBuilder.K = "isIgnoreSync";
    ignoreSyncBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).ignoreSyncState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).ignoreSyncState;
      }
    };
    ignoreSyncBuilder.s = false;
    ignoreSyncBuilder.x = false;
    ignoreSyncBuilder.u = false;
    ignoreSyncBuilder.w = true;
    ignoreSyncBuilder.y = false;
    ignoreSyncBuilder.h = "false";
    IGNORE_SYNC = new o3.b.p.g<>(ignoreSyncBuilder);

    o3.b.p.b operationBuilder = new o3.b.p.b<>("operation", int.class);
    operationBuilder.J = new o3.b.q.k_2() {
      @Override
      public void a(Object entity, int operation) {
        ((Setting) entity).operation = operation;
      }

      // Unboxing a null Integer here throws NullPointerException.
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).operation = (Integer) value;
      }

      @Override
      public int e(Object entity) {
        return ((Setting) entity).operation;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).operation;
      }
    };
    operationBuilder.K = "getOperation";
    operationBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).operationState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).operationState;
      }
    };
    operationBuilder.s = false;
    operationBuilder.x = false;
    operationBuilder.u = false;
    operationBuilder.w = false;
    operationBuilder.y = false;
    OPERATION = new o3.b.p.g<>(operationBuilder);

    o3.b.p.b createAtBuilder = new o3.b.p.b<>("createAt", long.class);
    createAtBuilder.J = new o3.b.q.l() {
      @Override
      public void a(Object entity, long createAt) {
        ((Setting) entity).createAt = createAt;
      }

      // Unboxing a null Long throws NullPointerException, unlike the valueAt setter.
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).createAt = (Long) value;
      }

      @Override
      public long c(Object entity) {
        return ((Setting) entity).createAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).createAt;
      }
    };
    createAtBuilder.K = "getCreateAt";
    createAtBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).createAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).createAtState;
      }
    };
    createAtBuilder.s = false;
    createAtBuilder.x = false;
    createAtBuilder.u = false;
    createAtBuilder.w = false;
    createAtBuilder.y = false;
    CREATE_AT = new o3.b.p.g<>(createAtBuilder);

    o3.b.p.b updateAtBuilder = new o3.b.p.b<>("updateAt", long.class);
    updateAtBuilder.J = new o3.b.q.l() {
      @Override
      public void a(Object entity, long updateAt) {
        ((Setting) entity).updateAt = updateAt;
      }

      // Same unboxing rule as createAt: null throws.
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).updateAt = (Long) value;
      }

      @Override
      public long c(Object entity) {
        return ((Setting) entity).updateAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).updateAt;
      }
    };
    updateAtBuilder.K = "getUpdateAt";
    updateAtBuilder.L = new o3.b.q.t() {
      @Override
      public void a(Object entity, Object value) {
        ((Setting) entity).updateAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).updateAtState;
      }
    };
    updateAtBuilder.s = false;
    updateAtBuilder.x = false;
    updateAtBuilder.u = false;
    updateAtBuilder.w = false;
    updateAtBuilder.y = false;
    UPDATE_AT = new o3.b.p.g<>(updateAtBuilder);

    // ItemBase below must stay in step with the extends clause.
    o3.b.p.m typeBuilder = new o3.b.p.m<>(Setting.class, "settings_table");
    typeBuilder.b = ItemBase.class;
    typeBuilder.d_5 = true;
    typeBuilder.g = false;
    typeBuilder.f = false;
    typeBuilder.e = false;
    typeBuilder.h = false;
    // Each call yields a fresh Setting, which builds its own proxy bound to that instance.
    typeBuilder.l = new o3.b.u.f.d_2() {
      @Override
      public Object get() {
        return new Setting();
      }
    };
    // Returns the proxy built into the entity, so no second proxy is created.
    typeBuilder.m = new o3.b.u.f.b() {
      @Override
      public Object apply(Object entity) {
        return ((Setting) entity).proxy;
      }
    };
    typeBuilder.p = new String[]{"settings_index"};
    // Every attribute must already be assigned, because static finals initialize in textual order.
    // A new column needs both a builder above and an entry here.
    typeBuilder.j.add(IGNORE_SYNC);
    typeBuilder.j.add(UPDATE_AT);
    typeBuilder.j.add(CREATE_AT);
    typeBuilder.j.add(OPERATION);
    typeBuilder.j.add(VALUE_AT);
    typeBuilder.j.add(VALUE);
    typeBuilder.j.add(NAME);
    // Assigned last. The proxy initializer reads $TYPE, and instances exist only after class
    // initialization, so it is set by then.
    $TYPE = new o3.b.p.i<>(typeBuilder);
  }

  /**
   * Writing these fields directly bypasses the proxy and leaves the matching PropertyState
   * unchanged.
   */
  public String name;

  public String value;

  public long valueAt;

  public boolean ignoreSync;

  public int operation;

  public long createAt;

  public long updateAt;

  public PropertyState nameState;
  public PropertyState valueState;
  public PropertyState valueAtState;
  public PropertyState ignoreSyncState;
  public PropertyState operationState;
  public PropertyState createAtState;
  public PropertyState updateAtState;

  /**
   * transient keeps the proxy out of Java serialization. Each instance owns one proxy tied to
   * this.
   */
  public final transient o3.b.q.f<Setting> proxy = new o3.b.q.f<>(this, $TYPE
      );

  /**
   * Reads through the proxy rather than the field.
   */
  public String getName() {
    return proxy.b(NAME);
  }

  /**
   * Setters route through the proxy and tag the value MODIFIED. Plain field writes do not.
   */
  public void setOperation(int operation) {
    proxy.a(OPERATION, operation, PropertyState.MODIFIED);
  }

  public void setCreateAt(long createAt) {
    proxy.a(CREATE_AT, createAt, PropertyState.MODIFIED);
  }

  public String getValue() {
    return proxy.b(VALUE);
  }

  public void setUpdateAt(long updateAt) {
    proxy.a(UPDATE_AT, updateAt, PropertyState.MODIFIED);
  }

  /**
   * Equality and hashCode both delegate to proxy, which keeps the equals/hashCode contract intact.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Setting) {
      Setting other = (Setting) o;
      return other.proxy.equals(proxy);
    }
    return false;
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
