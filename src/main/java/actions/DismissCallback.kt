package actions

import callbacks.ActionCallback

/** What ConfirmWithCheckboxDialog runs when it is cancelled. */
fun interface DismissCallback : ActionCallback
