package collections

/**
 * One entry as kotlin.collections.AbstractMap.toString shows it (the stdlib keeps that formatting private):
 * `key=value`, with "(this Map)" for a key or value that is the map itself.
 */
fun mapEntryToString(map: AbstractMap<*, *>, entry: Map.Entry<*, *>): String {
    // Identity check, so a map that holds itself doesn't recurse in toString.
    fun show(o: Any?) = if (o === map) "(this Map)" else o.toString()
    return show(entry.key) + "=" + show(entry.value)
}
