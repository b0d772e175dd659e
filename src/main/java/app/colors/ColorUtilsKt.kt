@file:JvmName("ColorUtilsKt")

package app.colors

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import logging.Logger
import ksa.paymaster.shared.ui.theme.ColorType

/**
 * Parses a hex color string, with or without a leading '#', to ARGB
 */
fun parseColor(hexString: String): Int {
	Logger.log("hexString: $hexString")
	// The platform parser needs the leading '#', so "FF0000" becomes "#FF0000"; malformed strings
	// throw IllegalArgumentException.
	return android.graphics.Color.parseColor(
		if (hexString.firstOrNull() == '#') hexString else "#$hexString"
	)
}


/**
 * Converts ARGB to hex color string
 */
@OptIn(ExperimentalStdlibApi::class)
fun Int.toHexString(): String = this.toHexString(HexFormat.Default)

/**
 * Returns color
 */
fun resolveColor(context: Context, type: ColorType): Int =
		AppColors.getColor(type) ?: type.defaultColor.resolve(context)

/**
 * Returns color, as `context.resolveColor(type)`
 */
@JvmName("resolveContextColor")
fun Context.resolveColor(type: ColorType): Int = resolveColor(this, type)

/**
 * Converts ARGB to Color long
 */
fun Int.toColorLong() = Color(this)

fun Color.toArgb() = this.toArgb()

/** An ARGB colour held in a Long, as an Int. */
fun Long.toArgb() = toInt()

/**
 * Fills a three-element array with hue, saturation and value for this ARGB int.
 */
fun colorToHsv(color: Int) = FloatArray(3).apply {
	android.graphics.Color.colorToHSV(color, this)
}

fun hsvToColor(hsv: FloatArray) = android.graphics.Color.HSVToColor(hsv)

/**
 * Returns compose color
 */
@Composable
fun composeColor(type: ColorType) =
		Color(AppColors.getColor(type) ?: type.defaultColor.resolve(LocalContext.current))

/**
 * The same colour read from the colour type, as a property or a call.
 */
val ColorType.composeColor: Color
	@Composable get() = composeColor(this)

@Composable
@JvmName("composeColorOf")
fun ColorType.composeColor(): Color = composeColor(this)
