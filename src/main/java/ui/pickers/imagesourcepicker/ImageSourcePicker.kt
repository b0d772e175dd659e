/*
 * Shows a bordered card with two rows: one takes a photo with the camera and one picks an existing
 * image, and the chosen Uri, or null, is reported through onSelect. The camera path checks the
 * CAMERA permission first and may show a rationale. It then creates an empty temp JPEG in the
 * app's external pictures directory, exposes it through FileProvider and passes that Uri to
 * TakePicture. After a successful capture the file is handed to the media scanner before onSelect
 * runs, and the gallery path prefers the system photo picker.
 */
package ui.pickers.imagesourcepicker

import android.Manifest
import app.permissions.PermissionRationale
import logging.Logger
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.StringIds
import app.ui.animatedtext.CardView
import app.ui.animatedtext.Divider2
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import ksa.paymaster.shared.ui.theme.ColorType

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun SelectorView(
    modifier: Modifier = Modifier,
    onSelect : (Uri?) -> Unit,
) {
    val context = LocalContext.current
    // uri is saveable so the target Uri survives activity recreation while the camera app is in
    // front, because the result callback reads it after returning.
    var uri by rememberSaveable { mutableStateOf<Uri?>(null) }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ){ success ->
        if (success) {
            uri?.let {
                scanImageFile(context, it)
            }
            onSelect(uri)
        } else {
            onSelect(null)
        }
    }

    val permissionState = rememberPermissionState(
        Manifest.permission.CAMERA
    ){ granted ->
        if (granted) {
            uri = createImageUri(context)
            launcher.launch(uri!!)
        }
    }

    var showRationale by remember{ mutableStateOf(false) }
    // The rationale stays composed only while showRationale is true, and its dismiss callback
    // clears the flag.
    if (showRationale) {
        PermissionRationale(permissionState){ showRationale = false }
    }

    val mediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ){ selectedUri ->
        onSelect(selectedUri)
    }

    val getContent = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ){ selectedUri ->
        onSelect(selectedUri)
    }

    fun launchMediaPicker(){
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable()) {
            mediaLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
            )
        } else {
            getContent.launch("image/*")
        }
    }

    CardView(
        modifier = modifier
            .border(1.dp, colorResource(id = ColorIds.color05), RoundedCornerShape(4.dp))
    ) {
        PickerRow(
            textId = StringIds.string084,
            onClick = {
                if (permissionState.status == PermissionStatus.Granted) {
                    uri = createImageUri(context)
                    launcher.launch(uri!!)
                } else if (permissionState.status.shouldShowRationale) {
                    showRationale = true
                } else {
                    permissionState.launchPermissionRequest()
                }
            }
        )
        Divider2()
        PickerRow(
            textId = StringIds.string166,
            onClick = {launchMediaPicker()}
        )
    }
}

@Composable
fun PickerRow(
    @StringRes textId: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The clickable area spans the full width and a 43dp height, and the padding is applied inside
    // it, so the whole row responds while the text is inset.
    Text(
        text = stringResource(id = textId),
        modifier = modifier
            .fillMaxWidth()
            .height(43.dp)
            .clickable(onClick = {onClick()})
            .padding(8.dp),
        color = composeColor(ColorType.Text1),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}

/**
 * createTempFile adds random characters between the IMG_yyyyMMdd_HHmmss prefix and ".jpg", so two
 * calls within the same second still get distinct files; it throws if the file cannot be created.
 */
private fun createImageUri(context: Context) : Uri {
    val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    val file = File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir /* directory */
    )
    // The authority must match a FileProvider declared for this app, otherwise getUriForFile
    // throws.
    return FileProvider.getUriForFile(
        context,
        "su.fentelin.paymaster.prov",
        file)
}

private fun scanImageFile(context: Context, imageUri: Uri) {
    // The path is rebuilt by joining the pictures directory with the Uri's last path segment; the
    // completion callback only logs the result.
    MediaScannerConnection.scanFile(
        context,
        arrayOf(File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageUri.lastPathSegment).path),
        arrayOf("image/jpeg",),
    ){ scanCompleted, uri ->
        Logger.log("scanCompleted, path: $scanCompleted, uri: $uri")
    }
}
