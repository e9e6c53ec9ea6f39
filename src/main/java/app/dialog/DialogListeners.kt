package app.dialog

import android.app.Dialog
import android.view.View
import callbacks.ActionCallback
import com.welveno.android.rocketbrowser.dialog.CustomDialog

/**
 * A dialog button: kinds 0 and 1 run an [ActionCallback] (confirm, or CancelAction), kinds 3 and 4 a
 * `(dismiss) -> Unit` block (DialogHelper's confirm/cancel; BrowserClickHandler 16 runs the dismiss); then the dialog is dismissed.
 */
class DialogClickListener(private val callback: Any, private val dialog: Dialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Kinds 3 and 4 receive the dialog's dismiss as their argument. Every other kind must hold
        // an ActionCallback.
        @Suppress("UNCHECKED_CAST")
        if (kind == 3 || kind == 4) (callback as (Any?) -> Unit).invoke(dialog::dismiss) else (callback as ActionCallback).invoke()
        // Dismissed after the callback in every case, even if the callback has already dismissed
        // it.
        dialog.dismiss()
    }
}

/** DialogHelper's close button: dismiss, then [onClose]. */
class CloseClickListener(private val onClose: () -> Unit, private val dialog: CustomDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // The dialog closes before onClose runs.
        dialog.dismiss()
        onClose()
    }
}

/**
 * The consent dialogs' last answer: closes both privacy dialogs and runs [action] (agree or disagree). The
 * (dialog, action) form is the strict dialog's disagree button.
 */
class ConsentClickListener(private val action: () -> Unit, private val dialog: PrivacyDialog, @Suppress("unused") private val kind: Int) :
    (View) -> Unit {

    /**
     * Kind 2 marks the strict dialog's disagree button.
     */
    constructor(dialog: PrivacyDialog, action: () -> Unit) : this(action, dialog, 2)

    override fun invoke(view: View) {
        // Both dialogs close before action runs, whichever one was tapped.
        dialog.confirmDialog.dismiss()
        dialog.dialog.dismiss()
        action()
    }
}

/** Disagree in the default privacy dialog asks once more in its confirm dialog. */
class DisagreeClickListener(private val dialog: PrivacyDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        // Only shows the confirm dialog. The final answer comes from that dialog's own buttons.
        dialog.confirmDialog.show()
    }
}

/** An option of a choice dialog: hands [option] to [handler] and dismisses. */
class DialogOptionClickListener(
    private val dialog: Dialog,
    private val handler: (Any?) -> Unit,
    private val option: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The handler runs before the dismiss.
        handler(option)
        dialog.dismiss()
    }
}

/** A plain dialog button: dismisses, then runs [action]. */
class DialogButtonClickListener(
    private val dialog: Dialog,
    private val action: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The dialog closes before action runs.
        dialog.dismiss()
        action()
    }
}

/** The no-op after a dismiss. */
object DismissAction : () -> Unit {
    override fun invoke() {}
}
