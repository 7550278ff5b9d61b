/*
 * Maps rows of favorite_table to a requery entity keyed by the pair of favorite_type and
 * favorite_id, with column values stored in public fields and accessed through an EntityProxy. The
 * static initializer builds one QueryAttribute per column, each wired to a field accessor and a
 * PropertyState accessor, then assembles them into the table Type handed to each new proxy.
 * Setters write through the proxy and mark the column MODIFIED, and getters read back through it.
 * Both key columns carry favorite_index, which the table declares unique, so a type and id pair
 * identifies at most one row.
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
 * Extends FavoriteBase, which is also registered as the base type, and implements Persistable so
 * requery's store accepts it.
 */
public class Favorite extends FavoriteBase implements Persistable {
   /**
    * The column names differ from the field names here: favoriteTypeAttribute maps column
    * favorite_type to field type, and favoriteIdAttribute maps column favorite_id to field fid.
    */
   public static final QueryAttribute<Favorite, Integer> favoriteTypeAttribute;
   public static final QueryAttribute<Favorite, String> favoriteIdAttribute;
   public static final QueryAttribute<Favorite, String> exidAttribute;
   public static final QueryAttribute<Favorite, Long> createAtAttribute;
   public static final QueryAttribute<Favorite, Long> updateAtAttribute;
   public static final QueryAttribute<Favorite, Integer> operationAttribute;
   public static final QueryAttribute<Favorite, Long> sortTsAttribute;
   public static final QueryAttribute<Favorite, Long> sortTsAtAttribute;
   /**
    * Type metadata for favorite_table, assigned last in the static block.
    */
   public static final Type<Favorite> table;
   /**
    * Per-column PropertyState values, stored on the entity through the state accessors built in
    * the static block.
    */
   public PropertyState typeState;
   public PropertyState fidState;
   public PropertyState exidState;
   public PropertyState createAtState;
   public PropertyState updateAtState;
   public PropertyState operationState;
   public PropertyState sortTsState;
   public PropertyState sortTsAtState;
   /**
    * Raw column values written by the registered accessors. Writing a field directly leaves its
    * matching state field unchanged.
    */
   public int type;
   public String fid;
   public String exid;
   public long createAt;
   public long updateAt;
   public int operation;
   public long sortTs;
   public long sortTsAt;
   /**
    * Transient and final. It is set once in the constructor and returned by the proxy provider.
    */
   public final transient EntityProxy<Favorite> proxy;

   /**
    * Class initialization assigns table before this constructor first runs, so the proxy gets the
    * built Type.
    */
   public Favorite() {
      this.proxy = new EntityProxy(this, table);
   }

   /**
    * fid is read from favorite_id, a non-nullable key column.
    */
   public String getFid() {
      return (String)this.proxy.get(favoriteIdAttribute);
   }

   /**
    * Boxes the int and hands it to the proxy with PropertyState.MODIFIED so the column is flagged
    * as changed.
    */
   public void setOperation(int value) {
      EntityProxy entityProxy = this.proxy;
      QueryAttribute attribute = operationAttribute;
      Integer boxed = value;
      if (entityProxy == null) {
         // Throwing null raises a NullPointerException.
         throw null;
      } else {
         entityProxy.set(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Same path as setOperation, with the long boxed to Long first.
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
    * Unboxes the Integer from the proxy, so a null value would throw NullPointerException.
    */
   public int getOperation() {
      return (Integer)this.proxy.get(operationAttribute);
   }

   /**
    * Flags updateAt MODIFIED through the proxy.
    */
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
    * Reads the favorite_type column into the int field named type.
    */
   public int getType() {
      return (Integer)this.proxy.get(favoriteTypeAttribute);
   }

   /**
    * Equality is decided entirely by the proxies and requires the other object to be a Favorite.
    */
   public boolean equals(Object other) {
      return other instanceof Favorite && ((Favorite)other).proxy.equals(this.proxy);
   }

   /**
    * Delegates to the proxy, consistent with equals.
    */
   public int hashCode() {
      return this.proxy.hashCode();
   }

   public String toString() {
      return this.proxy.toString();
   }

   // Builds the attribute metadata and field accessors for the "favorite_table" entity model.
   static {
      // First half of the two-column key: favorite_type, a non-null int.
      AttributeBuilder builder = new AttributeBuilder("favorite_type", Integer.TYPE);
      // IntProperty gives the proxy unboxed setInt and getInt access to the type field, with
      // boxing set and get alongside.
      builder.setProperty(new IntProperty() {
         public void setInt(Object entity, int value) {
            ((Favorite)entity).type = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).type = ((Integer)value).intValue();
         }

         public int getInt(Object entity) {
            return ((Favorite)entity).type;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).type;
         }
      });
      builder.setPropertyName("getType");
      builder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.typeState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.typeState;
         }
      });
      // Together with favorite_id, marked key below, this forms a composite key.
      builder.setKey(true);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(false);
      builder.setUnique(false);
      builder.setIndexed(true);
      // Both key columns share favorite_index, which setTableUniqueIndexes declares unique.
      builder.setIndexNames(new String[]{"favorite_index"});
      favoriteTypeAttribute = builder.build();
      // Second key column: favorite_id, a non-null String stored in fid.
      builder = new AttributeBuilder("favorite_id", String.class);
      builder.setProperty(new Property<Favorite, String>() {
         public void set(Favorite entity, String value) {
            entity.fid = value;
         }

         public String get(Favorite entity) {
            return entity.fid;
         }
      });
      builder.setPropertyName("getFid");
      builder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.fidState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.fidState;
         }
      });
      builder.setKey(true);
      builder.setGenerated(false);
      builder.setReadOnly(false);
      builder.setLazy(false);
      builder.setNullable(false);
      builder.setUnique(false);
      builder.setIndexed(true);
      builder.setIndexNames(new String[]{"favorite_index"});
      favoriteIdAttribute = builder.build();
      // exid is the one nullable column in this table and is neither key nor indexed.
      AttributeBuilder exidBuilder = new AttributeBuilder("exid", String.class);
      exidBuilder.setProperty(new Property<Favorite, String>() {
         public void set(Favorite entity, String value) {
            entity.exid = value;
         }

         public String get(Favorite entity) {
            return entity.exid;
         }
      });
      exidBuilder.setPropertyName("getExid");
      exidBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.exidState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.exidState;
         }
      });
      exidBuilder.setGenerated(false);
      exidBuilder.setReadOnly(false);
      exidBuilder.setLazy(false);
      exidBuilder.setNullable(true);
      exidBuilder.setUnique(false);
      exidAttribute = exidBuilder.build();
      // createAt is a non-null long column, using a LongProperty for the value and createAtState
      // for its state.
      AttributeBuilder createAtBuilder = new AttributeBuilder("createAt", Long.TYPE);
      createAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((Favorite)entity).createAt = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).createAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((Favorite)entity).createAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).createAt;
         }
      });
      createAtBuilder.setPropertyName("getCreateAt");
      createAtBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.createAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.createAtState;
         }
      });
      createAtBuilder.setGenerated(false);
      createAtBuilder.setReadOnly(false);
      createAtBuilder.setLazy(false);
      createAtBuilder.setNullable(false);
      createAtBuilder.setUnique(false);
      createAtAttribute = createAtBuilder.build();
      // updateAt has the same long layout as createAt.
      AttributeBuilder updateAtBuilder = new AttributeBuilder("updateAt", Long.TYPE);
      updateAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((Favorite)entity).updateAt = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).updateAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((Favorite)entity).updateAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).updateAt;
         }
      });
      updateAtBuilder.setPropertyName("getUpdateAt");
      updateAtBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.updateAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.updateAtState;
         }
      });
      updateAtBuilder.setGenerated(false);
      updateAtBuilder.setReadOnly(false);
      updateAtBuilder.setLazy(false);
      updateAtBuilder.setNullable(false);
      updateAtBuilder.setUnique(false);
      updateAtAttribute = updateAtBuilder.build();
      // operation is a non-null int column, written by setOperation with MODIFIED.
      AttributeBuilder operationBuilder = new AttributeBuilder("operation", Integer.TYPE);
      operationBuilder.setProperty(new IntProperty() {
         public void setInt(Object entity, int value) {
            ((Favorite)entity).operation = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).operation = ((Integer)value).intValue();
         }

         public int getInt(Object entity) {
            return ((Favorite)entity).operation;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).operation;
         }
      });
      operationBuilder.setPropertyName("getOperation");
      operationBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.operationState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.operationState;
         }
      });
      operationBuilder.setGenerated(false);
      operationBuilder.setReadOnly(false);
      operationBuilder.setLazy(false);
      operationBuilder.setNullable(false);
      operationBuilder.setUnique(false);
      operationAttribute = operationBuilder.build();
      // sortTs is a non-null long column with its own value and state accessors.
      AttributeBuilder sortTsBuilder = new AttributeBuilder("sortTs", Long.TYPE);
      sortTsBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((Favorite)entity).sortTs = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).sortTs = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((Favorite)entity).sortTs;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).sortTs;
         }
      });
      sortTsBuilder.setPropertyName("getSortTs");
      sortTsBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.sortTsState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.sortTsState;
         }
      });
      sortTsBuilder.setGenerated(false);
      sortTsBuilder.setReadOnly(false);
      sortTsBuilder.setLazy(false);
      sortTsBuilder.setNullable(false);
      sortTsBuilder.setUnique(false);
      sortTsAttribute = sortTsBuilder.build();
      // sortTsAt is a non-null long column built the same way as sortTs.
      AttributeBuilder sortTsAtBuilder = new AttributeBuilder("sortTsAt", Long.TYPE);
      sortTsAtBuilder.setProperty(new LongProperty() {
         public void setLong(Object entity, long value) {
            ((Favorite)entity).sortTsAt = value;
         }

         public void set(Object entity, Object value) {
            ((Favorite)entity).sortTsAt = ((Long)value).longValue();
         }

         public long getLong(Object entity) {
            return ((Favorite)entity).sortTsAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).sortTsAt;
         }
      });
      sortTsAtBuilder.setPropertyName("getSortTsAt");
      sortTsAtBuilder.setPropertyState(new Property<Favorite, PropertyState>() {
         public void set(Favorite entity, PropertyState value) {
            entity.sortTsAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.sortTsAtState;
         }
      });
      sortTsAtBuilder.setGenerated(false);
      sortTsAtBuilder.setReadOnly(false);
      sortTsAtBuilder.setLazy(false);
      sortTsAtBuilder.setNullable(false);
      sortTsAtBuilder.setUnique(false);
      sortTsAtAttribute = sortTsAtBuilder.build();
      // Assembles the favorite_table Type from the attributes built above, which must already
      // exist.
      TypeBuilder typeBuilder = new TypeBuilder(Favorite.class, "favorite_table");
      // Registers FavoriteBase as the base type.
      typeBuilder.setBaseType(FavoriteBase.class);
      // Cacheable lets requery keep loaded Favorite instances in its entity cache.
      typeBuilder.setCacheable(true);
      typeBuilder.setImmutable(false);
      typeBuilder.setReadOnly(false);
      typeBuilder.setStateless(false);
      typeBuilder.setView(false);
      // Factory that requery calls for fresh instances, each getting its own proxy.
      typeBuilder.setFactory(new Supplier<Favorite>() {
         public Favorite get() {
            return new Favorite();
         }
      });
      // Requery reaches an entity's state through its proxy field.
      typeBuilder.setProxyProvider(new Function<Favorite, EntityProxy<Favorite>>() {
         public EntityProxy<Favorite> apply(Favorite entity) {
            return entity.proxy;
         }
      });
      // The unique index favorite_index spans favorite_type and favorite_id.
      typeBuilder.setTableUniqueIndexes(new String[]{"favorite_index"});
      // Adds all eight attributes, in an order that differs from the field declarations.
      typeBuilder.addAttribute(favoriteIdAttribute);
      typeBuilder.addAttribute(updateAtAttribute);
      typeBuilder.addAttribute(createAtAttribute);
      typeBuilder.addAttribute(operationAttribute);
      typeBuilder.addAttribute(favoriteTypeAttribute);
      typeBuilder.addAttribute(exidAttribute);
      typeBuilder.addAttribute(sortTsAttribute);
      typeBuilder.addAttribute(sortTsAtAttribute);
      table = typeBuilder.build();
   }
}
