/*
 * Maps one row of the requery table settings_table: a string name that is the key, a nullable
 * string value, a long valueAt, a boolean ignoreSync, an int operation and long createAt and
 * updateAt. The static block builds one QueryAttribute per column, each with a raw accessor for
 * the public field and one for its PropertyState, then assembles them with a factory and proxy
 * provider into $TYPE. Each instance owns an EntityProxy built from $TYPE; the public getters and
 * setters go through that proxy so values and change states are tracked, and equals, hashCode and
 * toString delegate to it.
 */
package app.sync.entity;

import io.requery.proxy.PropertyState;
import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * setBaseType in the static block records ItemBase as this entity's supertype in $TYPE.
 */
public class Setting extends ItemBase implements Persistable {
  /**
   * Each QueryAttribute describes one column; they are assigned in the static block and used both
   * in queries and as the keys the proxy reads and writes.
   */
  public static final QueryAttribute<Setting, String> NAME;

  public static final QueryAttribute<Setting, String> VALUE;

  public static final QueryAttribute<Setting, Long> VALUE_AT;

  public static final QueryAttribute<Setting, Boolean> IGNORE_SYNC;

  public static final QueryAttribute<Setting, Integer> OPERATION;

  public static final QueryAttribute<Setting, Long> CREATE_AT;

  public static final QueryAttribute<Setting, Long> UPDATE_AT;

  /**
   * Built last in the static block from all seven attributes; the per-instance proxy needs it, and
   * static initialization finishes before any Setting is constructed.
   */
  public static final Type<Setting> $TYPE;

  // Attribute and type metadata of the "settings_table" entity.
  static {
    // The name column is stored as settings_name, is the key, may not be null and is indexed under
    // settings_index.
    AttributeBuilder nameBuilder = new AttributeBuilder<>("settings_name", String.class);
    // Raw accessor: reads and writes the public field directly, bypassing the proxy; the proxy
    // uses it to get and set the stored value.
    nameBuilder.setProperty(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).name = (String) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).name;
      }
    });
    nameBuilder.setPropertyName("getName");
    // State accessor: stores the PropertyState the proxy keeps for this column, such as MODIFIED
    // after a setter call.
    nameBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).nameState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).nameState;
      }
    });
    nameBuilder.setKey(true);
    nameBuilder.setGenerated(false);
    nameBuilder.setReadOnly(false);
    nameBuilder.setLazy(false);
    nameBuilder.setNullable(false);
    nameBuilder.setUnique(false);
    nameBuilder.setIndexed(true);
    // The same index name is passed to setTableUniqueIndexes further down, which marks
    // settings_index as a unique index of the table.
    nameBuilder.setIndexNames(new String[]{"settings_index"});
    NAME = nameBuilder.build();

    // value is a nullable string; its accessors cast without checks, so a null value stays null.
    AttributeBuilder valueBuilder = new AttributeBuilder<>("value", String.class);
    valueBuilder.setProperty(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).value = (String) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).value;
      }
    });
    valueBuilder.setPropertyName("getValue");
    valueBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).valueState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueState;
      }
    });
    valueBuilder.setGenerated(false);
    valueBuilder.setReadOnly(false);
    valueBuilder.setLazy(false);
    valueBuilder.setNullable(true);
    valueBuilder.setUnique(false);
    VALUE = valueBuilder.build();

    // valueAt is a primitive long field whose column is nullable in the schema and defaults to 0.
    AttributeBuilder valueAtBuilder = new AttributeBuilder<>("valueAt", long.class);
    valueAtBuilder.setProperty(new LongProperty() {
      @Override
      public void setLong(Object entity, long valueAt) {
        ((Setting) entity).valueAt = valueAt;
      }

      @Override
      public void set(Object entity, Object value) {
        Setting setting = (Setting) entity;
        Long valueAt = (Long) value;
        // Skipping null keeps the current valueAt, since unboxing a null Long would throw
        // NullPointerException; a NULL column value therefore leaves what the field held, 0 for a
        // new object.
        if (valueAt != null) {
          setting.valueAt = valueAt;
        }
      }

      @Override
      public long getLong(Object entity) {
        return ((Setting) entity).valueAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueAt;
      }
    });
    valueAtBuilder.setPropertyName("getValueAt");
    valueAtBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).valueAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).valueAtState;
      }
    });
    valueAtBuilder.setGenerated(false);
    valueAtBuilder.setReadOnly(false);
    valueAtBuilder.setLazy(false);
    valueAtBuilder.setNullable(true);
    valueAtBuilder.setUnique(false);
    // Default given as SQL text "0", matching the field's initial value of 0.
    valueAtBuilder.setDefaultValue("0");
    VALUE_AT = valueAtBuilder.build();

    AttributeBuilder ignoreSyncBuilder = new AttributeBuilder<>("ignoreSync", boolean.class);
    ignoreSyncBuilder.setProperty(new BooleanProperty() {
      @Override
      public void set(Object entity, Object value) {
        Setting setting = (Setting) entity;
        Boolean ignoreSync = (Boolean) value;
        // Same null guard as valueAt: a null Boolean leaves ignoreSync at its current value, false
        // for a new object.
        if (ignoreSync != null) {
          setting.ignoreSync = ignoreSync;
        }
      }

      @Override
      public void setBoolean(Object entity, boolean ignoreSync) {
        ((Setting) entity).ignoreSync = ignoreSync;
      }

      @Override
      public boolean getBoolean(Object entity) {
        return ((Setting) entity).ignoreSync;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).ignoreSync;
      }
    });
    ignoreSyncBuilder.setPropertyName("isIgnoreSync");
    ignoreSyncBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).ignoreSyncState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).ignoreSyncState;
      }
    });
    ignoreSyncBuilder.setGenerated(false);
    ignoreSyncBuilder.setReadOnly(false);
    ignoreSyncBuilder.setLazy(false);
    ignoreSyncBuilder.setNullable(true);
    ignoreSyncBuilder.setUnique(false);
    // Column default false matches the field's initial value.
    ignoreSyncBuilder.setDefaultValue("false");
    IGNORE_SYNC = ignoreSyncBuilder.build();

    AttributeBuilder operationBuilder = new AttributeBuilder<>("operation", int.class);
    operationBuilder.setProperty(new IntProperty() {
      @Override
      public void setInt(Object entity, int operation) {
        ((Setting) entity).operation = operation;
      }

      // Unlike valueAt and ignoreSync there is no null guard here, so a null value throws
      // NullPointerException on unboxing; the column is non-nullable.
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).operation = (Integer) value;
      }

      @Override
      public int getInt(Object entity) {
        return ((Setting) entity).operation;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).operation;
      }
    });
    operationBuilder.setPropertyName("getOperation");
    operationBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).operationState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).operationState;
      }
    });
    operationBuilder.setGenerated(false);
    operationBuilder.setReadOnly(false);
    operationBuilder.setLazy(false);
    operationBuilder.setNullable(false);
    operationBuilder.setUnique(false);
    OPERATION = operationBuilder.build();

    AttributeBuilder createAtBuilder = new AttributeBuilder<>("createAt", long.class);
    createAtBuilder.setProperty(new LongProperty() {
      @Override
      public void setLong(Object entity, long createAt) {
        ((Setting) entity).createAt = createAt;
      }

      // Same direct unboxing as operation: null throws NullPointerException, matching the
      // non-nullable createAt and updateAt columns.
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).createAt = (Long) value;
      }

      @Override
      public long getLong(Object entity) {
        return ((Setting) entity).createAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).createAt;
      }
    });
    createAtBuilder.setPropertyName("getCreateAt");
    createAtBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).createAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).createAtState;
      }
    });
    createAtBuilder.setGenerated(false);
    createAtBuilder.setReadOnly(false);
    createAtBuilder.setLazy(false);
    createAtBuilder.setNullable(false);
    createAtBuilder.setUnique(false);
    CREATE_AT = createAtBuilder.build();

    AttributeBuilder updateAtBuilder = new AttributeBuilder<>("updateAt", long.class);
    updateAtBuilder.setProperty(new LongProperty() {
      @Override
      public void setLong(Object entity, long updateAt) {
        ((Setting) entity).updateAt = updateAt;
      }

      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).updateAt = (Long) value;
      }

      @Override
      public long getLong(Object entity) {
        return ((Setting) entity).updateAt;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).updateAt;
      }
    });
    updateAtBuilder.setPropertyName("getUpdateAt");
    updateAtBuilder.setPropertyState(new Property() {
      @Override
      public void set(Object entity, Object value) {
        ((Setting) entity).updateAtState = (PropertyState) value;
      }

      @Override
      public Object get(Object entity) {
        return ((Setting) entity).updateAtState;
      }
    });
    updateAtBuilder.setGenerated(false);
    updateAtBuilder.setReadOnly(false);
    updateAtBuilder.setLazy(false);
    updateAtBuilder.setNullable(false);
    updateAtBuilder.setUnique(false);
    UPDATE_AT = updateAtBuilder.build();

    // Table settings_table; cacheable and mutable, so loaded instances may be kept in requery's
    // entity cache and changed.
    TypeBuilder typeBuilder = new TypeBuilder<>(Setting.class, "settings_table");
    typeBuilder.setBaseType(ItemBase.class);
    typeBuilder.setCacheable(true);
    typeBuilder.setImmutable(false);
    typeBuilder.setReadOnly(false);
    typeBuilder.setStateless(false);
    typeBuilder.setView(false);
    // Factory requery calls to create an empty Setting before filling its fields from a row.
    typeBuilder.setFactory(new Supplier() {
      @Override
      public Object get() {
        return new Setting();
      }
    });
    // Gives requery each instance's own proxy, through which it reads and writes attribute values
    // and states.
    typeBuilder.setProxyProvider(new Function() {
      @Override
      public Object apply(Object entity) {
        return ((Setting) entity).proxy;
      }
    });
    typeBuilder.setTableUniqueIndexes(new String[]{"settings_index"});
    // Registers all seven attributes; a column left out of this list would not be part of $TYPE.
    typeBuilder.addAttribute(IGNORE_SYNC);
    typeBuilder.addAttribute(UPDATE_AT);
    typeBuilder.addAttribute(CREATE_AT);
    typeBuilder.addAttribute(OPERATION);
    typeBuilder.addAttribute(VALUE_AT);
    typeBuilder.addAttribute(VALUE);
    typeBuilder.addAttribute(NAME);
    $TYPE = typeBuilder.build();
  }

  /**
   * Public fields hold the values; the raw accessors above touch them directly, while the getters
   * and setters below go through the proxy.
   */
  public String name;

  public String value;

  public long valueAt;

  public boolean ignoreSync;

  public int operation;

  public long createAt;

  public long updateAt;

  /**
   * One PropertyState per column, read and written by the proxy through the state accessors.
   */
  public PropertyState nameState;
  public PropertyState valueState;
  public PropertyState valueAtState;
  public PropertyState ignoreSyncState;
  public PropertyState operationState;
  public PropertyState createAtState;
  public PropertyState updateAtState;

  /**
   * Each instance owns one proxy bound to this object and $TYPE; transient keeps it out of Java
   * serialization.
   */
  public final transient EntityProxy<Setting> proxy = new EntityProxy<>(this, $TYPE
      );

  /**
   * Reads through the proxy rather than the field, so the proxy's state handling applies to the
   * read.
   */
  public String getName() {
    return proxy.get(NAME);
  }

  /**
   * Setters store through the proxy and mark the attribute MODIFIED, which lets the proxy tell
   * changed columns apart; assigning the public field directly skips that mark.
   */
  public void setOperation(int operation) {
    proxy.set(OPERATION, operation, PropertyState.MODIFIED);
  }

  public void setCreateAt(long createAt) {
    proxy.set(CREATE_AT, createAt, PropertyState.MODIFIED);
  }

  public String getValue() {
    return proxy.get(VALUE);
  }

  public void setUpdateAt(long updateAt) {
    proxy.set(UPDATE_AT, updateAt, PropertyState.MODIFIED);
  }

  /**
   * Two Settings are equal exactly when their proxies are equal; any other type, including null,
   * gives false.
   */
  @Override
  public boolean equals(Object o) {
    if (o instanceof Setting) {
      Setting other = (Setting) o;
      return other.proxy.equals(proxy);
    }
    return false;
  }

  /**
   * Hash comes from the proxy too, keeping it consistent with equals.
   */
  @Override
  public int hashCode() {
    return proxy.hashCode();
  }

  @Override
  public String toString() {
    return proxy.toString();
  }
}
