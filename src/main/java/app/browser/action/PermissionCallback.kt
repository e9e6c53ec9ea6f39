package app.browser.action

import android.content.Intent
import android.widget.Toast
import permission.PermissionRequest
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.explorer.home.ExplorerMainActivity

/**
 * The answer to the explorer's storage request ((1) media permissions, (2) write storage): closes the rationale
 * dialog, then opens the file explorer when granted, else says the permission is needed.
 */
class PermissionCallback(private val activity: BrowserActivity, @Suppress("unused") private val tag: Int) : PermissionRequest.ResultCallback {
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        // The rationale dialog, if any, is closed first, whether or not the permission was
        // granted.
        activity.permissionDialog?.dismiss()
        // A single denied permission counts as a refusal, and the toast asks the user to grant
        // storage permission.
        if (allGranted) {
            activity.startActivity(Intent(activity, ExplorerMainActivity::class.java))
        } else {
            Toast.makeText(activity, "请授予存储权限", Toast.LENGTH_SHORT).show()
        }
    }
}
