/*
 * Extension functions turn the shared code's ResourceKey, ColorType and ARGB Long values into
 * Compose strings, painters and colours. All except the Long conversion must be called during
 * composition.
 */
package app.resources2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import keys.ResourceKey
import ksa.paymaster.shared.ui.theme.ColorType

@Composable
fun ResourceKey.resolveString() = stringResource(id)

@Composable
fun ResourceKey.resolvePainter() = painterResource(id)

@Composable
fun ColorType.toComposeColor() = app.compose.toComposeColor(this)

fun Long.toComposeColor() = Color(this)
