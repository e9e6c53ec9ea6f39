package permission

/** Receives whether the requested storage permissions were all granted (a permission request's result callback). */
interface PermissionResultListener : PermissionRequest.ResultCallback {
    fun onStoragePermissionResult(granted: Boolean)

    /**
     * Only the all-granted flag reaches the listener; the two lists are dropped.
     */
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) =
        onStoragePermissionResult(allGranted)
}
