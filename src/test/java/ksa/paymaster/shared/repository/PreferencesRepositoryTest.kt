/*
 * Checks that PreferencesRepository reads a custom theme back from the preferences of a
 * SettingsStore. The test writes the theme key, the dark flag and a JSON palette directly into the
 * preferences. It then expects the first appearance emitted to be a dark Theme.Custom. The palette
 * keeps the known role Title and drops the unknown role NoSuchRole.
 */
package ksa.paymaster.shared.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.res.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.ui.Theme
import ksa.paymaster.shared.ui.theme.ColorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencesRepositoryTest {

    private val settings = SettingsStore(ApplicationProvider.getApplicationContext())
    private val repository = PreferencesRepository(settings)

    @Test
    fun customThemeIsReadWithItsPaletteAndDarkness() = runBlocking {
        // commit() writes synchronously, so the values are stored before appearance() is read;
        // apply() would write in the background.
        settings.prefs.edit()
            .putString(PreferencesRepository.KEY_THEME, PreferencesRepository.THEME_CUSTOM)
            .putBoolean(PreferencesRepository.KEY_THEME_DARK, true)
            .putString(PreferencesRepository.KEY_PALETTE, "{\"Title\":\"#112233\",\"NoSuchRole\":\"#000000\"}")
            .commit()

        // first() takes a single emission and then cancels the flow; runBlocking holds the test
        // thread until it arrives.
        val theme = repository.appearance().first().theme() as Theme.Custom

        assertTrue(theme.isDark())
        // Only Title survives, because "NoSuchRole" matches no ColorType.
        assertEquals(mapOf(ColorType.Title to "#112233"), theme.palette.colors)
    }
}
