/*
 * Base activity that tints toolbar text, the navigation icon and menu icons with the resolved
 * Title color, and runs a document picker for choosing a backup file. openBackupPicker starts the
 * picker with request code 9999, seeding its start location from the saved local backup path.
 * onActivityResult matches that code, resolves the returned URI to a file path and passes a new
 * BackupInfo to onBackupInfoReceived, which screens override. Menu providers are wrapped so their
 * icons get tinted after each prepare pass, and a main-thread coroutine scope lives until
 * onDestroy cancels it.
 */
package su.fentelin.paymaster

import android.content.Intent
import android.provider.DocumentsContract
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.children
import app.colors.resolveColor
import logging.Logger
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import backup.BackupFileResolver
import ksa.paymaster.shared.ui.theme.ColorType
import ksa.paymaster.shared.repository.PreferencesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.model.BackupInfo
import java.io.File
import java.util.UUID

/**
 * Base activity that tints toolbar and menu icons and handles picking a backup file.
 */
abstract class ThemedActivity : AppCompatActivity {
    protected val preferences: SettingsStore by inject()
    protected val repository: PreferencesRepository by inject()
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings; the whole scope
     * is cancelled in onDestroy.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Launches the system storage picker so the user can choose a backup file.
     *
     * The selected result is handled in onActivityResult.
     */
    fun openBackupPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The MIME filter limits the picker to documents whose type is under application.
        intent.setType("application/*")

        val preferenceManager = preferences
        val pathString: String? =
            preferenceManager.getStringFlag(StringKey.LOCAL_BACKUP_PATH)
        // With no saved path, no initial URI is set and the picker opens at its own default
        // location.
        if (pathString != null) {
            val resolved = BackupFileResolver.resolveFile(this, pathString.toUri())
            if (resolved != null) {
                // A resolvable saved file gives the picker its URI as the start location;
                // otherwise the stored string itself is passed as a URI.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, resolved.uri)
            } else {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pathString.toUri())
            }
        }

        val chooser = Intent.createChooser(intent, "Choose directory")
        // Request code 9999 must match the check in onActivityResult, or the picked file is never
        // handled.
        startActivityForResult(chooser, 9999)
    }

    /**
     * Receives the selected backup descriptor after the picker returns a URI.
     *
     * Screens override this to use the chosen backup file.
     */
    open fun onBackupInfoReceived(backupInfo: BackupInfo) = Unit

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // A null toolbar still reaches super but skips all tinting.
        if (toolbar != null) {
            toolbar.setTitleTextColor(resolveColor(this, ColorType.Title))
            toolbar.setSubtitleTextColor(resolveColor(this, ColorType.Title))
            // children yields only direct children, so TextViews nested deeper keep their own
            // color.
            for (child in toolbar.children) {
                if (child is TextView) {
                    child.setTextColor(resolveColor(this, ColorType.Title))
                }
            }
            // The icon is wrapped with DrawableCompat and set back on the toolbar, so the toolbar
            // shows the tinted drawable.
            toolbar.getNavigationIcon()?.let { icon ->
                val wrapped = DrawableCompat.wrap(icon)
                DrawableCompat.setTint(wrapped, resolveColor(this, ColorType.Title))
                toolbar.navigationIcon = wrapped
            }
        }
    }

    private fun tintMenuIcon(item: MenuItem) {
        item.icon?.let { icon ->
            val wrapped = DrawableCompat.wrap(icon)
            DrawableCompat.setTint(wrapped, resolveColor(this, ColorType.Title))
            item.icon = wrapped
        }
    }

    /**
     * Create and select calls pass straight through to the given provider; only onPrepareMenu adds
     * the icon tinting after the provider has prepared the menu.
     */
    override fun addMenuProvider(provider: MenuProvider) {
        super.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                provider.onCreateMenu(menu, menuInflater)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return provider.onMenuItemSelected(menuItem)
            }

            override fun onPrepareMenu(menu: Menu) {
                provider.onPrepareMenu(menu)
                // The range 0..<size covers indices 0 to size minus 1, so an empty menu skips the
                // loop.
                for (i in 0..<menu.size()) {
                    val item = menu.getItem(i)
                    tintMenuIcon(item)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or with no data intent, go only to super.
        if (requestCode == 9999 && data != null) {
            val uri = data.data

            val pathString = BackupFileResolver.resolvePath(this, uri)

            val backupFile = File(pathString)
            // The same modification time fills both time fields of BackupInfo; File.lastModified
            // returns 0 when the path names no existing file.
            val timeMillis = backupFile.lastModified()

            // A random UUID gives every pick a new id, so picking the same file twice yields two
            // distinct descriptors.
            onBackupInfoReceived(
                BackupInfo(
                    UUID.randomUUID().toString(),
                    timeMillis,
                    timeMillis,
                    backupFile.name,
                    uri.toString(),
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only items already in the menu when this runs are tinted.
        for (i in 0..<menu.size()) {
            val item = menu.getItem(i)
            tintMenuIcon(item)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        Logger.debug("onResume")
    }

    override fun onPause() {
        super.onPause()
        Logger.debug("onPause")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling after super stops every coroutine still running in this activity's scope.
        scope.cancel()
    }

    companion object
}
