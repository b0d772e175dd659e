/*
 * Marks the btnRefresh view of every widget of one component as changed whenever the observed
 * content changes.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.database.ContentObserver
import android.os.Handler
import app.res.ViewIds

class WidgetRefreshObserver(
    private val mAppWidgetManager: AppWidgetManager,
    private val mComponentName: ComponentName,
    handler: Handler?
): ContentObserver(handler) {
    /**
     * Ids are looked up on each change, so newly placed widgets count too.
     */
    override fun onChange(selfChange: Boolean) {
        mAppWidgetManager.notifyAppWidgetViewDataChanged(
            mAppWidgetManager.getAppWidgetIds(mComponentName),
            ViewIds.btnRefresh
        )
    }
}
