package app.dialog

import android.content.Context
import callbacks.CheckedChangeCallback
import dialogs.CheckboxItem

/**
 * What CheckboxBottomSheet is built from: a [title], the options and the callback its sure button gets with
 * (sheet, ticked items). [listener] and [callback] are one value under two names.
 */
class CheckboxSheetBuilder(@JvmField val context: Context) {
    @JvmField var title: String? = null
    @JvmField val items: MutableList<CheckboxItem> = ArrayList()
    @JvmField var callback: CheckedChangeCallback? = null

    var listener: ((Any?, Any?) -> Any?)?
        get() = callback
        set(value) {
            // A plain lambda is wrapped in a CheckedChangeCallback, and null clears the callback.
            callback = value as? CheckedChangeCallback ?: value?.let { CheckedChangeCallback(it) }
        }

    /**
     * Returns the builder so calls chain. Options keep the order in which they were added.
     */
    fun addOption(text: String, id: Int) = apply { items.add(CheckboxItem(text, id)) }
}
