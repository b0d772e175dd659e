/*
 * Keeps ARGB colour overrides for the current appearance, rebuilt by setAppearance from a custom
 * theme's palette; getColor returns null where no override exists.
 */
package app.colors

import ksa.paymaster.shared.ui.Appearance
import ksa.paymaster.shared.ui.Theme
import ksa.paymaster.shared.ui.theme.ColorType

object AppColors {

	private var appearance = Appearance()

	private val colorOverrides = HashMap<ColorType, Int>()

	fun getColor(type: ColorType): Int? = colorOverrides[type]

	fun setAppearance(appearance: Appearance) {
		this.appearance = appearance
		colorOverrides.clear()
		// Non-custom themes leave the map empty after the clear above.
		if (appearance.theme is Theme.Custom) {
			ColorType.entries.forEach { colorType ->
				val colorValue = (appearance.theme as Theme.Custom)
					.palette.colors[colorType]
				if (colorValue != null) {
					colorOverrides[colorType] = parseColor(colorValue)
				}
			}
		}
	}
}
