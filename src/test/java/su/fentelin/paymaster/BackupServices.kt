package su.fentelin.paymaster

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import su.fentelin.paymaster.services.GoogleDriveService
import su.fentelin.paymaster.services.YandexDiskService

/**
 * The backup services the manifest registers answer a binding with their own binders, as on a device
 * (Robolectric's default answers a binding with no component and no binder).
 */
fun bindBackupServices(app: Application) {
    listOf(GoogleDriveService::class.java, YandexDiskService::class.java).forEach { type ->
        val service = Robolectric.buildService(type).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, type), ComponentName(app, type), service.onBind(Intent()))
    }
}
