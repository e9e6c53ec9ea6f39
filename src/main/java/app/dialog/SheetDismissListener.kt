package app.dialog

import android.content.DialogInterface
import app.browser.action.SchedulerProvider

/** Dismiss listener of the engine sheet; nothing is left to do when the sheet closes. */
class SheetDismissListener(private val provider: SchedulerProvider, private val kind: Int) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) = Unit
}
