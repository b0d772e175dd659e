/*
 * Runs a sync of the system data repository as a background worker job. The settings argument must
 * be non-null, or construction throws.
 */
package app.sync

import app.res.SettingsStore
import app.web.SystemDataRepository
import db.BaseWorker
import db.WorkerContext
import org.koin.core.component.KoinComponent

class SystemDataSyncWorker(
    settings: SettingsStore?,
    private val systemData: SystemDataRepository,
) : BaseWorker(WorkerContext(settings!!)), KoinComponent {

    override fun doWork() {
        systemData.sync()
    }
}
