package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * A runtime-permission request: `PermissionRequest(activity, 27).permissions(...)`, then [start]. It asks through the
 * ActivityResultRegistry of the (ComponentActivity) activity, so it may run at any point of the activity's life.
 * Permissions refused that may be asked again go to [explainCallback] before the result.
 */
class PermissionRequest(private val activity: Activity, @Suppress("unused") private val kind: Int) {

    /**
     * Empty until permissions() is called; an empty list still launches, and the callback then
     * gets allGranted true with two empty lists.
     */
    private var permissions: List<String> = emptyList()

    @JvmField
    var explainCallback: ((Activity, List<String>) -> Unit)? = null

    fun permissions(vararg permissions: String): PermissionRequest = apply { this.permissions = permissions.toList() }

    fun start(callback: ResultCallback) {
        // Declared before registering so the result callback can unregister its own launcher after
        // the one result.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Each start registers under a fresh key from SEQ, so requests in flight never share a
        // registry entry; a non-ComponentActivity throws here.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            "PermissionRequest#" + SEQ.getAndIncrement(), ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Either source is enough: a permission missing from the result map but already held
            // still counts as granted.
            val granted = permissions.filter {
                result[it] == true || ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            val denied = permissions - granted.toSet()
            // Only denied permissions whose rationale should be shown are passed on.
            val explain = denied.filter { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
            // explainCallback runs before callback.
            if (explain.isNotEmpty()) explainCallback?.invoke(activity, explain)
            callback.onResult(denied.isEmpty(), granted, denied)
        }
        launcher.launch(permissions.toTypedArray())
    }

    /** The answer: whether all were granted, and which were granted or denied. */
    fun interface ResultCallback {
        fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
    }

    private companion object {
        /**
         * One counter for all requests keeps the registry keys unique within the process.
         */
        val SEQ = AtomicInteger()
    }
}
