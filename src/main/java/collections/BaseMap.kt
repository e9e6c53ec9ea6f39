package collections

/** kotlin.collections.AbstractMap, whose entry formatting DispatchLambda calls (the stdlib keeps it internal). */
abstract class BaseMap<K, V> : AbstractMap<K, V>() {
    companion object {
        /** `key=value`, with "(this Map)" for a key or value that is the map itself. */
        @JvmStatic
        fun entryToString(map: BaseMap<*, *>, entry: Map.Entry<*, *>): String {
            fun show(o: Any?) = if (o === map) "(this Map)" else o.toString()
            return show(entry.key) + "=" + show(entry.value)
        }
    }
}
