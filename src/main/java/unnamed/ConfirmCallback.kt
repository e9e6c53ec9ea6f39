package unnamed

import callbacks.ClickBlock

/** What ConfirmWithCheckboxDialog's sure button runs; it gets the dialog's check box (read its isChecked). */
fun interface ConfirmCallback : ClickBlock
