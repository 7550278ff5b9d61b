package fm.welvilin.live.model.config

import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The last value set on one LiveContext field; null until the field is first set. */
class FieldTrack<T : Any>(val value: T? = null)

/**
 * A LiveContext field kept in [field], so that each assignment reaches the field's observers and
 * the context's.
 * A value that is not a [clazz] reads as null.
 */
class LiveContextProperty<T : Any>(
    private val field: BehaviorSubject<FieldTrack<T>>,
    private val clazz: Class<T>
) : ReadWriteProperty<Any, T?> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T? {
        val value = field.value?.value ?: return null
        return if (clazz.isInstance(value)) clazz.cast(value) else null
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) {
        field.onNext(FieldTrack(value))
        // and to the context's observers (LiveConfig.observeLiveContext: the mini bars)
        if (thisRef is LiveContext) LiveContext.subject.onNext(thisRef)
    }
}
