/*
 * Supplies the category widget's collection rows. Each factory request builds a
 * CategoryWidgetViewsFactory from the launching intent, together with the database and settings
 * store resolved through Koin.
 */
package su.fentelin.paymaster.ui.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.res.SettingsStore
import app.widget.CategoryWidgetViewsFactory
import org.koin.android.ext.android.get
import su.fentelin.paymaster.data.db.PaymasterDb

class CategoryWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return CategoryWidgetViewsFactory(
            applicationContext,
            intent,
            get<PaymasterDb>(),
            get<SettingsStore>()
        )
    }
}
