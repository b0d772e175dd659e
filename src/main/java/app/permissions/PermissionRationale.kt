/*
 * A Compose alert dialog that explains a permission and lets the user ask for it again or decline.
 */
package app.permissions

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import su.fentelin.paymaster.R

/**
 * Tells why [permissionState]'s permission is needed; OK asks for it again. Either way the
 * rationale closes through [onDismiss].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PermissionRationale(permissionState: PermissionState, onDismiss: () -> Unit) {
    // OK closes the dialog before it launches the request, so the rationale is gone when the
    // system prompt appears; an outside tap and Cancel only close it.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(stringResource(R.string.permission_rationale)) },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                permissionState.launchPermissionRequest()
            }) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
    )
}
