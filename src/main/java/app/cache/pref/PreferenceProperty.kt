/*
 * Acts as a delegated preference property on a PreferenceHolder, keyed by key and typed by
 * valueClass. Reads look first in the shared PreferenceHolder.CACHE, then in the stored
 * preferences, and otherwise fall back to defaultProvider. Writes update the cache at once and
 * hand the real write to PrefWriter on PreferenceHolder.SCHEDULER, so the cache is what makes a
 * new value visible before that write finishes.
 */
package app.cache.pref

import app.live.room.setup.broadcaster.CollectionUtils
import fm.welvilin.local.data.PreferenceHolder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

internal class PreferenceProperty<T: Any>: ReadWriteProperty<PreferenceHolder, T> {

    /**
     * Holds the last value returned by getValue or passed to setValue.
     */
    var value: T? = null

    @JvmField val valueClass: KClass<T>
    @JvmField val key: String
    val defaultProvider: () -> T

    constructor(valueClass: KClass<T>, key: String, defaultProvider: () -> T) {
        this.valueClass = valueClass
        this.key = key
        this.defaultProvider = defaultProvider
    }

    override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T {
        val cached = PreferenceHolder.CACHE[key]
        val value: T = try {
            // a cached value of the right type wins over the stored preference
            if (valueClass.isInstance(cached)) {
                cached as T
            } else {
                val prefs = thisRef.sharedPreferencesDirectly
                if (prefs.contains(key)) {
                    CollectionUtils.readValue(prefs, valueClass, defaultProvider(), key)
                } else {
                    defaultProvider()
                }
            }
        } catch (e: Throwable) {
            // Any read failure yields a fresh default instead of throwing.
            defaultProvider()
        }
        this.value = value
        return value
    }

    override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T) {
        this.value = value
        if (value != null) {
            PreferenceHolder.CACHE.put(key, value)
        } else {
            PreferenceHolder.CACHE.remove(key)
        }
        thisRef.sharedPreferences
                .observeOn(PreferenceHolder.SCHEDULER)
                .subscribe(PrefWriter(this, value, thisRef), PrintErrorConsumer.instance)
    }
}
