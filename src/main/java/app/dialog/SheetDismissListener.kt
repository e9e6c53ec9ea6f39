package app.dialog

import android.content.DialogInterface
import app.browser.action.SchedulerProvider

/** Dismiss listener of the engine sheet; nothing is left to do then. */
class SheetDismissListener(provider: SchedulerProvider, kind: Int) : DialogInterface.OnDismissListener {
    /**
     * Nothing to release on dismiss, and the arguments are not kept.
     */
    override fun onDismiss(dialog: DialogInterface) = Unit
}
