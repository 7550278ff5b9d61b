/*
 * Given SharedPreferences, writes the captured value under key with putValue, passing clazz along,
 * or removes key when the value is null.
 */
package fm.welvilin.meditation.player

import android.content.SharedPreferences

import fm.welvilin.local.data.PreferenceHolder

import common.android.io.helper.kit.prefs.putValue

import kotlin.reflect.KClass

import io.reactivex.functions.Consumer as g

class PreparePrefWriter(
    private val holder: PreferenceHolder,
    private val value: Any?,
    private val key: String,
    private val clazz: KClass<*>) : g<SharedPreferences> {

    override fun accept(it: SharedPreferences) {
        // Removal goes through holder, not the received preferences, and clazz plays no part.
        if (value == null) {
            holder.removeValue(key)
        } else {
            val edit = it.edit()
            edit.putValue(clazz, value, key)
            // apply changes memory immediately and persists asynchronously without a result.
            edit.apply()
        }
    }
}
