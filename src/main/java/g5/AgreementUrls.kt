package g5

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/** Property delegate over the fragment's arguments, keyed by the property name; reading a missing one throws. */
class AgreementUrls {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T =
        thisRef.arguments?.get(property.name) as T
            ?: throw IllegalStateException("argument ${property.name} is missing")

    operator fun <T> setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        arguments.putAll(bundleOf(property.name to value))
    }

    companion object {
        @JvmField
        val INSTANCE = AgreementUrls()
    }
}
