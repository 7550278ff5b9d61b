/*
 * Static helpers that copy common Kotlin collection functions, plus typed reads and writes of
 * single SharedPreferences values. Most helpers are stand-alone and forward to java.util or to one
 * another: listOf, collectionOf, newArrayList, arrayListOf and toArrayList differ only in whether
 * the result is a fixed-size view or a fresh, growable ArrayList. The hash-map sizing rule in
 * mapCapacity is shared by mapOf and capacityFor. readValue and putValue handle the same six
 * types, and both store a double as the raw bits of a long, so a value written by one reads back
 * correctly only through the other.
 */
package app.live.room.setup.broadcaster;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.plugins.RxJavaPlugins;
import kotlin.Pair;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * The collection helpers the app's code calls as statics, as the Kotlin standard library does
 * them, and the typed read and write of one preference value.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // An empty call returns the shared immutable empty list; otherwise the result is a
        // fixed-size view over the varargs array, so set writes through to the array and add or
        // remove throw.
        return elements.length == 0 ? Collections.<T>emptyList() : Arrays.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> collectionOf(T... elements) {
        return listOf(elements);
    }

    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        // The elements are copied into a new ArrayList, so unlike listOf the result can grow and
        // is independent of the array.
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return newArrayList(elements);
    }

    public static <T> ArrayList<T> toArrayList(T[] elements) {
        return newArrayList(elements);
    }

    public static <T> List<T> toList(T[] elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        // LinkedHashSet keeps the order in which elements first appear and drops later duplicates,
        // e.g. (b, a, b) gives [b, a].
        return new LinkedHashSet<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair<? extends K, ? extends V>... pairs) {
        // The map is sized up front so it does not rehash while the pairs go in. For a duplicate
        // key, the later pair's value wins but the key keeps the position of its first appearance.
        Map<K, V> map = new LinkedHashMap<>(mapCapacity(pairs.length));
        for (Pair<? extends K, ? extends V> pair : pairs) {
            map.put(pair.getFirst(), pair.getSecond());
        }
        return map;
    }

    public static <K, V> Map<K, V> fromPair(Pair<? extends K, ? extends V> pair) {
        // The result is an immutable one-entry map.
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    public static int capacityOf(Iterable<?> items, int defaultSize) {
        return collectionSizeOrDefault(items, defaultSize);
    }

    /** The capacity of a hash map that holds expectedSize entries without growing. */
    public static int mapCapacity(int expectedSize) {
        // Below 3, one extra slot is enough, so 0 gives 1 and 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            // Dividing by the default load factor 0.75 keeps the table below its resize threshold,
            // e.g. 3 gives (int)(4 + 1) = 5 and 12 gives 17.
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        // At 2^30 or more, the division would pass the largest table size, so the result is
        // capped.
        return Integer.MAX_VALUE;
    }

    public static int capacityFor(Collection<?> items) {
        return mapCapacity(items.size());
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) {
        if (items instanceof Collection) {
            // A Collection goes through target.addAll in a single call; any other iterable is
            // added one item at a time.
            return target.addAll((Collection<? extends T>) items);
        }
        boolean changed = false;
        for (T item : items) {
            // The result is true if at least one add changed the target, which matches what addAll
            // reports.
            changed |= target.add(item);
        }
        return changed;
    }

    public static <T> boolean addAllTo(Collection<? super T> target, Iterable<? extends T> items) {
        return addAll(target, items);
    }

    public static <T> List<T> take(Iterable<T> items, int count) {
        List<T> result = new ArrayList<>();
        Iterator<T> it = items.iterator();
        // A count of zero or less gives an empty list, and an iterable shorter than count gives
        // all of its items. The iterator is never advanced past count.
        while (result.size() < count && it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    public static boolean contains(int[] values, int value) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }

    public static <T> int indexOf(T[] values, T value) {
        // Matching uses equals, a null value matches a null element, and an absent value gives -1.
        return Arrays.asList(values).indexOf(value);
    }

    public static int lastIndex(List<?> list) {
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static int lastIndexOf(List<?> list) {
        return lastIndex(list);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        // Null is returned both for an index out of range and for a stored null element.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> void reverse(List<T> list) {
        Collections.reverse(list);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        // Lists of size 0 or 1 are left alone. Collections.sort is stable, so equal elements keep
        // their order.
        if (list.size() > 1) {
            Collections.sort(list);
        }
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }

    /** Nulls first, then the natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, including two nulls, compares equal before either one is
        // dereferenced.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    public static String join(String separator, Iterable<?> items) {
        return joinToString(separator, items, null);
    }

    public static <T> String joinToString(String separator, Iterable<T> items, Function1<? super T, ? extends CharSequence> transform) {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        for (T item : items) {
            // The separator goes before every item except the first, e.g. [a, b, c] with ", "
            // gives "a, b, c", and an empty iterable gives "".
            if (count++ > 0) {
                builder.append(separator);
            }
            // Without a transform, String.valueOf turns a null item into "null".
            builder.append(transform != null ? transform.invoke(item) : String.valueOf(item));
        }
        return builder.toString();
    }

    public static long ceilToLong(double value) {
        // This rounds toward positive infinity, so 2.1 gives 3 and -2.1 gives -2.
        return (long) Math.ceil(value);
    }

    public static void throwIndexOverflow() {
        // The method is declared void but never returns normally.
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /** Hands an error that no subscriber handled to RxJava's error handler. */
    public static void onError(Throwable error) {
        // The error goes to the handler installed in RxJavaPlugins. If none is installed, RxJava
        // prints the error and passes it to the thread's uncaught-exception handler.
        RxJavaPlugins.onError(error);
    }

    /** Reads the stored value of key as the given type; the default when it is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T readValue(SharedPreferences prefs, KClass<T> type, T defaultValue, String key) {
        // getJavaObjectType maps both primitive and boxed classes to the boxed class, so Int and
        // Integer both match the Integer.class branch.
        Class<?> cls = JvmClassMappingKt.getJavaObjectType(type);
        if (!prefs.contains(key)) {
            // An absent key returns defaultValue unchanged, including null, before any type is
            // checked.
            return defaultValue;
        }
        if (cls == String.class) {
            return (T) prefs.getString(key, (String) defaultValue);
        } else if (cls == Integer.class) {
            return (T) Integer.valueOf(prefs.getInt(key, defaultValue == null ? 0 : (Integer) defaultValue));
        } else if (cls == Long.class) {
            return (T) Long.valueOf(prefs.getLong(key, defaultValue == null ? 0L : (Long) defaultValue));
        } else if (cls == Boolean.class) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, defaultValue != null && (Boolean) defaultValue));
        } else if (cls == Float.class) {
            return (T) Float.valueOf(prefs.getFloat(key, defaultValue == null ? 0f : (Float) defaultValue));
        } else if (cls == Double.class) {
            // A double is read back as a long and decoded from its raw bits, which mirrors
            // putValue. A default of null becomes 0.0 before it is encoded.
            return (T) Double.valueOf(Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue == null ? 0d : (Double) defaultValue))));
        }
        // Any type outside the six handled ones throws, even when the key is present.
        throw new IllegalArgumentException("Not a primitive type: " + cls);
    }

    /** Puts value under key as the given type; a double goes in as its raw bits. */
    public static void putValue(SharedPreferences.Editor editor, KClass<?> type, Object value, String key) {
        // Only the editor is changed. The value is not stored until the caller applies or commits
        // it.
        Class<?> cls = JvmClassMappingKt.getJavaObjectType(type);
        if (cls == String.class) {
            editor.putString(key, (String) value);
        } else if (cls == Integer.class) {
            editor.putInt(key, (Integer) value);
        } else if (cls == Long.class) {
            editor.putLong(key, (Long) value);
        } else if (cls == Boolean.class) {
            editor.putBoolean(key, (Boolean) value);
        } else if (cls == Float.class) {
            editor.putFloat(key, (Float) value);
        } else if (cls == Double.class) {
            // SharedPreferences has no double type, so the exact bit pattern is kept as a long
            // rather than losing precision through putFloat.
            editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        } else {
            throw new IllegalArgumentException("Not a primitive type: " + cls);
        }
    }
}
