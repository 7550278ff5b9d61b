package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "favorite_table". It extends FavoriteBase rather than implementing an interface, and
 * only some columns have getters or setters here.
 */
public class Favorite extends FavoriteBase implements o3.b.i {
   public static final o3.b.p.j<Favorite, Integer> favoriteTypeAttribute;
   public static final o3.b.p.j<Favorite, String> favoriteIdAttribute;
   public static final o3.b.p.j<Favorite, String> exidAttribute;
   public static final o3.b.p.j<Favorite, Long> createAtAttribute;
   public static final o3.b.p.j<Favorite, Long> updateAtAttribute;
   public static final o3.b.p.j<Favorite, Integer> operationAttribute;
   public static final o3.b.p.j<Favorite, Long> sortTsAttribute;
   public static final o3.b.p.j<Favorite, Long> sortTsAtAttribute;
   public static final o3.b.p.l<Favorite> table;
   /**
    * typeState and fidState pair with the columns "favorite_type" and "favorite_id". The field
    * names do not match the column names.
    */
   public PropertyState typeState;
   public PropertyState fidState;
   public PropertyState exidState;
   public PropertyState createAtState;
   public PropertyState updateAtState;
   public PropertyState operationState;
   public PropertyState sortTsState;
   public PropertyState sortTsAtState;
   public int type;
   public String fid;
   public String exid;
   public long createAt;
   public long updateAt;
   public int operation;
   public long sortTs;
   public long sortTsAt;
   public final transient o3.b.q.f<Favorite> proxy;

   public Favorite() {
      this.proxy = new o3.b.q.f(this, table);
   }

   /**
    * Reads the "favorite_id" column through the proxy. A null value is returned as is.
    */
   public String getFid() {
      return (String)this.proxy.b(favoriteIdAttribute);
   }

   /**
    * Stored through the proxy as MODIFIED, not written to the operation field.
    */
   public void setOperation(int value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = operationAttribute;
      Integer boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   public void setCreateAt(long value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = createAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   public int getOperation() {
      return (Integer)this.proxy.b(operationAttribute);
   }

   public void setUpdateAt(long value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = updateAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Reads favoriteTypeAttribute. A null from the proxy fails with NullPointerException when
    * unboxed to int.
    */
   public int getType() {
      return (Integer)this.proxy.b(favoriteTypeAttribute);
   }

   /**
    * Left to the proxies, like hashCode, so the two stay consistent while both delegate.
    */
   public boolean equals(Object other) {
      return other instanceof Favorite && ((Favorite)other).proxy.equals(this.proxy);
   }

   public int hashCode() {
      return this.proxy.hashCode();
   }

   public String toString() {
      return this.proxy.toString();
   }

   // Builds the attribute metadata and field accessors for the "favorite_table" entity model.
   static {
      // Column "favorite_type" maps to the field type, and its getter name is "getType".
      o3.b.p.b builder = new o3.b.p.b("favorite_type", Integer.TYPE);
      builder.J = new o3.b.q.k_2() {
         public void a(Object entity, int value) {
            ((Favorite)entity).type = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).type = ((Integer)value).intValue();
         }

         public int e(Object entity) {
            return ((Favorite)entity).type;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).type;
         }
      };
      builder.K = "getType";
      builder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.typeState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.typeState;
         }
      };
      // favorite_type and favorite_id are the only Favorite attributes that set q and t and pass
      // "favorite_index" to a().
      builder.q = true;
      builder.s = false;
      builder.x = false;
      builder.u = false;
      builder.w = false;
      builder.y = false;
      builder.t = true;
      builder.a(new String[]{"favorite_index"});
      favoriteTypeAttribute = new o3.b.p.g(builder);
      // A new builder, so nothing set for favorite_type carries over. The same flags are set again
      // explicitly below.
      builder = new o3.b.p.b("favorite_id", String.class);
      builder.J = new o3.b.q.t<Favorite, String>() {
         public void a(Favorite entity, String value) {
            entity.fid = value;
         }

         public String get(Favorite entity) {
            return entity.fid;
         }
      };
      builder.K = "getFid";
      builder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.fidState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.fidState;
         }
      };
      builder.q = true;
      builder.s = false;
      builder.x = false;
      builder.u = false;
      builder.w = false;
      builder.y = false;
      builder.t = true;
      builder.a(new String[]{"favorite_index"});
      favoriteIdAttribute = new o3.b.p.g(builder);
      // exid is the only Favorite attribute with w set to true.
      o3.b.p.b exidBuilder = new o3.b.p.b("exid", String.class);
      exidBuilder.J = new o3.b.q.t<Favorite, String>() {
         public void a(Favorite entity, String value) {
            entity.exid = value;
         }

         public String get(Favorite entity) {
            return entity.exid;
         }
      };
      exidBuilder.K = "getExid";
      exidBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.exidState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.exidState;
         }
      };
      exidBuilder.s = false;
      exidBuilder.x = false;
      exidBuilder.u = false;
      exidBuilder.w = true;
      exidBuilder.y = false;
      exidAttribute = new o3.b.p.g(exidBuilder);
      o3.b.p.b createAtBuilder = new o3.b.p.b("createAt", Long.TYPE);
      createAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((Favorite)entity).createAt = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).createAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((Favorite)entity).createAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).createAt;
         }
      };
      createAtBuilder.K = "getCreateAt";
      createAtBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.createAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.createAtState;
         }
      };
      createAtBuilder.s = false;
      createAtBuilder.x = false;
      createAtBuilder.u = false;
      createAtBuilder.w = false;
      createAtBuilder.y = false;
      createAtAttribute = new o3.b.p.g(createAtBuilder);
      o3.b.p.b updateAtBuilder = new o3.b.p.b("updateAt", Long.TYPE);
      updateAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((Favorite)entity).updateAt = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).updateAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((Favorite)entity).updateAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).updateAt;
         }
      };
      updateAtBuilder.K = "getUpdateAt";
      updateAtBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.updateAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.updateAtState;
         }
      };
      updateAtBuilder.s = false;
      updateAtBuilder.x = false;
      updateAtBuilder.u = false;
      updateAtBuilder.w = false;
      updateAtBuilder.y = false;
      updateAtAttribute = new o3.b.p.g(updateAtBuilder);
      o3.b.p.b operationBuilder = new o3.b.p.b("operation", Integer.TYPE);
      operationBuilder.J = new o3.b.q.k_2() {
         public void a(Object entity, int value) {
            ((Favorite)entity).operation = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).operation = ((Integer)value).intValue();
         }

         public int e(Object entity) {
            return ((Favorite)entity).operation;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).operation;
         }
      };
      operationBuilder.K = "getOperation";
      operationBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.operationState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.operationState;
         }
      };
      operationBuilder.s = false;
      operationBuilder.x = false;
      operationBuilder.u = false;
      operationBuilder.w = false;
      operationBuilder.y = false;
      operationAttribute = new o3.b.p.g(operationBuilder);
      // sortTs and sortTsAt are separate long columns, each with its own state field.
      o3.b.p.b sortTsBuilder = new o3.b.p.b("sortTs", Long.TYPE);
      sortTsBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((Favorite)entity).sortTs = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).sortTs = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((Favorite)entity).sortTs;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).sortTs;
         }
      };
      sortTsBuilder.K = "getSortTs";
      sortTsBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.sortTsState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.sortTsState;
         }
      };
      sortTsBuilder.s = false;
      sortTsBuilder.x = false;
      sortTsBuilder.u = false;
      sortTsBuilder.w = false;
      sortTsBuilder.y = false;
      sortTsAttribute = new o3.b.p.g(sortTsBuilder);
      o3.b.p.b sortTsAtBuilder = new o3.b.p.b("sortTsAt", Long.TYPE);
      sortTsAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((Favorite)entity).sortTsAt = value;
         }

         public void a(Object entity, Object value) {
            ((Favorite)entity).sortTsAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((Favorite)entity).sortTsAt;
         }

         public Object get(Object entity) {
            return ((Favorite)entity).sortTsAt;
         }
      };
      sortTsAtBuilder.K = "getSortTsAt";
      sortTsAtBuilder.L = new o3.b.q.t<Favorite, PropertyState>() {
         public void a(Favorite entity, PropertyState value) {
            entity.sortTsAtState = value;
         }

         public PropertyState get(Favorite entity) {
            return entity.sortTsAtState;
         }
      };
      sortTsAtBuilder.s = false;
      sortTsAtBuilder.x = false;
      sortTsAtBuilder.u = false;
      sortTsAtBuilder.w = false;
      sortTsAtBuilder.y = false;
      sortTsAtAttribute = new o3.b.p.g(sortTsAtBuilder);
      // Built after all eight attributes are assigned. Adding one earlier would add null.
      o3.b.p.m typeBuilder = new o3.b.p.m(Favorite.class, "favorite_table");
      typeBuilder.b = FavoriteBase.class;
      typeBuilder.d_5 = true;
      typeBuilder.g = false;
      typeBuilder.f = false;
      typeBuilder.e = false;
      typeBuilder.h = false;
      typeBuilder.l = new o3.b.u.f.d_2<Favorite>() {
         public Favorite get() {
            return new Favorite();
         }
      };
      typeBuilder.m = new o3.b.u.f.b<Favorite, o3.b.q.f<Favorite>>() {
         public o3.b.q.f<Favorite> apply(Favorite entity) {
            return entity.proxy;
         }
      };
      // Same name that was passed to a() for favorite_type and favorite_id.
      typeBuilder.p = new String[]{"favorite_index"};
      typeBuilder.j.add(favoriteIdAttribute);
      typeBuilder.j.add(updateAtAttribute);
      typeBuilder.j.add(createAtAttribute);
      typeBuilder.j.add(operationAttribute);
      typeBuilder.j.add(favoriteTypeAttribute);
      typeBuilder.j.add(exidAttribute);
      typeBuilder.j.add(sortTsAttribute);
      typeBuilder.j.add(sortTsAtAttribute);
      // Assigned last, and the constructor reads it.
      table = new o3.b.p.i(typeBuilder);
   }
}
