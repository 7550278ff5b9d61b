/*
 * Maps one row of episode_info_table to a requery entity whose column values live in public fields
 * but are read and written through an EntityProxy. The static initializer builds one
 * QueryAttribute per column, each wired to a field accessor and a PropertyState accessor, then
 * assembles them into the table Type that each constructor hands to its proxy. Getters fetch
 * values through the proxy, and setters write through it while marking the column MODIFIED, so
 * requery can tell which columns changed. The eid column is the key and the one column carrying
 * the unique index episode_info_index.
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
 * Persistable lets requery's entity store accept this class, and EpisodeInfoBase is also
 * registered as the base type in the static block.
 */
public class EpisodeInfo implements EpisodeInfoBase, Persistable {
   /**
    * Column descriptors that serve two roles: the proxy uses them to reach the fields, and queries
    * use them to name columns. Each one is assigned in the static block before table is built from
    * them.
    */
   public static final QueryAttribute<EpisodeInfo, String> eidAttribute;
   public static final QueryAttribute<EpisodeInfo, String> cidAttribute;
   public static final QueryAttribute<EpisodeInfo, Integer> operationAttribute;
   public static final QueryAttribute<EpisodeInfo, Long> positionAttribute;
   public static final QueryAttribute<EpisodeInfo, Long> positionAtAttribute;
   public static final QueryAttribute<EpisodeInfo, Integer> statusAttribute;
   public static final QueryAttribute<EpisodeInfo, Long> statusAtAttribute;
   public static final QueryAttribute<EpisodeInfo, Long> createAtAttribute;
   public static final QueryAttribute<EpisodeInfo, Long> updateAtAttribute;
   /**
    * Type metadata for episode_info_table. It is assigned last in the static block, after every
    * attribute it holds has been built.
    */
   public static final Type<EpisodeInfo> table;
   /**
    * Per-column load and modify states. The proxy reads and writes them through the PropertyState
    * accessors registered for each attribute, which lets it track loaded and MODIFIED columns.
    */
   public PropertyState eidState;
   public PropertyState cidState;
   public PropertyState operationState;
   public PropertyState positionState;
   public PropertyState positionAtState;
   public PropertyState statusState;
   public PropertyState statusAtState;
   public PropertyState createAtState;
   public PropertyState updateAtState;
   /**
    * Raw column values, which the proxy writes through the registered Property accessors.
    * Assigning a field directly does not change the matching PropertyState field.
    */
   public String eid;
   public String cid;
   /**
    * As a primitive, this field holds 0 until a value is written, and it cannot hold null; this is
    * why its attribute is configured non-nullable.
    */
   public int operation;
   public long position;
   public long positionAt;
   public int status;
   public long statusAt;
   public long createAt;
   public long updateAt;
   /**
    * Transient, so Java serialization skips it. It is final and set once in the constructor, and
    * the proxy provider in the static block returns it so requery can reach this entity's state.
    */
   public final transient EntityProxy<EpisodeInfo> proxy;

   /**
    * Java runs class initialization, including the static block that assigns table, before this
    * constructor first executes. As a result the new proxy receives the built Type rather than
    * null.
    */
   public EpisodeInfo() {
      this.proxy = new EntityProxy(this, table);
   }

   /**
    * Reads through the proxy rather than the field. The Long result is unboxed, so a null coming
    * back from the proxy would raise NullPointerException.
    */
   public long getCreateAt() {
      return (Long)this.proxy.get(createAtAttribute);
   }

   /**
    * Every setter follows the same steps: it boxes the primitive, then hands the value to the
    * proxy with PropertyState.MODIFIED so the column is flagged as changed.
    */
   public void setOperation(int value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = operationAttribute;
      Integer boxed = value;
      if (entityProxy == null) {
         // Throwing null raises a NullPointerException, the same failure a call on a null proxy
         // would produce.
         throw null;
      } else {
         // The proxy stores the value through the attribute's IntProperty and records MODIFIED
         // through the attribute's state accessor.
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Takes the same path as setOperation: the long is boxed to Long, then passed to proxy.set with
    * MODIFIED.
    */
   public void setCreateAt(long value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = createAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * eid is the key column but is configured nullable, so the returned String may be null. No
    * unboxing happens here.
    */
   public String getEid() {
      return (String)this.proxy.get(eidAttribute);
   }

   public void setStatus(int value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = statusAttribute;
      Integer boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Writes position through the proxy, which reaches the field via the LongProperty registered in
    * the static block.
    */
   public void setPosition(long value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = positionAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Casts to Integer and unboxes to int, so a null value from the proxy would throw here.
    */
   public int getOperation() {
      return (Integer)this.proxy.get(operationAttribute);
   }

   /**
    * Sets positionAt through the proxy with MODIFIED, and its LongProperty accessor writes the
    * positionAt field.
    */
   public void setPositionAt(long value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = positionAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * The Long from the proxy is unboxed to long.
    */
   public long getPosition() {
      return (Long)this.proxy.get(positionAttribute);
   }

   /**
    * Boxes to Long and flags statusAt MODIFIED, the same as the other long setters.
    */
   public void setStatusAt(long value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = statusAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Reads status through the proxy, with the same unboxing as getOperation.
    */
   public int getStatus() {
      return (Integer)this.proxy.get(statusAttribute);
   }

   public void setUpdateAt(long value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = updateAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Reads updateAt through the proxy, unboxing the result to long.
    */
   public long getUpdateAt() {
      return (Long)this.proxy.get(updateAtAttribute);
   }

   /**
    * Equality is decided entirely by the proxies: the other object must be an EpisodeInfo, and its
    * proxy must equal this one's. A subclass instance also passes the instanceof test.
    */
   public boolean equals(Object other) {
      return other instanceof EpisodeInfo && ((EpisodeInfo)other).proxy.equals(this.proxy);
   }

   /**
    * cid is neither key nor indexed and is configured nullable, so null is a possible result.
    */
   public String getCid() {
      return (String)this.proxy.get(cidAttribute);
   }

   /**
    * Delegates to the proxy so that hashCode stays consistent with equals.
    */
   public int hashCode() {
      return this.proxy.hashCode();
   }

   /**
    * The text comes from the proxy's own rendering of the entity.
    */
   public String toString() {
      return this.proxy.toString();
   }

   // Builds the attribute metadata and field accessors for the "episode_info_table" entity model.
   static {
      // eid is a nullable String key column and is placed in index episode_info_index.
      AttributeBuilder builder = new AttributeBuilder("eid", String.class);
      // Reference-typed columns use a generic Property with object get and set. The proxy calls
      // these to move values between the entity and its field.
      builder.setProperty(new Property<EpisodeInfo, String>() {
         public void set(EpisodeInfo entity, String value) {
            entity.eid = value;
         }

         public String get(EpisodeInfo entity) {
            return entity.eid;
         }
      });
      // Links the attribute to the accessor name getEid.
      builder.setPropertyName("getEid");
      // State accessor, which lets the proxy keep eid's PropertyState in the eidState field of the
      // same entity.
      builder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.eidState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.eidState;
         }
      });
      // Marks eid as the key column, which requery uses to locate the row.
      builder.setKey(true);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      // Nullable is true here even though eid is the key.
      builder.setNullable(true);
      builder.setUnique(false);
      builder.setIndexed(true);
      // The same name is passed to setTableUniqueIndexes below, which declares this index unique.
      builder.setIndexNames(new String[]{"episode_info_index"});
      eidAttribute = builder.build();
      // cid reuses the builder variable. Unlike eid, it is not marked key and is not indexed.
      builder = new AttributeBuilder("cid", String.class);
      builder.setProperty(new Property<EpisodeInfo, String>() {
         public void set(EpisodeInfo entity, String value) {
            entity.cid = value;
         }

         public String get(EpisodeInfo entity) {
            return entity.cid;
         }
      });
      builder.setPropertyName("getCid");
      builder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.cidState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.cidState;
         }
      });
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(true);
      builder.setUnique(false);
      cidAttribute = builder.build();
      // Primitive columns are declared with Integer.TYPE or Long.TYPE and use IntProperty or
      // LongProperty. The setInt/getInt pair avoids boxing, while the plain set/get pair boxes and
      // unboxes for generic callers.
      AttributeBuilder operationBuilder = new AttributeBuilder("operation", Integer.TYPE);
      operationBuilder.setProperty(new IntProperty() {
         public void setInt(Object entity, int value) {
            ((EpisodeInfo)entity).operation = value;
         }

         // Unboxes the Integer, so passing null here throws NullPointerException.
         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).operation = ((Integer)value).intValue();
         }

         public int getInt(Object entity) {
            return ((EpisodeInfo)entity).operation;
         }

         public Object get(Object entity) {
            // Boxes the int for callers that use the generic Property interface.
            return ((EpisodeInfo)entity).operation;
         }
      });
      operationBuilder.setPropertyName("getOperation");
      operationBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.operationState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.operationState;
         }
      });
      operationBuilder.setGenerated(false);
      operationBuilder.setReadOnly(false);
      operationBuilder.setLazy(false);
      // Configured non-nullable, matching the primitive int field.
      operationBuilder.setNullable(false);
      operationBuilder.setUnique(false);
      operationAttribute = operationBuilder.build();
      // position is a non-null long column and follows the same layout as operation: a
      // LongProperty for the value and a separate state accessor.
      AttributeBuilder positionBuilder = new AttributeBuilder("position", Long.TYPE);
      positionBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((EpisodeInfo)entity).position = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).position = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((EpisodeInfo)entity).position;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).position;
         }
      });
      positionBuilder.setPropertyName("getPosition");
      positionBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.positionState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.positionState;
         }
      });
      positionBuilder.setGenerated(false);
      positionBuilder.setReadOnly(false);
      positionBuilder.setLazy(false);
      positionBuilder.setNullable(false);
      positionBuilder.setUnique(false);
      positionAttribute = positionBuilder.build();
      // positionAt has the same long layout as position, with its value in positionAt and its
      // state in positionAtState.
      AttributeBuilder positionAtBuilder = new AttributeBuilder("positionAt", Long.TYPE);
      positionAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((EpisodeInfo)entity).positionAt = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).positionAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((EpisodeInfo)entity).positionAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).positionAt;
         }
      });
      positionAtBuilder.setPropertyName("getPositionAt");
      positionAtBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.positionAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.positionAtState;
         }
      });
      positionAtBuilder.setGenerated(false);
      positionAtBuilder.setReadOnly(false);
      positionAtBuilder.setLazy(false);
      positionAtBuilder.setNullable(false);
      positionAtBuilder.setUnique(false);
      positionAtAttribute = positionAtBuilder.build();
      // status is a non-null int column laid out like operation.
      AttributeBuilder statusBuilder = new AttributeBuilder("status", Integer.TYPE);
      statusBuilder.setProperty(new IntProperty() {
         public void setInt(Object entity, int value) {
            ((EpisodeInfo)entity).status = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).status = ((Integer)value).intValue();
         }

         public int getInt(Object entity) {
            return ((EpisodeInfo)entity).status;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).status;
         }
      });
      statusBuilder.setPropertyName("getStatus");
      statusBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.statusState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.statusState;
         }
      });
      statusBuilder.setGenerated(false);
      statusBuilder.setReadOnly(false);
      statusBuilder.setLazy(false);
      statusBuilder.setNullable(false);
      statusBuilder.setUnique(false);
      statusAttribute = statusBuilder.build();
      // statusAt is a non-null long column with its value in statusAt and its state in
      // statusAtState.
      AttributeBuilder statusAtBuilder = new AttributeBuilder("statusAt", Long.TYPE);
      statusAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((EpisodeInfo)entity).statusAt = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).statusAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((EpisodeInfo)entity).statusAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).statusAt;
         }
      });
      statusAtBuilder.setPropertyName("getStatusAt");
      statusAtBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.statusAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.statusAtState;
         }
      });
      statusAtBuilder.setGenerated(false);
      statusAtBuilder.setReadOnly(false);
      statusAtBuilder.setLazy(false);
      statusAtBuilder.setNullable(false);
      statusAtBuilder.setUnique(false);
      statusAtAttribute = statusAtBuilder.build();
      // createAt is a non-null long column read by getCreateAt and written by setCreateAt.
      AttributeBuilder createAtBuilder = new AttributeBuilder("createAt", Long.TYPE);
      createAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((EpisodeInfo)entity).createAt = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).createAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((EpisodeInfo)entity).createAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).createAt;
         }
      });
      createAtBuilder.setPropertyName("getCreateAt");
      createAtBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.createAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.createAtState;
         }
      });
      createAtBuilder.setGenerated(false);
      createAtBuilder.setReadOnly(false);
      createAtBuilder.setLazy(false);
      createAtBuilder.setNullable(false);
      createAtBuilder.setUnique(false);
      createAtAttribute = createAtBuilder.build();
      // updateAt is the last column built. It is a non-null long, like the other timestamps.
      AttributeBuilder updateAtBuilder = new AttributeBuilder("updateAt", Long.TYPE);
      updateAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((EpisodeInfo)entity).updateAt = value;
         }

         public void set(Object entity, Object value) {
            ((EpisodeInfo)entity).updateAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((EpisodeInfo)entity).updateAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).updateAt;
         }
      });
      updateAtBuilder.setPropertyName("getUpdateAt");
      updateAtBuilder.setPropertyState(new Property<EpisodeInfo, PropertyState>() {
         public void set(EpisodeInfo entity, PropertyState value) {
            entity.updateAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.updateAtState;
         }
      });
      updateAtBuilder.setGenerated(false);
      updateAtBuilder.setReadOnly(false);
      updateAtBuilder.setLazy(false);
      updateAtBuilder.setNullable(false);
      updateAtBuilder.setUnique(false);
      updateAtAttribute = updateAtBuilder.build();
      // Assembles the Type named episode_info_table. This must come after every attribute is
      // built, because addAttribute receives the built instances.
      TypeBuilder typeBuilder = new TypeBuilder(EpisodeInfo.class, "episode_info_table");
      // Registers EpisodeInfoBase as the base type.
      typeBuilder.setBaseType(EpisodeInfoBase.class);
      // Cacheable lets requery keep loaded EpisodeInfo instances in its entity cache.
      typeBuilder.setCacheable(true);
      typeBuilder.setImmutable(false);
      typeBuilder.setReadOnly(false);
      typeBuilder.setStateless(false);
      typeBuilder.setView(false);
      // Factory that requery calls when it needs a fresh instance. Each instance gets its own
      // proxy from the constructor.
      typeBuilder.setFactory(new Supplier<EpisodeInfo>() {
         public EpisodeInfo get() {
            return new EpisodeInfo();
         }
      });
      // Proxy provider: requery obtains an entity's state by reading its proxy field.
      typeBuilder.setProxyProvider(new Function<EpisodeInfo, EntityProxy<EpisodeInfo>>() {
         public EntityProxy<EpisodeInfo> apply(EpisodeInfo entity) {
            return entity.proxy;
         }
      });
      // Declares episode_info_index unique at table level. Since only eid was given that index
      // name, the unique index covers eid alone.
      typeBuilder.setTableUniqueIndexes(new String[]{"episode_info_index"});
      // Adds all nine attributes, in an order that differs from the field declarations above.
      typeBuilder.addAttribute(eidAttribute);
      typeBuilder.addAttribute(positionAttribute);
      typeBuilder.addAttribute(statusAttribute);
      typeBuilder.addAttribute(statusAtAttribute);
      typeBuilder.addAttribute(updateAtAttribute);
      typeBuilder.addAttribute(createAtAttribute);
      typeBuilder.addAttribute(operationAttribute);
      typeBuilder.addAttribute(positionAtAttribute);
      typeBuilder.addAttribute(cidAttribute);
      // table is assigned only here, at the end of class initialization.
      table = typeBuilder.build();
   }
}
