/*
 * Shows a sample account and category above a two-theme picker and an OK button. Tapping a theme
 * row marks it in local state and writes it to appearancePrefs at once, so onFinish has nothing
 * left to save.
 */
package appearance

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.AppearancePrefs
import ksa.paymaster.shared.entity.Account
import ksa.paymaster.shared.entity.Category
import ksa.paymaster.shared.ui.Theme
import su.fentelin.paymaster.R

/**
 * The appearance screen: the account and the category shown as a sample, and the themes to pick
 * from; a picked theme is stored at once, and the button closes the screen.
 */
@Composable
fun AppearanceScreen(
    account: Account,
    initialCategory: Category,
    appearancePrefs: AppearancePrefs,
    onFinish: () -> Unit,
) {
    // Starts as null, so no theme is marked until the user taps one; the stored theme is not read
    // here.
    var picked by remember { mutableStateOf<Theme?>(null) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // A null account title shows as an empty line.
        Text(account.title.orEmpty())
        Text(initialCategory.title)
        listOf(Theme.Light to R.string.appearance_light, Theme.Dark to R.string.appearance_dark).forEach { (theme, label) ->
            Row(Modifier.fillMaxWidth().clickable {
                // The local state only drives the radio mark; the prefs write is what keeps the
                // choice.
                picked = theme
                appearancePrefs.setTheme(theme)
            }) {
                // onClick is null so the tap is handled by the whole row's clickable, not by the
                // radio itself.
                RadioButton(selected = picked == theme, onClick = null)
                Text(stringResource(label))
            }
        }
        Button(onClick = onFinish) { Text(stringResource(R.string.ok)) }
    }
}
