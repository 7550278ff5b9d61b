/*
 * Resolves objects by type for the application's component. A provider registered under the type's
 * name is used first. A Provider or Lazy request is answered with a lookup that runs only when it
 * is called. Any other class is built through its @Inject constructor, and a @Singleton class is
 * kept per class once built. Construction calls get for each constructor parameter and then fills
 * @Inject fields through injectMembers. The proxy this class creates sends AppComponent's
 * no-argument methods to get and its methods with arguments to injectMembers.
 */
package app.di.component;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * The application graph behind AppComponent. A type is served by the provider bound to it (the
 * modules' factories, see DaggerAppComponent), else built through its @Inject constructor, once
 * for a @Singleton class. AppComponent's getters return those instances and its inject methods,
 * like the screens' components, fill an object's @Inject fields, its superclasses' included.
 * Qualifiers are not told apart: each type has one binding.
 */
public final class AppGraph implements InvocationHandler {
    /**
     * The dynamic proxy whose every call lands in invoke; of() recovers this graph from it.
     */
    public final AppComponent component;
    /**
     * Keyed by Type.getTypeName(), so List<String> and List<? extends String> are different keys;
     * a later bind under the same name replaces the earlier provider.
     */
    private final Map<String, Provider<?>> bindings = new HashMap<>();
    private final Map<Class<?>, Object> singletons = new HashMap<>();

    public AppGraph() {
        component = (AppComponent) Proxy.newProxyInstance(AppComponent.class.getClassLoader(),
                new Class<?>[]{AppComponent.class}, this);
    }

    public static AppGraph of(AppComponent component) {
        // Precondition: the argument is a proxy made by this class's constructor, or the cast
        // fails.
        return (AppGraph) Proxy.getInvocationHandler(component);
    }

    public synchronized void bind(Type type, Provider<?> provider) {
        bindings.put(type.getTypeName(), provider);
    }

    /** A provider of the type's instance, for the modules' factories. */
    public <T> Provider<T> provider(Class<T> type) {
        // The lookup runs only when get() is called, so a factory can receive this provider before
        // the type has been bound.
        return () -> type.cast(get(type));
    }

    public Object get(Type type) {
        Class<?> raw = rawType(type);
        // Provider<X> and Lazy<X> skip the bindings. Each call of the returned provider runs
        // get(X) again, while DoubleCheck.lazy keeps the first result. The type must carry its
        // argument, or the ParameterizedType cast fails.
        if (raw == Provider.class || raw == Lazy.class) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            Provider<Object> provider = () -> get(element);
            return raw == Lazy.class ? DoubleCheck.lazy(provider) : provider;
        }
        Provider<?> bound;
        // Only the map read is locked; the bound provider runs outside the lock, so it may call
        // back into get.
        synchronized (this) {
            bound = bindings.get(type.getTypeName());
        }
        if (bound != null) {
            return bound.get();
        }
        // A class that is not @Singleton gets a new instance on every request.
        if (!raw.isAnnotationPresent(Singleton.class)) {
            return construct(raw);
        }
        // The lock is held while the singleton is built, so a second thread waits instead of
        // building a copy. The same thread can re-enter for nested singletons because the monitor
        // is reentrant.
        synchronized (this) {
            Object instance = singletons.get(raw);
            if (instance == null) {
                instance = construct(raw);
                singletons.put(raw, instance);
            }
            return instance;
        }
    }

    private Object construct(Class<?> raw) {
        // Only the first @Inject constructor in getDeclaredConstructors order is used; each of its
        // arguments is resolved by get before the call.
        for (Constructor<?> constructor : raw.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                Type[] parameters = constructor.getGenericParameterTypes();
                Object[] args = new Object[parameters.length];
                for (int i = 0; i < parameters.length; i++) {
                    args[i] = get(parameters[i]);
                }
                try {
                    constructor.setAccessible(true);
                    Object instance = constructor.newInstance(args);
                    injectMembers(instance);
                    return instance;
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Creating " + raw.getName() + " failed", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Creating " + raw.getName() + " failed", e);
                }
            }
        }
        throw new IllegalStateException(raw.getName() + " has no binding and no @Inject constructor");
    }

    public void injectMembers(Object target) {
        // Walks from the runtime class up to Object, leaving Object out, so @Inject fields
        // declared in superclasses are filled too; static fields are skipped.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
                    // Type variables are resolved against the runtime class, not the declaring
                    // one, so the subclass's type argument decides which type is requested.
                    Object value = get(resolve(target.getClass(), field.getGenericType()));
                    try {
                        field.setAccessible(true);
                        field.set(target, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException("Injecting " + field + " failed", e);
                    }
                }
            }
        }
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables, wildcards and generic arrays map to Object.class. For those, get
        // succeeds only if a binding exists under the type's name; otherwise construct fails,
        // since Object has no @Inject constructor.
        return type instanceof Class ? (Class<?>) type : Object.class;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Object's methods are answered here: equals compares identity, hashCode is the identity
        // hash, and toString is a name with that hash.
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "AppComponent@" + Integer.toHexString(System.identityHashCode(proxy));
            }
        }
        if (method.isDefault()) {
            // The getters under the injectors' names (AppComponent's default methods) call the real getters.
            try {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } catch (Throwable e) {
                throw new IllegalStateException(e);
            }
        }
        // A method with no arguments is a getter resolved by its generic return type. A method
        // with arguments is an inject method: its first argument gets its fields filled and the
        // call returns null.
        if (args == null || args.length == 0) {
            return get(method.getGenericReturnType());
        }
        injectMembers(args[0]);
        return null;
    }

    /**
     * A field typed by a class's type variable (EpisodeBaseActivity's {@code T adapter}) takes the
     * type argument the target's class hierarchy gives it (NetworkDetailActivity extends
     * EpisodeBaseActivity<NetworkDetailAdapter>).
     */
    private static Type resolve(Class<?> target, Type type) {
        // Example: a field T declared in EpisodeBaseActivity<T>, with target
        // NetworkDetailActivity. Its generic superclass EpisodeBaseActivity<NetworkDetailAdapter>
        // has the declaring raw type and T is parameter 0, so found is NetworkDetailAdapter and
        // the loop ends. If the argument is itself a variable, it is resolved again. A method's
        // variable, or no match, returns the variable as is.
        while (type instanceof java.lang.reflect.TypeVariable) {
            java.lang.reflect.TypeVariable<?> variable = (java.lang.reflect.TypeVariable<?>) type;
            if (!(variable.getGenericDeclaration() instanceof Class)) {
                return type;
            }
            Class<?> declaring = (Class<?>) variable.getGenericDeclaration();
            Type found = null;
            for (Class<?> c = target; c != null && c != Object.class; c = c.getSuperclass()) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == declaring) {
                    java.lang.reflect.TypeVariable<?>[] params = declaring.getTypeParameters();
                    for (int i = 0; i < params.length; i++) {
                        if (params[i].getName().equals(variable.getName())) {
                            found = ((ParameterizedType) superType).getActualTypeArguments()[i];
                        }
                    }
                    break;
                }
            }
            if (found == null) {
                return type;
            }
            type = found;
        }
        return type;
    }
}
