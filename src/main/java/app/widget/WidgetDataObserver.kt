/*
 * Marks the lvTransactions view of every widget of one component as changed whenever the observed
 * content changes.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.database.ContentObserver
import android.os.Handler
import app.res.ViewIds

class WidgetDataObserver(
    private val mAppWidgetManager: AppWidgetManager,
    private val mComponentName: ComponentName,
    handler: Handler?
) : ContentObserver(handler) {
    /**
     * Ids are read on each change, so widgets added later are included.
     */
    override fun onChange(selfChange: Boolean) {
        mAppWidgetManager.notifyAppWidgetViewDataChanged(
            mAppWidgetManager.getAppWidgetIds(mComponentName),
            ViewIds.lvTransactions
        )
    }
}
