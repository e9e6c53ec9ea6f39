package com.welveno.android.rocketbrowser.dialog

import android.view.View

/** A tap on a toggle cell's row flips its toggle. */
class ToggleCellClickAction(private val holder: MenuAdapter.MenuItemToggleViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        // The tapped view is not used. The cell bound to the holder is toggled, whichever view
        // took the tap.
        holder.binding.text.toggle()
    }
}

/** A tap on a checkbox row flips its check box. */
class ItemClickAction(private val holder: CheckboxAdapter.CheckBoxItemViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        // The tapped view is not used. The holder's check box is toggled.
        holder.binding.checkbox.toggle()
    }
}
