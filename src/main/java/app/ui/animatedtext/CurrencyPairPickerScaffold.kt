/*
 * Two composables for a picker card's header: an icon drawn at 48 dp and a title in the theme's h6
 * style.
 */
package app.ui.animatedtext

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** The parts the pickers' cards open with: an icon and a title. */
object CurrencyPairPickerScaffold {
    @Composable
    fun HeaderImage(painter: Painter, contentModifier: Modifier = Modifier) {
        // The icon has a null content description, so accessibility services treat it as
        // decorative.
        Image(painter = painter, contentDescription = null, modifier = contentModifier.size(48.dp))
    }

    @Composable
    fun TitleText(title: String, modifier: Modifier = Modifier) {
        Text(text = title, style = MaterialTheme.typography.h6, modifier = modifier)
    }
}
