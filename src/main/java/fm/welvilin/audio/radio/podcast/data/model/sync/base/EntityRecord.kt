package fm.welvilin.audio.radio.podcast.data.model.sync.base

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import io.requery.Persistable
import io.requery.meta.Attribute
import io.requery.meta.Type
import io.requery.proxy.PropertyState

/**
 * A sync record that carries its entity's columns by attribute name ("createAt", "updateAt",
 * "operation" as every synced table names them). A pulled map is read column by column (Gson gives
 * untyped numbers as Double: each is turned into the column's type); generated columns stay local.
 * Pushed, it is written in that same flat shape (FlatSerializer), so the record the server answers
 * with reads back with its key.
 */
abstract class EntityRecord<E : Persistable>(
        val values: Map<String, Any?>,
        val table: String
) : BaseRecord {

    abstract fun entityType(): Type<E>

    /** The column that keys the record (the entity's key). */
    abstract fun keyName(): String

    private fun number(name: String): Number? = values[name] as? Number

    override fun getCreateTs(): Long = number("createAt")?.toLong() ?: 0L

    override fun getUpdateTs(): Long = number("updateAt")?.toLong() ?: 0L

    override fun getOpt(): Int = number("operation")?.toInt() ?: 0

    override fun getRecordKey(): String = values[keyName()]?.toString() ?: ""

    override fun getTableName(): String = table

    @Suppress("UNCHECKED_CAST")
    override fun toEntity(): E {
        val type = entityType()
        val entity = type.factory.get()
        val proxy = type.proxyProvider.apply(entity)
        for (attribute in type.attributes) {
            if (attribute.isGenerated || !values.containsKey(attribute.name)) {
                continue
            }
            proxy.setObject(attribute, convert(values[attribute.name], attribute.classType), PropertyState.MODIFIED)
        }
        return entity
    }

    /** Gson's form of every subclass (@JsonAdapter): the columns with "table" beside them. */
    class FlatSerializer : JsonSerializer<EntityRecord<*>> {
        override fun serialize(src: EntityRecord<*>, typeOfSrc: java.lang.reflect.Type,
                               context: JsonSerializationContext): JsonElement =
                context.serialize(LinkedHashMap(src.values).apply { put("table", src.table) })
    }

    companion object {
        /** The columns of a stored entity. */
        @Suppress("UNCHECKED_CAST")
        fun <E : Persistable> columns(type: Type<E>, entity: E): Map<String, Any?> {
            val proxy = type.proxyProvider.apply(entity)
            val map = LinkedHashMap<String, Any?>()
            for (attribute in type.attributes) {
                if (!attribute.isGenerated) {
                    map[attribute.name] = proxy.get(attribute as Attribute<E, Any?>)
                }
            }
            return map
        }

        /** The columns of a pulled record, each in its column's type; operation starts at 0. */
        fun <E : Persistable> columns(type: Type<E>, map: Map<*, *>): Map<String, Any?> {
            val values = LinkedHashMap<String, Any?>()
            for (attribute in type.attributes) {
                if (!attribute.isGenerated && map.containsKey(attribute.name)) {
                    values[attribute.name] = convert(map[attribute.name], attribute.classType)
                }
            }
            values["operation"] = 0
            return values
        }

        fun convert(value: Any?, cls: Class<*>): Any? {
            if (value !is Number) {
                return value
            }
            return when (cls) {
                java.lang.Integer::class.java, Integer.TYPE -> value.toInt()
                java.lang.Long::class.java, java.lang.Long.TYPE -> value.toLong()
                java.lang.Float::class.java, java.lang.Float.TYPE -> value.toFloat()
                java.lang.Double::class.java, java.lang.Double.TYPE -> value.toDouble()
                java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> value.toInt() != 0
                else -> value
            }
        }
    }
}
