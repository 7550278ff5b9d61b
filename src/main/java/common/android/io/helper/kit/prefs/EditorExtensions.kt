package common.android.io.helper.kit.prefs

import android.content.SharedPreferences
import kotlin.reflect.KClass

/**
 * Puts [value] under [key] with the editor's put for [clazz], the stored type (a Double as its raw
 * bits in a long, as PreferenceHolder reads it back).
 */
fun SharedPreferences.Editor.putValue(clazz: KClass<*>, value: Any, key: String): SharedPreferences.Editor = when (clazz) {
    String::class -> putString(key, value as String)
    Long::class -> putLong(key, value as Long)
    Int::class -> putInt(key, value as Int)
    Boolean::class -> putBoolean(key, value as Boolean)
    Float::class -> putFloat(key, value as Float)
    Double::class -> putLong(key, (value as Double).toRawBits())
    else -> throw IllegalArgumentException("Not a primitive type: $clazz")
}
