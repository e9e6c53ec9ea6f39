package dialog

/** A confirm dialog from a layout (must_confirm_any / must_cancel_any / btn_close): app.dialog.DialogHelper. */
object ConfirmDialogs {
    fun show(
        activity: com.welveno.android.rocketbrowser.ui.browser.BrowserActivity,
        layoutRes: Int,
        confirm: (Any?) -> Unit,
        cancel: (Any?) -> Unit,
        dismiss: () -> Unit,
    ) = app.dialog.DialogHelper.showDialog(activity, layoutRes, confirm, cancel, dismiss)
}

object DialogCallbacks {
    /** Cancel: nothing more than closing the dialog. */
    val cancel: (Any?) -> Unit = {}
}
