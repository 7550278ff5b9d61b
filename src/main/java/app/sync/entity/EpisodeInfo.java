package app.sync.entity;

import io.requery.proxy.PropertyState;

/**
 * Entity for "episode_info_table". The public fields hold raw values written by the accessors in
 * the static block, while the getters and setters below go through proxy, so code that reads the
 * fields directly skips the proxy.
 */
public class EpisodeInfo implements EpisodeInfoBase, o3.b.i {
   public static final o3.b.p.j<EpisodeInfo, String> eidAttribute;
   public static final o3.b.p.j<EpisodeInfo, String> cidAttribute;
   public static final o3.b.p.j<EpisodeInfo, Integer> operationAttribute;
   public static final o3.b.p.j<EpisodeInfo, Long> positionAttribute;
   public static final o3.b.p.j<EpisodeInfo, Long> positionAtAttribute;
   public static final o3.b.p.j<EpisodeInfo, Integer> statusAttribute;
   public static final o3.b.p.j<EpisodeInfo, Long> statusAtAttribute;
   public static final o3.b.p.j<EpisodeInfo, Long> createAtAttribute;
   public static final o3.b.p.j<EpisodeInfo, Long> updateAtAttribute;
   public static final o3.b.p.l<EpisodeInfo> table;
   public PropertyState eidState;
   public PropertyState cidState;
   public PropertyState operationState;
   public PropertyState positionState;
   public PropertyState positionAtState;
   public PropertyState statusState;
   public PropertyState statusAtState;
   public PropertyState createAtState;
   public PropertyState updateAtState;
   public String eid;
   public String cid;
   public int operation;
   public long position;
   public long positionAt;
   public int status;
   public long statusAt;
   public long createAt;
   public long updateAt;
   /**
    * Transient, so Java serialization leaves it out. Every getter, setter, equals, hashCode and
    * toString dereferences it.
    */
   public final transient o3.b.q.f<EpisodeInfo> proxy;

   /**
    * table is assigned at the end of the static block, which finishes before other code can
    * construct an instance.
    */
   public EpisodeInfo() {
      this.proxy = new o3.b.q.f(this, table);
   }

   /**
    * Reads through the proxy, not the createAt field. The cast unboxes to long, so a null from the
    * proxy throws NullPointerException.
    */
   public long getCreateAt() {
      return (Long)this.proxy.b(createAtAttribute);
   }

   /**
    * Writes through the proxy with PropertyState.MODIFIED instead of assigning the field, so the
    * change is recorded against the property. The int is boxed because the proxy call takes an
    * object.
    */
   public void setOperation(int value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = operationAttribute;
      Integer boxed = value;
      // proxy is final and set in the constructor, so a constructed instance never takes this
      // branch. throw null raises NullPointerException.
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Boxes the value and stores it through the proxy as MODIFIED, the same way setOperation does.
    */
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

   /**
    * No unboxing here, unlike the numeric getters, so a null held by the proxy is returned as
    * null.
    */
   public String getEid() {
      return (String)this.proxy.b(eidAttribute);
   }

   public void setStatus(int value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = statusAttribute;
      Integer boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   public void setPosition(long value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = positionAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   /**
    * Unboxes to int, so a null from the proxy throws NullPointerException.
    */
   public int getOperation() {
      return (Integer)this.proxy.b(operationAttribute);
   }

   public void setPositionAt(long value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = positionAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   public long getPosition() {
      return (Long)this.proxy.b(positionAttribute);
   }

   public void setStatusAt(long value) {
      o3.b.q.f entityProxy = this.proxy;
      o3.b.p.j attribute = statusAtAttribute;
      Long boxed = value;
      if (entityProxy == null) {
         throw null;
      } else {
         entityProxy.a(attribute, boxed, PropertyState.MODIFIED);
      }
   }

   public int getStatus() {
      return (Integer)this.proxy.b(statusAttribute);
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

   public long getUpdateAt() {
      return (Long)this.proxy.b(updateAtAttribute);
   }

   /**
    * Equality is left entirely to the proxies, and field values are not compared here. hashCode
    * delegates the same way, which keeps the two consistent.
    */
   public boolean equals(Object other) {
      return other instanceof EpisodeInfo && ((EpisodeInfo)other).proxy.equals(this.proxy);
   }

   public String getCid() {
      return (String)this.proxy.b(cidAttribute);
   }

   public int hashCode() {
      return this.proxy.hashCode();
   }

   public String toString() {
      return this.proxy.toString();
   }

   // Builds the attribute metadata and field accessors for the "episode_info_table" entity model.
   static {
      // eid is the only EpisodeInfo attribute that sets q and t to true and passes
      // "episode_info_index" to a().
      o3.b.p.b builder = new o3.b.p.b("eid", String.class);
      // Reads and writes the eid field directly, not through the proxy. L below does the same for
      // eidState.
      builder.J = new o3.b.q.t<EpisodeInfo, String>() {
         public void a(EpisodeInfo entity, String value) {
            entity.eid = value;
         }

         public String get(EpisodeInfo entity) {
            return entity.eid;
         }
      };
      // This literal matches the getter name, and the compiler does not check it, so renaming
      // getEid leaves it stale.
      builder.K = "getEid";
      builder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.eidState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.eidState;
         }
      };
      builder.q = true;
      builder.s = false;
      builder.x = false;
      builder.u = false;
      builder.w = true;
      builder.y = false;
      builder.t = true;
      builder.a(new String[]{"episode_info_index"});
      eidAttribute = new o3.b.p.g(builder);
      // A fresh builder replaces the one just used, so q, t and the name passed to a() for eid do
      // not carry over to cid.
      builder = new o3.b.p.b("cid", String.class);
      builder.J = new o3.b.q.t<EpisodeInfo, String>() {
         public void a(EpisodeInfo entity, String value) {
            entity.cid = value;
         }

         public String get(EpisodeInfo entity) {
            return entity.cid;
         }
      };
      builder.K = "getCid";
      builder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.cidState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.cidState;
         }
      };
      builder.s = false;
      builder.x = false;
      builder.u = false;
      builder.w = true;
      builder.y = false;
      cidAttribute = new o3.b.p.g(builder);
      // Primitive int column. The accessor offers an int path (a with int, e) and a boxed path (a
      // with Object, get). The boxed setter calls intValue, so a null value throws
      // NullPointerException.
      o3.b.p.b operationBuilder = new o3.b.p.b("operation", Integer.TYPE);
      operationBuilder.J = new o3.b.q.k_2() {
         public void a(Object entity, int value) {
            ((EpisodeInfo)entity).operation = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).operation = ((Integer)value).intValue();
         }

         public int e(Object entity) {
            return ((EpisodeInfo)entity).operation;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).operation;
         }
      };
      operationBuilder.K = "getOperation";
      operationBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.operationState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.operationState;
         }
      };
      operationBuilder.s = false;
      operationBuilder.x = false;
      operationBuilder.u = false;
      operationBuilder.w = false;
      operationBuilder.y = false;
      operationAttribute = new o3.b.p.g(operationBuilder);
      // Same two paths for long. The boxed setter unboxes with longValue, so null fails there too.
      o3.b.p.b positionBuilder = new o3.b.p.b("position", Long.TYPE);
      positionBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((EpisodeInfo)entity).position = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).position = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((EpisodeInfo)entity).position;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).position;
         }
      };
      positionBuilder.K = "getPosition";
      positionBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.positionState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.positionState;
         }
      };
      positionBuilder.s = false;
      positionBuilder.x = false;
      positionBuilder.u = false;
      positionBuilder.w = false;
      positionBuilder.y = false;
      positionAttribute = new o3.b.p.g(positionBuilder);
      o3.b.p.b positionAtBuilder = new o3.b.p.b("positionAt", Long.TYPE);
      positionAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((EpisodeInfo)entity).positionAt = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).positionAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((EpisodeInfo)entity).positionAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).positionAt;
         }
      };
      positionAtBuilder.K = "getPositionAt";
      positionAtBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.positionAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.positionAtState;
         }
      };
      positionAtBuilder.s = false;
      positionAtBuilder.x = false;
      positionAtBuilder.u = false;
      positionAtBuilder.w = false;
      positionAtBuilder.y = false;
      positionAtAttribute = new o3.b.p.g(positionAtBuilder);
      o3.b.p.b statusBuilder = new o3.b.p.b("status", Integer.TYPE);
      statusBuilder.J = new o3.b.q.k_2() {
         public void a(Object entity, int value) {
            ((EpisodeInfo)entity).status = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).status = ((Integer)value).intValue();
         }

         public int e(Object entity) {
            return ((EpisodeInfo)entity).status;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).status;
         }
      };
      statusBuilder.K = "getStatus";
      statusBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.statusState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.statusState;
         }
      };
      statusBuilder.s = false;
      statusBuilder.x = false;
      statusBuilder.u = false;
      statusBuilder.w = false;
      statusBuilder.y = false;
      statusAttribute = new o3.b.p.g(statusBuilder);
      o3.b.p.b statusAtBuilder = new o3.b.p.b("statusAt", Long.TYPE);
      statusAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((EpisodeInfo)entity).statusAt = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).statusAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((EpisodeInfo)entity).statusAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).statusAt;
         }
      };
      statusAtBuilder.K = "getStatusAt";
      statusAtBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.statusAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.statusAtState;
         }
      };
      statusAtBuilder.s = false;
      statusAtBuilder.x = false;
      statusAtBuilder.u = false;
      statusAtBuilder.w = false;
      statusAtBuilder.y = false;
      statusAtAttribute = new o3.b.p.g(statusAtBuilder);
      o3.b.p.b createAtBuilder = new o3.b.p.b("createAt", Long.TYPE);
      createAtBuilder.J = new o3.b.q.l() {
         public void a(Object entity, long value) {
            ((EpisodeInfo)entity).createAt = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).createAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((EpisodeInfo)entity).createAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).createAt;
         }
      };
      createAtBuilder.K = "getCreateAt";
      createAtBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.createAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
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
            ((EpisodeInfo)entity).updateAt = value;
         }

         public void a(Object entity, Object value) {
            ((EpisodeInfo)entity).updateAt = ((Long)value).longValue();
         }

         public long c(Object entity) {
            return ((EpisodeInfo)entity).updateAt;
         }

         public Object get(Object entity) {
            return ((EpisodeInfo)entity).updateAt;
         }
      };
      updateAtBuilder.K = "getUpdateAt";
      updateAtBuilder.L = new o3.b.q.t<EpisodeInfo, PropertyState>() {
         public void a(EpisodeInfo entity, PropertyState value) {
            entity.updateAtState = value;
         }

         public PropertyState get(EpisodeInfo entity) {
            return entity.updateAtState;
         }
      };
      updateAtBuilder.s = false;
      updateAtBuilder.x = false;
      updateAtBuilder.u = false;
      updateAtBuilder.w = false;
      updateAtBuilder.y = false;
      updateAtAttribute = new o3.b.p.g(updateAtBuilder);
      // Built after every attribute because each one added below must already be assigned. An
      // attribute added before its assignment would be added as null.
      o3.b.p.m typeBuilder = new o3.b.p.m(EpisodeInfo.class, "episode_info_table");
      typeBuilder.b = EpisodeInfoBase.class;
      typeBuilder.d_5 = true;
      typeBuilder.g = false;
      typeBuilder.f = false;
      typeBuilder.e = false;
      typeBuilder.h = false;
      // Supplies new instances, and each one builds its own proxy in the constructor.
      typeBuilder.l = new o3.b.u.f.d_2<EpisodeInfo>() {
         public EpisodeInfo get() {
            return new EpisodeInfo();
         }
      };
      // Maps an entity to its own proxy field.
      typeBuilder.m = new o3.b.u.f.b<EpisodeInfo, o3.b.q.f<EpisodeInfo>>() {
         public o3.b.q.f<EpisodeInfo> apply(EpisodeInfo entity) {
            return entity.proxy;
         }
      };
      typeBuilder.p = new String[]{"episode_info_index"};
      // Each of the nine attributes built above is added once, in an order that differs from the
      // build order.
      typeBuilder.j.add(eidAttribute);
      typeBuilder.j.add(positionAttribute);
      typeBuilder.j.add(statusAttribute);
      typeBuilder.j.add(statusAtAttribute);
      typeBuilder.j.add(updateAtAttribute);
      typeBuilder.j.add(createAtAttribute);
      typeBuilder.j.add(operationAttribute);
      typeBuilder.j.add(positionAtAttribute);
      typeBuilder.j.add(cidAttribute);
      // Assigned last, and the constructor reads it.
      table = new o3.b.p.i(typeBuilder);
   }
}
