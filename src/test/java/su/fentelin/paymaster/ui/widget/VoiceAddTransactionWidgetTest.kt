/*
 * Places VoiceAddTransactionWidget through the shadow AppWidgetManager, taps its add button and
 * checks that MainActivity is the activity started.
 */
package su.fentelin.paymaster.ui.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.widget.add.VoiceAddTransactionWidget

/** The "voice add" widget as the home screen places it: its button opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class VoiceAddTransactionWidgetTest {

    @Test
    fun addButtonOpensTheMainScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(VoiceAddTransactionWidget::class.java, R.layout.widget_layout)

        widgets.getViewFor(id).findViewById<android.view.View>(R.id.add_button).performClick()
        // Idles the main looper so the start triggered by the click has been recorded before it is
        // read.
        ShadowLooper.idleMainLooper()

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
