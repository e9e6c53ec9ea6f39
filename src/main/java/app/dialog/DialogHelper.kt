/*
 * Builds and shows a CustomDialog over a BrowserActivity from any layout resource, wiring the
 * confirm, cancel and close views to the given callbacks through listeners that also receive the
 * dialog.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.yysecretbrowser.R
import extensions.setOnClick

object DialogHelper {
    @JvmStatic
    fun showDialog(
        activity: BrowserActivity,
        dialogLayoutRes: Int,
        onConfirm: (Any?) -> Unit,
        onCancel: (Any?) -> Unit,
        onClose: () -> Unit,
    ) {
        val customDialog = CustomDialog(activity)
        val layout = LayoutInflater.from(activity).inflate(dialogLayoutRes, null)

        // Each lookup is null-safe, so a layout lacking one of these ids leaves that callback
        // unwired instead of failing.
        layout.findViewById<View>(R.id.must_confirm_any)?.setOnClick(
            DialogClickListener(onConfirm, customDialog, 3)
        )
        layout.findViewById<View>(R.id.must_cancel_any)?.setOnClick(
            DialogClickListener(onCancel, customDialog, 4)
        )
        layout.findViewById<View>(R.id.btn_close)?.setOnClick(
            CloseClickListener(onClose, customDialog)
        )

        customDialog.run {
            // Back press may dismiss the dialog but outside taps may not, and it is shown only
            // while the activity is not finishing.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setContentView(layout)
            if (!activity.isFinishing) {
                show()
            }
        }
    }
}
