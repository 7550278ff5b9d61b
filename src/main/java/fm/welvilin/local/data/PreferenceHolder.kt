/*
 * Stores typed values in a named private SharedPreferences file, with an in-memory LRU cache in
 * front of it. Reads try the cache first and then the preferences, while writes update the cache
 * before the file. Removal clears the cache at once and deletes the key later on a single
 * background thread. Doubles are kept as the raw bits of a long and rebuilt on read.
 */
package fm.welvilin.local.data

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.LruCache
import app.cache2.StringLruCache
import app.cache.pref.PreferenceProperty
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import io.reactivex.functions.Consumer as g
import io.reactivex.Scheduler as y
import io.reactivex.Single as z

abstract class PreferenceHolder(
    val context: Context,
    val name: String
) {

    /**
     * Wraps the fixed default in a lambda so it follows the same path as the lambda overload.
     */
    protected inline fun <reified T : Any> bind(key: String, defaultValue: T?): ReadWriteProperty<PreferenceHolder, T?> =
            bind(key, default = { defaultValue })

    protected inline fun <reified T : Any> bind(key: String, noinline default: () -> T?): ReadWriteProperty<PreferenceHolder, T?> =
            bind(T::class, key, default)

    /**
     * Both inline overloads end here, passing the reified T::class with the key and the default.
     */
    protected fun <T : Any> bind(clazz: KClass<T>, key: String, default: () -> T?): ReadWriteProperty<PreferenceHolder, T?> =
            PreferenceProperty(clazz, key, default as () -> T) as ReadWriteProperty<PreferenceHolder, T?>

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any> get(key : String,  value : T? = null): T? {
        CACHE.get(key)?.let {
            return it as T
        }
        // With a null default and a non-string T, the stored entry is read as it is; T only
        // decides how a Double is rebuilt from its bits.
        if (value == null && T::class != String::class && preferences.contains(key)) {
            val stored = preferences.all[key]
            return (if (T::class == Double::class && stored is Long) Double.fromBits(stored) else stored) as T?
        }
        // A null default matches is Nothing? and reads a string, so get<Int>(key) for a missing
        // key returns null from getString.
        return when(value) {
            is Nothing?, is String -> preferences.getString(key, value as String?)
            is Long -> preferences.getLong(key, value)
            is Int -> preferences.getInt(key, value)
            is Float -> preferences.getFloat(key, value)
            is Boolean -> preferences.getBoolean(key, value)
            // Doubles are stored as their raw bits in a long.
            is Double -> Double.fromBits(preferences.getLong(key, value.toRawBits()))
            else -> throw IllegalArgumentException("Not a primitive type: ${value?.javaClass}")
        } as T?
    }

    /**
     * Wraps this holder's preferences in a Single so work can be scheduled on SCHEDULER, as
     * removeValue does.
     */
    val sharedPreferences: z<SharedPreferences> get() = z.just(preferences)

    val sharedPreferencesDirectly: SharedPreferences get() = preferences

    @SuppressLint("ApplySharedPref")
    fun removeValue(key: String) {
        CACHE.remove(key)
        // The cache entry is dropped synchronously. The file entry goes later, when KeyRemover
        // runs on the executor thread, and any error there reaches ErrorIgnorer.
        sharedPreferences.subscribeOn(SCHEDULER).subscribe(KeyRemover<Any?>(key), ErrorIgnorer)
    }

    inline fun <reified T : Any> set(key: String, value: T?) {
        if (value != null) {
            CACHE.put(key, value)
        } else {
            CACHE.remove(key)
        }
        // The cache already holds the new value. apply updates the in-memory preferences at once
        // and writes the file asynchronously.
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putLong(key, value.toRawBits())
            else -> throw IllegalArgumentException("Not a primitive type: ${value.javaClass}")
        }
        editor.apply()
    }

    /**
     * Created once per holder. sharedPreferences and sharedPreferencesDirectly both return this
     * same object.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private object ErrorIgnorer : g<Throwable> {
        override fun accept(t: Throwable) {
            // Errors while removing a preference value are ignored.
        }
    }


    private class KeyRemover<T>(private val key: String) : g<SharedPreferences> {
        override fun accept(prefs: SharedPreferences) {
            // commit writes before returning, which is why removeValue suppresses the apply lint.
            // A value set after removeValue is in the cache again; removing now would erase it.
            if (CACHE.get(key) != null) return
            prefs.edit().remove(key).commit()
        }
    }

    companion object {
        /**
         * With at most one worker, queued removals run one at a time in order. The unbounded queue
         * never rejects a task, and the thread ends after 60 idle seconds.
         */
        @JvmField
        val EXECUTOR = ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
                LinkedBlockingQueue())
        @JvmField
        val SCHEDULER: y = io.reactivex.schedulers.Schedulers.from(EXECUTOR)
        @JvmField
        val CACHE: LruCache<String, Any> = StringLruCache.instance
    }

}
