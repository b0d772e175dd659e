package permissions

import android.content.pm.PackageManager

/** Hands the answer to a runtime permission request on as the granted and the denied permissions. */
object PermissionHelper {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)

        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }

    /** Each callback runs only when it has permissions to report. */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        callbacks: PermissionCallbacks,
    ) {
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        if (granted.isNotEmpty()) callbacks.onPermissionsGranted(requestCode, granted)
        if (denied.isNotEmpty()) callbacks.onPermissionsDenied(requestCode, denied)
    }
}
