/*
 * Builds a Compose settings panel for backup storage: two switches that show the cloud connection
 * state, a photo-upload switch, and, while upload is on, a row showing the chosen local folder.
 * PickerView reads everything from the PhotoStorageState it is given and sends every change to
 * BackupViewModel without keeping state of its own, so a switch only moves once the view model
 * publishes a new state. Turning upload on with no saved folder opens the system folder picker
 * first. The result handler keeps access to the chosen folder, checks it with FileStorage, and
 * only then stores the path and enables upload.
 */
package app.backup

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.category.DialogUtils
import app.category.createDirectoryPickerIntent
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import app.resources2.BaseColorIds
import app.resources2.StyleIds
import backup.FileStorage

/**
 * Shows a fixed label, the folder path and a trailing icon in one fixed-height row. The path is
 * drawn by a platform TextView truncated at the start, so a long path keeps its last segments
 * visible. Any click handling comes from the caller's modifier.
 */
@Composable
fun LocalPathRow(
    modifier: Modifier = Modifier,
    path: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = DimenIds.dimen04))
            .background(colorResource(id = BaseColorIds.rowBackground)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = StringIds.string159),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = 24.dp),
            color = colorResource(id = ColorIds.color03),
            fontSize = 16.sp
        )
        // The factory runs once per view instance, so the path is set again in update. Without
        // update, the row would keep showing the first path after a new folder is chosen.
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    setText(path)
                    setTextColor(ContextCompat.getColor(context, ColorIds.color02))
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this text matches the 16.sp Compose
                    // label beside it.
                    setTextSize(2, 16f)
                    setSingleLine()
                    setEllipsize(TextUtils.TruncateAt.START)
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
            },
            update = { textView ->
                textView.setText(path)
            },
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp)
        )
        Image(
            painter = painterResource(id = DrawableIds.drawable058),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp)
        )
    }
}

/**
 * A labelled switch row where tapping the row or the switch reports the requested new value. The
 * row stores nothing, so it only changes when the caller passes a new checked value; for example,
 * with checked false, a tap on the row calls onSelect(true).
 */
@Composable
fun OptionRow(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    onSelect: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = DimenIds.dimen04))
            .background(colorResource(id = BaseColorIds.rowBackground))
            .clickable { onSelect(!checked) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = colorResource(id = ColorIds.color03),
            fontSize = 16.sp
        )
        Switch(checked = checked, onCheckedChange = onSelect)
    }
}

@Composable
fun PickerView(
    modifier: Modifier = Modifier,
    state: PhotoStorageState,
    viewModel: BackupViewModel
) {
    val context = LocalContext.current

    // The callback runs when the picker returns. A cancelled pick (result not RESULT_OK) does
    // nothing, so upload stays as it was.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            // If the returned intent carries no uri, hasAccess is false and the error message is
            // shown. The persistable grant is taken before canAccess checks the folder.
            val hasAccess = uri?.let { selectedUri ->
                // Keep access to the chosen folder across restarts
                context.contentResolver.takePersistableUriPermission(
                    selectedUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                FileStorage.canAccess(context, selectedUri)
            } ?: false
            if (hasAccess) {
                // hasAccess is true only when uri was non-null, so the assertion holds here. The
                // path is stored before upload is enabled.
                viewModel.setLocalPhotoPath(uri!!.toString())
                viewModel.setPhotoUploadEnabled(true)
            } else {
                DialogUtils.showMessageResource(context, StringIds.string014)
            }
        }
    }

    // Shared by the upload switch and the path row. It passes the currently saved path, which may
    // be null, to createDirectoryPickerIntent.
    fun launchPicker() {
        launcher.launch(
            createDirectoryPickerIntent(
                context,
                state.localPhotoPath
            )
        )
    }

    Box(
        modifier = modifier
            .border(1.dp, colorResource(id = ColorIds.color05), RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both cloud switches ignore the requested value and only ask the view model to
            // refresh. The switch then shows whatever driveConnected or yandexConnected becomes in
            // the next state.
            OptionRow(
                text = stringResource(id = StringIds.string286),
                checked = state.driveConnected,
                onSelect = { enabled ->
                    viewModel.refreshGoogleDriveState()
                }
            )
            Divider()
            OptionRow(
                text = stringResource(id = StyleIds.storageOptionTitle),
                checked = state.yandexConnected,
                onSelect = { enabled ->
                    viewModel.refreshYandexState()
                }
            )
            Divider()
            // Turning upload on with a null, empty or blank path opens the picker and leaves
            // enabling to the launcher callback; with a saved path it enables at once. Turning it
            // off keeps the saved path, so a later switch-on reuses that path without asking
            // again.
            OptionRow(
                text = stringResource(id = StringIds.string274),
                checked = state.photoUploadEnabled,
                onSelect = { enabled ->
                    if (enabled) {
                        val path = state.localPhotoPath
                        if (path.isNullOrBlank()) {
                            launchPicker()
                        } else {
                            viewModel.setPhotoUploadEnabled(true)
                        }
                    } else {
                        viewModel.setPhotoUploadEnabled(false)
                    }
                }
            )
            Divider()
            // The path row appears only while upload is on, and tapping it reopens the picker to
            // change the folder. A null path is shown as an empty row.
            if (state.photoUploadEnabled) {
                LocalPathRow(
                    modifier = Modifier.clickable { launchPicker() },
                    path = state.localPhotoPath.orEmpty()
                )
            }
        }
    }
}
