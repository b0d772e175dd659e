/*
 * Supplies the account grid widget's rows by building an AccountWidgetViewsFactory from the intent
 * and the Koin settings store, with no database passed in.
 */
package su.fentelin.paymaster.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.res.SettingsStore
import app.widget.AccountWidgetViewsFactory
import org.koin.android.ext.android.get

class GridWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return AccountWidgetViewsFactory(
            applicationContext,
            intent,
            get<SettingsStore>()
        )
    }
}
