package unnamed

import android.view.View

/** What ConfirmWithCheckboxDialog's sure button runs; it gets the dialog's check box (read its isChecked). */
fun interface ConfirmCallback : (View) -> Unit
