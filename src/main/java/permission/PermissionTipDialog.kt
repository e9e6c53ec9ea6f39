/*
 * Builds the permission-tip dialog from the dialog_top_permission_tips layout, fills in the
 * permission's title and reason, and returns it without showing it, so the caller decides when to
 * show it.
 */
package permission

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import com.welveno.android.rocketbrowser.dialog.CustomDialog
import com.welveno.yysecretbrowser.R

/** The top permission-tip dialog (title and reason), not yet shown; unnamed.CallbackHandler dismisses it. */
fun permissionTipDialog(activity: Activity, title: String, message: String): CustomDialog {
    val content = LayoutInflater.from(activity).inflate(R.layout.dialog_top_permission_tips, null)
    content.findViewById<TextView>(R.id.must_permission_name_tv)!!.text = title
    content.findViewById<TextView>(R.id.must_permission_desc_tv)!!.text = message
    return CustomDialog(activity).apply {
        // The back key can close the dialog, but a touch outside its content leaves it open.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        setContentView(content)
    }
}
