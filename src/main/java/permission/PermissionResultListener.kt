package permission

import com.bumptech.glide.k_2

/** Receives whether the requested storage permissions were all granted (a permission request's result callback). */
interface PermissionResultListener : k_2.ResultCallback {
    fun onStoragePermissionResult(granted: Boolean)

    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) =
        onStoragePermissionResult(allGranted)
}
