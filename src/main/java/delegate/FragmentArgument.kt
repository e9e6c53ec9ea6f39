package delegate

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Delegate over the fragment's arguments, keyed by the property name; a missing one throws. */
object FragmentArgument {

    /**
     * An unchecked cast, so a wrong stored type fails where the value is used. A missing or null
     * argument throws here.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T ?: throw IllegalStateException("argument ${property.name} is missing")

    /**
     * requireArguments throws when the fragment has no arguments bundle, so one must be set before
     * the first write.
     */
    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T) =
        thisRef.requireArguments().putAll(bundleOf(property.name to value))
}
