/*
 * Inflates the period bar layout and binds it to a PeriodViewModel set to a month. It checks that
 * the text shown equals the view model's displayText, and that the back arrow followed by the
 * forward arrow returns to the starting text.
 */
package su.fentelin.paymaster.util.databinding

import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.binding.PeriodViewModel
import app.res.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.R

/**
 * Runs with a plain Application, so the program's own application class is not started and the
 * SettingsStore is built by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeriodBarTest {

    /** The period bar shows its view model's period, and its arrows step that period back and forth. */
    @Test
    fun arrowsStepThePeriodShown() {
        // The theme is set before setup so the layout's theme attributes resolve when it is
        // inflated.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.AppTheme) }.setup().get()
        val view = activity.layoutInflater.inflate(R.layout.layout_period, FrameLayout(activity), false)
        // The binding is built straight over the inflated view, and executePendingBindings after
        // each change applies the view model to the views at once.
        val binding = LayoutPeriodBindingImpl(null, view)
        // An empty anonymous subclass gives an instance of PeriodViewModel over a fresh
        // SettingsStore.
        val viewModel = object : PeriodViewModel(SettingsStore(ApplicationProvider.getApplicationContext())) {}
        viewModel.selectMonth()
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        val thisMonth = binding.periodText.text.toString()
        assertEquals(viewModel.displayText.get(), thisMonth)

        binding.backButton.performClick()
        binding.executePendingBindings()
        assertNotEquals(thisMonth, binding.periodText.text.toString())
        assertEquals(viewModel.displayText.get(), binding.periodText.text.toString())

        binding.forwardButton.performClick()
        binding.executePendingBindings()
        // One step back and one step forward must land on the same month text.
        assertEquals(thisMonth, binding.periodText.text.toString())
    }
}
