package app.explorer.ui

import callbacks.ActionCallback
import com.welveno.android.rocketbrowser.ui.explorer.BaseExplorerEditableActivity

/** The delete confirm's "sure": deletes the selection; the outcome toast comes from the activity's result handler. */
class ExplorerActionCallback(private val activity: BaseExplorerEditableActivity, private val kind: Int) : ActionCallback {
    /**
     * Only starts the delete. The outcome toast comes from the activity.
     */
    override fun invoke() = activity.deleteSelected()
}
