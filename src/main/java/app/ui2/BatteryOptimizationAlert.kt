/*
 * Shows a card with a centered message above two full-width buttons and passes each tap to a
 * callback supplied by the caller. The card keeps no state, so all of its behaviour comes from
 * those callbacks.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.res2.ColorIds
import app.resources2.StyleIds

/**
 * Both callbacks default to empty lambdas, so a caller that leaves one out gets a button that does
 * nothing when tapped.
 */
@Composable
internal fun AlertView(
    modifier: Modifier = Modifier,
    onFirstAction: () -> Unit = { },
    onSecondAction: () -> Unit = { }
) {
    // The caller's modifier is applied first, then 16dp side padding, then the 360dp width. The
    // padding therefore sits outside the width, and the card takes 16 + 360 + 16 = 392dp across.
    Card(
        modifier = modifier
            .padding(16.dp, 0.dp)
            .width(360.dp),
        backgroundColor = colorResource(ColorIds.cardBackground)
    ) {
        // Top arrangement adds no spacing, so the only gap in the column is the message's 16dp
        // bottom padding.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The message text and both button labels come from StyleIds string resources.
            Text(
                text = stringResource(StyleIds.alertMessage),
                Modifier.padding(0.dp, 0.dp, 0.dp, 16.dp),
                textAlign = TextAlign.Center,
            )
            // This button has a fixed gray background.
            Button(
                onClick = onFirstAction,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Gray,
                    contentColor = Color.White,
                )
            ) { Text(stringResource(StyleIds.firstActionLabel)) }
            // This button's background comes from a color resource instead.
            Button(
                onClick = onSecondAction,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = app.res2.ColorIds.color05),
                    contentColor = Color.White
                )
            ) { Text(stringResource(StyleIds.secondActionLabel)) }
        }
    }
}
