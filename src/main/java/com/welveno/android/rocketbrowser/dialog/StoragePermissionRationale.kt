package com.welveno.android.rocketbrowser.dialog

import android.widget.Toast
import android.app.Activity

/** The explain step of the explorer's permission request ((12) media / (13) storage): says why they are needed. */
class StoragePermissionRationale(@Suppress("unused") private val kind: Int) : (Activity, List<String>) -> Unit {
    override fun invoke(activity: Activity, denied: List<String>) {
        // The denied permissions are not read. The same message shows for both kinds.
        Toast.makeText(activity, "获取读写权限是为了实现文件管理等功能", Toast.LENGTH_SHORT).show()
    }
}
